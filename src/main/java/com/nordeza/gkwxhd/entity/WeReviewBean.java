package com.nordeza.gkwxhd.entity;

/**
 * One subject chip of the wrong-question review: the subject's name and its answer status (0 not yet answered,
 * 1 right, 2 wrong).
 */
public class WeReviewBean {
    private String subject;
    private int status;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
