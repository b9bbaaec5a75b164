/*
 * Serializable data holder for a course-detail result, nested four levels deep: result holds a
 * list of Courses, each Courses holds Videos, and each video holds Matches. All classes are
 * non-static inner classes with public fields, so every nested instance keeps a reference to its
 * enclosing instance.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class AiCourseDetailBean implements Serializable {
    public Result result;


    public class Result implements Serializable {
        /**
         * The field is named Courses, like its element type, so inside Result the name can mean
         * either the list or the class.
         */
        public  List<Courses> Courses;
        public  int showMsgForEmpty;

        public class Courses implements Serializable{
            public String courseId;
            public String courseName;
            public List<Videos> videos;

            /**
             * Each video repeats courseId and courseName from its parent course. Prices are
             * doubles, durations are strings and view counts are ints.
             */
            public class Videos implements Serializable{
                public String courseId;
                public String sectionId;
                public String sectionName;
                public String lessonName;
                public String lessonId;
                public String cover;
                public double coursePrice;
                public String playUrl4Js;
                public boolean access;
                public String accessFrom;
                public String duration;
                public String sectionType;
                public String partner;
                public int viewsCount;
                public String sourceUrl;
                public String courseLink;
                public String courseName;
                public String jyId;
                public String jyPhase;
                public List<Matches> matches;

                /**
                 * Unlike Videos, where sectionId is a String, Matches stores sectionId as an int.
                 */
                public class Matches implements Serializable{
                    public String type;
                    public int typeId;
                    public int sectionId;
                }
            }
        }
    }

}
