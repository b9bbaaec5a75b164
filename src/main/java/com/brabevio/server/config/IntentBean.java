/*
 * Generic serializable holder for an intent: a code, a name, an operate state and parameters of
 * type T, all set and read through plain accessors. Serializing it succeeds only when the runtime
 * parameters value is itself serializable or null.
 */
package com.brabevio.server.config;

import java.io.Serializable;

public class IntentBean<T> implements Serializable {

    private int code;
    private String intentName;
    private int operateState;
    private T parameters;

    public int getCode() {
        return code;
    }

    public String getIntentName() {
        return intentName;
    }

    public int getOperateState() {
        return operateState;
    }

    public T getParameters() {
        return parameters;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }

    public void setOperateState(int operateState) {
        this.operateState = operateState;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }
}
