/*
 * Read-only pair of appID and appSecret strings, null when absent.
 */
package com.cytaren.base.entity;

public class WeiXinBean {

    private String appID;
    private String appSecret;

    public String getAppID() {
        return appID;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
