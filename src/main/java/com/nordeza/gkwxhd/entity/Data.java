package com.nordeza.gkwxhd.entity;

import java.util.List;

/**
 * Courses recommended for a question, each with its videos, and the rows the knowledge-point list
 * shows for them: a title row per course (Bean(title)) and a row per video (Bean(video)).
 */
public class Data {
    private List<Courses> courses;

    public List<Courses> getCourses() {
        return courses;
    }

    public static class Courses {
        private String courseName;
        private List<Videos> videosBeans;

        public String getCourseName() {
            return courseName;
        }

        public List<Videos> getVideosBeans() {
            return videosBeans;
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

        public Bean(String title) {
            this.title = title;
        }

        public Bean(Courses.Videos video) {
            this.video = video;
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
        }
    }
}
