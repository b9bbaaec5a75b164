/*
 * Maps a response holding a tiku URL and a list of courses, each with its own list of videos. The
 * ids (courseId, sectionId, lessonId) are Strings, while price and view count are ints and access
 * is a boolean.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class VideoAndTestBean implements Serializable {

    public int code;
    public Data data;
    public String msg;

    public class Data implements Serializable{
        public String tikuUrl;
        public List<Courses> courses;

        public class Courses implements Serializable{
            public String courseId;
            public String courseName;
            public List<Videos> videos;

            /**
             * Repeats courseId and courseName from the enclosing Courses entry, so each video can
             * be used without its course.
             */
            public class Videos implements Serializable{
                public String sourceUrl;
                public boolean access;
                public String lessonName;
                public int coursePrice;
                public String courseId;
                public String cover;
                public String playUrl4Js;
                public String courseName;
                public String courseLink;
                public String sectionId;
                public String sectionName;
                public String lessonId;
                public String accessFrom;
                public int viewsCount;
                public String sectionType;
            }
        }
    }
}
