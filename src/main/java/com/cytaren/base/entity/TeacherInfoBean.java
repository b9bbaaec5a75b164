package com.cytaren.base.entity;

public class TeacherInfoBean {

    private String teachGrade;
    private String teachSubject;
    private String authStatus;

    public String getTeachGrade() {
        return teachGrade;
    }

    public String getTeachSubject() {
        return teachSubject;
    }

    public String getAuthStatus() {
        return authStatus;
    }
}
