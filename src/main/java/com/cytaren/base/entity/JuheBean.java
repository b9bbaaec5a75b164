/*
 * Holds three parts: special, with a title and a description; scopeList, a list of named string
 * lists; and list, whose entries each wrap one CourseDetailsBean.CourseBean. All fields have
 * getters only.
 */
package com.cytaren.base.entity;

import java.util.List;

public class JuheBean {

    private SpecialBean special;
    private List<ScopeListBean> scopeList;
    private List<ListBean> list;

    public SpecialBean getSpecial() {
        return special;
    }

    public List<ScopeListBean> getScopeList() {
        return scopeList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class SpecialBean {

        private String title;
        private String description;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class ListBean {

        private CourseDetailsBean.CourseBean course;

        public CourseDetailsBean.CourseBean getCourse() {
            return course;
        }
    }

    public static class ScopeListBean {

        /**
         * Each scope pairs a name with a list of plain strings, and a caller must treat an empty
         * list and a null list as different cases.
         */
        private String name;
        private List<String> list;

        public String getName() {
            return name;
        }

        public List<String> getList() {
            return list;
        }
    }
}
