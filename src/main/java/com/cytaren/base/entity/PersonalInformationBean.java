package com.cytaren.base.entity;

public class PersonalInformationBean {

    private int code;
    private int status;
    private UserInfoBean users;
    private String vip_expiration_time;
    private String showLive;
    private String myLiveCourseUrl;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoBean getUsers() {
        return users;
    }

    public String getVip_expiration_time() {
        return vip_expiration_time;
    }

    public String getShowLive() {
        return showLive;
    }

    public String getMyLiveCourseUrl() {
        return myLiveCourseUrl;
    }
}
