/*
 * A holder for an answer reply: an int status, an int named fan, and two lists named rel and
 * testres. The list elements are typed as Object, so callers must cast each entry themselves.
 */
package com.nordeza.gkwxhd.hongbilu.bean;

import java.util.List;

public class AnswerDataBean {

    private int status;
    private int fan;
    private List<Object> rel;
    private List<Object> testres;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFan() {
        return fan;
    }

    public void setFan(int fan) {
        this.fan = fan;
    }

    public List<Object> getRel() {
        return rel;
    }

    public void setRel(List<Object> rel) {
        this.rel = rel;
    }

    public List<Object> getTestres() {
        return testres;
    }

    public void setTestres(List<Object> testres) {
        this.testres = testres;
    }
}
