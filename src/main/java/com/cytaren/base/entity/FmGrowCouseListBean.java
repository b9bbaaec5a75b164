/*
 * Holds one page of items nested one level deeper than a flat page: courses wraps last_page and
 * the data list. Each item carries id, name, title_pic and views, the same shape as
 * FamilyCouseBean.DataBean. It is a separate type, though, so the two are not interchangeable
 * without copying.
 */
package com.cytaren.base.entity;

import java.util.List;

public class FmGrowCouseListBean {

    private CoursesBean courses;

    public CoursesBean getCourses() {
        return courses;
    }

    public static class CoursesBean {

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
            private String title_pic;
            private String views;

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
        }
    }
}
