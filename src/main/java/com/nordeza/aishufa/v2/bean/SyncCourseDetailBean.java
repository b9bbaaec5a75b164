/*
 * Holds one course's lessons in order, each with its own list of characters in section.
 * TextBookContentAdapter binds both lists as they are.
 */
package com.nordeza.aishufa.v2.bean;

import java.util.List;

/**
 * 一门书法课程的课（lessons）与每课要练的字（section）
 */
public class SyncCourseDetailBean {
    /** 1 时字以图片（word_img）展示 */
    public int word_img_type;
    public List<LessonsBean> lessons;

    public static class LessonsBean {
        public String course_id;
        public String name;
        public List<SectionBean> section;
    }

    public static class SectionBean {
        public int id;
        public String name;
        public String word_img;
    }
}
