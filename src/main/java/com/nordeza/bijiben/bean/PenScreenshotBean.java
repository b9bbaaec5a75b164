/*
 * Wraps a list of attachment strings behind a getter and setter; the list is null until set and is
 * stored as passed, without copying.
 */
package com.nordeza.bijiben.bean;

import java.util.List;

public class PenScreenshotBean {

    private List<String> my_queryCurPageBindAttachments;

    public List<String> getMy_queryCurPageBindAttachments() {
        return my_queryCurPageBindAttachments;
    }

    public void setMy_queryCurPageBindAttachments(List<String> my_queryCurPageBindAttachments) {
        this.my_queryCurPageBindAttachments = my_queryCurPageBindAttachments;
    }
}
