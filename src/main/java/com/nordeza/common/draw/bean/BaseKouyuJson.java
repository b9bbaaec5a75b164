package com.nordeza.common.draw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * GraphQL reply of the pen-paper server: the data, the errors the server lists, and the user
 * status code (503 when the account is signed in on another device).
 */
public class BaseKouyuJson<T> implements Serializable {
    private T data;
    private List<ErrorsBean> errors;
    private int userStatusCode;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<ErrorsBean> getErrors() {
        return errors;
    }

    public void setErrors(List<ErrorsBean> errors) {
        this.errors = errors;
    }

    public int getUserStatusCode() {
        return userStatusCode;
    }

    public void setUserStatusCode(int userStatusCode) {
        this.userStatusCode = userStatusCode;
    }

    public static class ErrorsBean implements Serializable {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
