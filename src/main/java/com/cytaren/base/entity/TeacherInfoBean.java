package com.cytaren.base.entity;

public class TeacherInfoBean {

    private int teachGrade;
    private String teachSubject;
    private String authStatus;

    public int getTeachGrade() {
        return teachGrade;
    }

    public String getTeachSubject() {
        return teachSubject;
    }

    public String getAuthStatus() {
        return authStatus;
    }
}
