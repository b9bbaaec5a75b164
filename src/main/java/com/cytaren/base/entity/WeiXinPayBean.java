package com.cytaren.base.entity;

public class WeiXinPayBean {

    private String wxNotify;

    public String getWxNotify() {
        return wxNotify;
    }
}
