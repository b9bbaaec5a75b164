/*
 * Holds one page of live items under courses: last_page and a data list. Items keep status,
 * start_time and duration as Strings but inApply as an int, so these fields need different
 * handling.
 */
package com.cytaren.base.entity;

import java.util.List;

public class LiveListBean {

    private CoursesBean courses;

    public CoursesBean getCourses() {
        return courses;
    }

    public static class CoursesBean {

        /**
         * Unlike LiveCoursePubliceListBean, there is no current_page here, only last_page.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;
            private String title_pic;
            private String visitUrl;
            /**
             * inApply is an int, not a boolean. It reads 0 when never written, so an absent value
             * and an explicit 0 look the same.
             */
            private int inApply;
            private String status;
            private String start_time;
            private String duration;

            public String getName() {
                return name;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public String getVisitUrl() {
                return visitUrl;
            }

            public int getInApply() {
                return inApply;
            }

            public String getStatus() {
                return status;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getDuration() {
                return duration;
            }
        }
    }
}
