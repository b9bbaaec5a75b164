/*
 * Read-only profile of four strings, unionid, nickname, headimgurl and openid, exposed by getters
 * only; any may be null.
 */
package com.cytaren.base.entity;

public class WXUserInfoBean {

    private String unionid;
    private String nickname;
    private String headimgurl;
    private String openid;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getOpenid() {
        return openid;
    }
}
