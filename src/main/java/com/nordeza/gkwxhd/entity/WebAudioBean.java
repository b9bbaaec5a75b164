/*
 * Holds one string, onResult, through a getter and setter.
 */
package com.nordeza.gkwxhd.entity;

public class WebAudioBean {

    private String onResult;

    public String getOnResult() {
        return onResult;
    }

    public void setOnResult(String onResult) {
        this.onResult = onResult;
    }
}
