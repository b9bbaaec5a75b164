/*
 * Generic reply envelope that a JSON parser fills by field name: status, code, msg, the typed
 * data, and an optional __event that carries a messageKey.
 */
package com.nordeza.aishufa.pojo;

/**
 * REST 接口的统一返回：status 200 为成功，msg 为说明，data 为内容；__event 带要全局提示的事件
 */
public class BaseJson<T> {
    private int status;
    private int code;
    private String msg;
    private T data;
    public Event __event;

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public static class Event {
        public String messageKey;
    }
}
