/*
 * Wraps a hint message and one page of courses: the outer object holds hintMsg and a CoursesBean,
 * which holds two paging ints and a list of DataBean rows. Every class exposes getters only, so
 * the tree is filled reflectively and read as received. A missing object or list stays null, so
 * getCourses() and getData() each need a check before the rows are walked.
 */
package com.cytaren.base.entity;

import java.util.List;

public class RecordCourseAllBean {

    private String hintMsg;
    private CoursesBean courses;

    public String getHintMsg() {
        return hintMsg;
    }

    public CoursesBean getCourses() {
        return courses;
    }

    public static class CoursesBean {

        /**
         * Both page ints default to 0 when the fields are missing, so an empty response reads as
         * current_page 0 of last_page 0.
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

            private int id;
            private String name;
            private String title_pic;
            private String subjectName;
            private String gradeName;
            /**
             * sectionNum and expires are Strings, not numbers or dates; nothing here parses them,
             * so any counting or date comparison is left to the caller.
             */
            private String sectionNum;
            private String expires;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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

            public String getSectionNum() {
                return sectionNum;
            }

            public String getExpires() {
                return expires;
            }
        }
    }
}
