/*
 * Read-only pair of an access_token and an openid string, null when absent.
 */
package com.cytaren.base.entity;

public class WXTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
