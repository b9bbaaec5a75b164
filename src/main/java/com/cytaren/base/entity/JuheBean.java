package com.cytaren.base.entity;

import java.util.List;

public class JuheBean {

    private String special;
    private List<ScopeListBean> scopeList;
    private List<ListBean> list;

    public String getSpecial() {
        return special;
    }

    public List<ScopeListBean> getScopeList() {
        return scopeList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private CourseDetailsBean.CourseBean course;

        public CourseDetailsBean.CourseBean getCourse() {
            return course;
        }
    }

    public static class ScopeListBean {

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
