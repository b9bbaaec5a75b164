/*
 * Holds an int code and message, an int type, courseId and sectionId as strings, and a string data
 * value. It has getters only, so unset fields read as zero or null.
 */
package com.cytaren.base.entity;

public class CourseCodeBean {

    private int code;
    private String msg;
    private int type;
    private String courseId;
    private String sectionId;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getData() {
        return data;
    }
}
