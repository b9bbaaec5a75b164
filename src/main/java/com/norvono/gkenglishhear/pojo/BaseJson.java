/*
 * Holds a status code, a message and a payload of type T, each read and written through a plain
 * getter and setter.
 */
package com.norvono.gkenglishhear.pojo;

/**
 * REST 接口的统一返回：status 200 为成功，msg 为说明，data 为内容
 */
public class BaseJson<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
