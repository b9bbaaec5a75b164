package com.cytaren.base.entity;

public class UserDataBean {

    private UserInfoBean user;
    private TeacherInfoBean teacherInfo;

    public UserInfoBean getUser() {
        return user;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }
}
