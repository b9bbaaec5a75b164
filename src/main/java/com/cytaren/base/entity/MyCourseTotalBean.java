/*
 * Holds course counts by kind, record, public and class courses, wrapped in courseTotal as the
 * field comment's sample shows.
 */
package com.cytaren.base.entity;

public class MyCourseTotalBean {

    /**
     * courseTotal : {"recordCourse":0,"publicCourse":79,"classCourse":0}
     */

    private CourseTotal courseTotal;

    /**
     * Returns null until a CourseTotal has been set.
     */
    public CourseTotal getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(CourseTotal courseTotal) {
        this.courseTotal = courseTotal;
    }

    /**
     * Static nested, so it can be created without an outer MyCourseTotalBean; every count defaults
     * to 0.
     */
    public static class CourseTotal {
        /**
         * recordCourse : 0
         * publicCourse : 79
         * classCourse : 0
         */

        private int recordCourse;
        private int publicCourse;
        private int classCourse;

        public int getRecordCourse() {
            return recordCourse;
        }

        public void setRecordCourse(int recordCourse) {
            this.recordCourse = recordCourse;
        }

        public int getPublicCourse() {
            return publicCourse;
        }

        public void setPublicCourse(int publicCourse) {
            this.publicCourse = publicCourse;
        }

        public int getClassCourse() {
            return classCourse;
        }

        public void setClassCourse(int classCourse) {
            this.classCourse = classCourse;
        }
    }
}
