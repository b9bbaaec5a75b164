/*
 * Wraps the user's id, nickname and logo, all as strings.
 */
package com.nordeza.aishufa.pojo;

/**
 * 书法首页顶部的用户信息
 */
public class UserDataBean {
    public User user;

    public static class User {
        public String id;
        public String nick_name;
        public String logo;
    }
}
