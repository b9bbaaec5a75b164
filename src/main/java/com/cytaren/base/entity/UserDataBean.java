/*
 * Serializable pair of UserInfoBean and TeacherInfoBean; both are Serializable too, and either is
 * null when absent.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class UserDataBean implements Serializable {

    private UserInfoBean user;
    private TeacherInfoBean teacherInfo;

    public UserInfoBean getUser() {
        return user;
    }

    public TeacherInfoBean getTeacherInfo() {
        return teacherInfo;
    }
}
