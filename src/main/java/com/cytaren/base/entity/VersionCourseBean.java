/*
 * Read-only model of a reply with a status, a message and a list of versions, each with an id,
 * name and its courses. The private fields have getters but no setters or constructors, so their
 * values can only be filled in by reflection. Only gradeName and subjectName are public and can be
 * assigned directly.
 */
package com.cytaren.base.entity;

import java.util.List;

public class VersionCourseBean{

    private int status;
    private String msg;
    private List<VersionCourse> data;

    public int getStatus() {
        return status;
    }


    public String getMsg() {
        return msg;
    }

    /**
     * Null unless filled in, since data has no initializer; check before iterating.
     */
    public List<VersionCourse> getData() {
        return data;
    }

    /**
     * Static nested class, so an instance can be created without an enclosing VersionCourseBean.
     */
    public static class VersionCourse{

        private int id;
        private String name;
        private List<CourseDetail> courses;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CourseDetail> getCourses() {
            return courses;
        }

        public static class CourseDetail{
            private int id;
            private String name;
            private String title_pic;
            private String version_pic;
            private boolean lackVersionPic;
            /**
             * Public, unlike the private fields above, so callers can set these two directly even
             * though no setters exist.
             */
            public String gradeName;
            public String subjectName;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public String getVersion_pic() {
                return version_pic;
            }

            public boolean isLackVersionPic() {
                return lackVersionPic;
            }

            public String getGradeName() {
                return gradeName;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }

}
