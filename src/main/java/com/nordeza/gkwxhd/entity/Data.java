/*
 * Two reply shapes share this class: Courses and Videos hold the parsed recommendation, and Bean
 * flattens it into one list of rows. Each course becomes a title row built from its name, followed
 * by one row per video. Courses and Videos have no setters, so their fields hold only what
 * reflection puts there.
 */
package com.nordeza.gkwxhd.entity;

import java.util.List;

/**
 * The recommended courses of a wrong question, and Bean, one row of the knowledge-point list: a course's
 * title row (only title set) or one of its videos.
 */
public class Data {
    private List<Courses> courses;

    public List<Courses> getCourses() {
        return courses;
    }

    public static class Courses {
        private String courseId;
        private String courseName;
        private List<Videos> videos;

        public String getCourseName() {
            return courseName;
        }

        /**
         * Returns the videos list as parsed; it is null if the reply had none.
         */
        public List<Videos> getVideosBeans() {
            return videos;
        }

        public static class Videos {
            private String courseId;
            private String sectionId;
            private String sectionName;
            private String cover;
            private int viewsCount;
        }
    }

    public static class Bean {
        private String title;
        private String courseId;
        private String sectionId;
        private String sectionName;
        private String cover;
        private int viewsCount;

        /**
         * A title row: every other field stays null, and viewsCount stays 0.
         */
        public Bean(String title) {
            this.title = title;
        }

        /**
         * Copies the video's five fields one by one, reading its private fields, which the shared
         * outer class allows. title stays null, which marks a video row apart from a title row.
         */
        public Bean(Courses.Videos video) {
            courseId = video.courseId;
            sectionId = video.sectionId;
            sectionName = video.sectionName;
            cover = video.cover;
            viewsCount = video.viewsCount;
        }

        public String getTitle() {
            return title;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getCover() {
            return cover;
        }

        public int getViewsCount() {
            return viewsCount;
        }
    }
}
