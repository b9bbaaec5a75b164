/*
 * Groups a course, its lessons and an experience summary into one Serializable object. Every
 * nested class also implements Serializable, and a new field whose type does not would make
 * serialization fail with NotSerializableException. Lessons form two levels: each LessonBean holds
 * a child list of ChildBean sections. Apart from ExtraCourse.setId, no member assigns a field, so
 * values stay null, zero or false until filled from outside these classes.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class CourseDetailsBean implements Serializable {

    private CourseBean course;
    private List<LessonBean> lesson;
    private CourseExperienceBean courseExperience;

    public CourseBean getCourse() {
        return course;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    public CourseExperienceBean getCourseExperience() {
        return courseExperience;
    }

    /**
     * id and owner are ints, while views and media_type are strings. grade and subject each wrap a
     * single name.
     */
    public static class CourseBean implements Serializable {

        private int id;
        private String name;
        private String title_pic;
        private String views;
        private int owner;
        private String media_type;
        /**
         * grade and subject share NameBean, so each is read as getGrade().getName(), and either
         * may be null.
         */
        private NameBean grade;
        private NameBean subject;
        /**
         * A possibly null list of ExtraCourse entries, each with an int id, a navName and a
         * courseschema string.
         */
        private List<ExtraCourse> extraCourses;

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

        public int getOwner() {
            return owner;
        }

        public String getMedia_type() {
            return media_type;
        }

        public NameBean getGrade() {
            return grade;
        }

        public NameBean getSubject() {
            return subject;
        }

        public List<ExtraCourse> getExtraCourses() {
            return extraCourses;
        }

        public static class NameBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ExtraCourse implements Serializable {

            private int id;
            private String navName;
            private String courseschema;

            public int getId() {
                return id;
            }

            /**
             * The only setter in this file, so an ExtraCourse id is the one value a caller can
             * change after creation.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getNavName() {
                return navName;
            }

            public String getCourseschema() {
                return courseschema;
            }
        }
    }

    public static class LessonBean implements Serializable {

        private int id;
        private String name;
        private List<ChildBean> child;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * One section. Its id is a string, unlike the int ids of the lesson and course above.
         */
        public static class ChildBean implements Serializable {

            private String section_id;
            private String section_name;
            private String commentSubjectKey;
            private int resourceType;
            /**
             * free is a string and has_question is an int, so each is compared by its own type,
             * not as a boolean.
             */
            private String free;
            private int has_question;
            private String unitTestAddress;
            /**
             * studyProgress is an int while _progress is a float, and nothing here relates or
             * converts one to the other.
             */
            private int studyProgress;
            /**
             * Held as an int, unlike experienceEnabled below, which is a boolean.
             */
            private int isExperienced;
            private float _progress;

            public String getSection_id() {
                return section_id;
            }

            public String getSection_name() {
                return section_name;
            }

            public String getCommentSubjectKey() {
                return commentSubjectKey;
            }

            public int getResourceType() {
                return resourceType;
            }

            public String getFree() {
                return free;
            }

            public int getHas_question() {
                return has_question;
            }

            public String getUnitTestAddress() {
                return unitTestAddress;
            }

            public int getStudyProgress() {
                return studyProgress;
            }

            public int getIsExperienced() {
                return isExperienced;
            }

            public float get_progress() {
                return _progress;
            }
        }
    }

    public static class CourseExperienceBean implements Serializable {

        private boolean experienceEnabled;
        /**
         * Two counts with no check tying them together. For example, experiencedCount may exceed
         * experienceAbleCount, since nothing here compares them.
         */
        private int experienceAbleCount;
        private int experiencedCount;

        public boolean isExperienceEnabled() {
            return experienceEnabled;
        }

        public int getExperienceAbleCount() {
            return experienceAbleCount;
        }

        public int getExperiencedCount() {
            return experiencedCount;
        }
    }
}
