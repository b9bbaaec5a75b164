/*
 * Plain field holder for one course: its id, name and title picture, then its lessons. Each lesson
 * has an id, a name and its sections. Each section carries string ids and names, plus int resource
 * type, question, free and progress fields.
 */
package com.nordeza.aishufa.pojo;

import java.util.List;

/**
 * recordCourse/one/{id}：课程与它的章（lesson）和小节（child）
 */
public class CourseDetailsBean {
    public Course course;
    public List<Lesson> lesson;

    public static class Course {
        public int id;
        public String name;
        public String title_pic;
    }

    public static class Lesson {
        public int id;
        public String name;
        public List<Section> child;
    }

    public static class Section {
        public String section_id;
        public String section_name;
        public int resourceType;
        public int has_question;
        public String unitTestAddress;
        public int free;
        public int studyProgress;
        public String commentSubjectKey;
    }
}
