package com.nordeza.gkwxhd.entity;

import java.util.List;

/**
 * Courses recommended for a question, each with its videos, and the rows the knowledge-point list
 * shows for them: a title row per course (Bean(title)) and a row per video (Bean(video)).
 * The recommended courses of a wrong question, and Bean, one row of the knowledge-point list: a course's
 * title row (only title set) or one of its videos.
 */
public class Data {
    private List<Courses> courses;

    public List<Courses> getCourses() {
        return courses;
    }

    public static class Courses {
        private String courseName;
        private List<Videos> videosBeans;
        private String courseId;
        private String courseName;
        private List<Videos> videos;

        public String getCourseName() {
            return courseName;
        }

        public List<Videos> getVideosBeans() {
            return videosBeans;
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
        private Courses.Videos video;
        private String courseId;
        private String sectionId;
        private String sectionName;
        private String cover;
        private int viewsCount;

        public Bean(String title) {
            this.title = title;
        }

        public Bean(Courses.Videos video) {
            this.video = video;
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
            return video.courseId;
        }

        public String getSectionId() {
            return video.sectionId;
        }

        public String getSectionName() {
            return video.sectionName;
        }

        public String getCover() {
            return video.cover;
        }

        public int getViewsCount() {
            return video.viewsCount;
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
