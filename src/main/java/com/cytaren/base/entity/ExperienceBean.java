/*
 * Holds an int code and a message, read through getters only.
 */
package com.cytaren.base.entity;

public class ExperienceBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
