/*
 * Wraps UserBean, which as written declares no fields or methods.
 */
package com.nordeza.aishufa.request;

/**
 * 书法账号的用户信息
 */
public class ReqUserLogin {

    public static class UserBean {
    }
}
