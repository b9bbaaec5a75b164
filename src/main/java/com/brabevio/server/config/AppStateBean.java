/*
 * Plain pair of int values, code and operateState, settable through either constructor or the
 * setters.
 */
package com.brabevio.server.config;

public class AppStateBean {
    private int code;
    private int operateState;

    /**
     * Leaves both values at 0.
     */
    public AppStateBean() {
    }

    public int getCode() {
        return this.code;
    }

    public int getOperateState() {
        return this.operateState;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOperateState(int operateState) {
        this.operateState = operateState;
    }

    @Override
    public String toString() {
        return "AppStateBean{code=" + this.code + ", operateState=" + this.operateState + '}';
    }

    /**
     * Sets both values in one call, code first.
     */
    public AppStateBean(int code, int operateState) {
        this.code = code;
        this.operateState = operateState;
    }
}
