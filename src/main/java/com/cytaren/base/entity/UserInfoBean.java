package com.cytaren.base.entity;

public class UserInfoBean {

    private int id;
    private String mobile;
    private String username;
    private String isVip;
    private String logo;
    private int user_type;
    private String nick_name;
    private String real_name;
    private String sex;
    private Object student;
    private Object user_address;

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getLogo() {
        return logo;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public Object getStudent() {
        return student;
    }

    public Object getUser_address() {
        return user_address;
    }
}
