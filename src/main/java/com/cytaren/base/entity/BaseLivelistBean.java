/*
 * Wraps an int status, a message and one LiveListBean payload, exposed through getters only.
 */
package com.cytaren.base.entity;

public class BaseLivelistBean {

    private int status;
    private String msg;
    private LiveListBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public LiveListBean getData() {
        return data;
    }
}
