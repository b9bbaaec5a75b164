/*
 * Holds one page of live course items under course, with current_page and last_page beside the
 * data list. Every item field is a String, including duration and status, so numeric or time use
 * needs parsing.
 */
package com.cytaren.base.entity;

import java.util.List;

public class LiveCoursePubliceListBean {

    private CourseBean course;

    public CourseBean getCourse() {
        return course;
    }

    public static class CourseBean {

        /**
         * current_page and last_page are stored apart from the list. Nothing here checks that
         * current_page is at most last_page or that data is non-empty, and both ints default to 0.
         */
        private int current_page;
        private int last_page;
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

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
            private String start_time;
            private String duration;
            private String status;
            /**
             * subjectName and gradeName hold names as text, not ids.
             */
            private String subjectName;
            private String gradeName;

            public String getName() {
                return name;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public String getVisitUrl() {
                return visitUrl;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getDuration() {
                return duration;
            }

            public String getStatus() {
                return status;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getGradeName() {
                return gradeName;
            }
        }
    }
}
