/*
 * Read-only, Serializable teacher record: teachGrade is an int reading 0 when absent, while
 * teachSubject and authStatus are Strings reading null.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

public class TeacherInfoBean implements Serializable {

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
