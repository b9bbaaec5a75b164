/*
 * Plain data holder for a message string and a study duration string, each read and written
 * through its own getter and setter pair.
 */
package com.nordeza.common.player.videopoint.bean;

public class VideoPoint {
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
