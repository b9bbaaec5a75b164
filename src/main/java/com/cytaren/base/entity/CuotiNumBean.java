/*
 * Holds an int count and a url string, read through getters only.
 */
package com.cytaren.base.entity;

public class CuotiNumBean {

    private int count;
    private String url;

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }
}
