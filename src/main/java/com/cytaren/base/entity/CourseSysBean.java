/*
 * Holds an int code, an int status, a message and a flat list of DataBean courses. Each course has
 * an int id and power, string views and prices, and an inCollection string.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CourseSysBean {

    private int code;
    private int status;
    private String msg;
    /**
     * A flat list, unlike CourseListBean, whose items sit one level deeper.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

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

        private int id;
        private String name;
        private String title_pic;
        private String views;
        private String marked_price;
        private String old_price;
        private int power;
        /**
         * inCollection is a string, not a boolean. It is the only field here with a setter, so a
         * caller can change one item in place without rebuilding the list.
         */
        private String inCollection;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public String getViews() {
            return views;
        }

        public String getMarked_price() {
            return marked_price;
        }

        public String getOld_price() {
            return old_price;
        }

        public int getPower() {
            return power;
        }

        public String getInCollection() {
            return inCollection;
        }

        public void setInCollection(String inCollection) {
            this.inCollection = inCollection;
        }
    }
}
