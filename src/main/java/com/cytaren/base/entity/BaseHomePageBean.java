/*
 * Wraps an int code, a message and one HomePageBean payload, exposed through getters only.
 */
package com.cytaren.base.entity;

public class BaseHomePageBean {

    private int code;
    private String msg;
    private HomePageBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HomePageBean getData() {
        return data;
    }
}
