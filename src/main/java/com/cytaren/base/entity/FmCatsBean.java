/*
 * Holds a response with status, msg and a flat list of items, each an id and a name. Both are
 * Strings, so ids compare as text rather than as numbers.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FmCatsBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
