/*
 * Holds a reply's message text and its study_duration. As the sample above shows, study_duration
 * is kept as a String (there "0"), so a caller that needs a number must parse it.
 */
package com.cytaren.base.entity;

public class VideoPoint {

    /**
     * message : 提交成功
     * study_duration : 0
     */

    private String message;
    private String study_duration;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStudy_duration() {
        return study_duration;
    }

    public void setStudy_duration(String study_duration) {
        this.study_duration = study_duration;
    }
}
