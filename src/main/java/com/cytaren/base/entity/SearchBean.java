/*
 * One page of search results: last_page and a list of DataBean hits, each with an int id and
 * string fields for media type, section, subject, picture, view count and a power message. Unlike
 * StudyCenterCourseBean there is no current_page field here.
 */
package com.cytaren.base.entity;

import java.util.List;

public class SearchBean {

    private int last_page;
    private List<DataBean> data;

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String media_type;
        /**
         * section_id, subject_id and viewcount are Strings while id is an int, so numeric
         * comparison or sorting on them needs parsing, and a missing one is null rather than 0.
         */
        private String section_id;
        private String section_name;
        private String subject_id;
        private String title_pic;
        private String viewcount;
        private String powerMsg;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMedia_type() {
            return media_type;
        }

        public String getSection_id() {
            return section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public String getViewcount() {
            return viewcount;
        }

        public String getPowerMsg() {
            return powerMsg;
        }
    }
}
