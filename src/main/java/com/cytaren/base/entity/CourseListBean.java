/*
 * Wraps a status, a message and a Data page. Data reports current_page, last_page and per_page and
 * holds a DataBean list of courses. Every class has getters only, so no field is set by code here.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CourseListBean {

    private int status;
    private String msg;
    /**
     * May be null, and getData returns it unchanged.
     */
    private Data data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private int current_page;
        private int last_page;
        private int per_page;
        /**
         * This inner list shares the name data with the outer field, so the items are reached
         * through getData().getData().
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * id and power are ints, while views and both prices are strings, so arithmetic on
             * prices needs parsing first.
             */
            private int id;
            private String name;
            private String title_pic;
            private String views;
            private String marked_price;
            private String old_price;
            private int power;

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
        }
    }
}
