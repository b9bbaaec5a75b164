/*
 * A response with data, whose cand is a list of strings, and err typed Object. Plain getters and
 * setters with no checks, so data, cand and err stay null until set.
 */
package com.nordeza.tingxie.bean;

import java.util.List;

public class ShurufaResult {
    private DataBean data;
    private Object err;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getErr() {
        return err;
    }

    public void setErr(Object err) {
        this.err = err;
    }

    public static class DataBean {
        private List<String> cand;

        public List<String> getCand() {
            return cand;
        }

        public void setCand(List<String> cand) {
            this.cand = cand;
        }
    }
}
