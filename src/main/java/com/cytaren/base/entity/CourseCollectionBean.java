/*
 * Describes one page of a paged list. current_page and last_page give the position, and data holds
 * DataBean entries with a course id, name, picture, subject name and grade name, all strings.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CourseCollectionBean {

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

        /**
         * course_id is a string here, unlike the int ids in CourseDetailsBean, so comparisons
         * across the two beans need a conversion first.
         */
        private String course_id;
        private String course_name;
        private String title_pic;
        private String subjectName;
        private String gradeName;

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}
