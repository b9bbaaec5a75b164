package com.nordeza.gkwxhd.entity;

/**
 * The reply of the course recommendation for a wrong question (ques/recommend): code 1 is success.
 */
public class CourseRecommendData {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }
}
