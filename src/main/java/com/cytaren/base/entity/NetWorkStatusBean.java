/*
 * Holds a single onResult string with a setter and a getter; it is null until set.
 */
package com.cytaren.base.entity;

public class NetWorkStatusBean {
    public void setOnResult(String onResult){
        this.onResult = onResult;
    }

    private String onResult;

    public String getOnResult(){
        return onResult;
    }
}
