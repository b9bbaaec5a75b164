/*
 * Holds an int code, an int status, a message and a SubjectScreenListBean list. Nothing here
 * assigns them, so unset values stay null or zero.
 */
package com.cytaren.base.entity;

import java.util.List;

public class BaseSubjectScreenListBean {

    private int code;
    private int status;
    private String msg;
    private List<SubjectScreenListBean> data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<SubjectScreenListBean> getData() {
        return data;
    }
}
