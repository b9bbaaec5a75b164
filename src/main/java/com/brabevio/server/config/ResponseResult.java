/*
 * Generic envelope for one response: a status code, a result of type T, a global id, a message and
 * a done flag. All fields are mutable and unchecked. code starts at 0, done at false, and the
 * references at null until set.
 */
package com.brabevio.server.config;

public class ResponseResult<T> {
    private int code;
    private T result;
    private String globalId;
    private String message;
    private boolean done;

    public int getCode() {
        return code;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isDone() {
        return done;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
