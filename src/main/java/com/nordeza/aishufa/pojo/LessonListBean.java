/*
 * One flat catalogue row: id, name, level and num as strings, beside the same section fields that
 * CourseDetailsBean.Section carries.
 */
package com.nordeza.aishufa.pojo;

/**
 * 视频课程目录的一行：level "1" 为章，"2" 为小节
 */
public class LessonListBean {
    public String id;
    public String name;
    public String level;
    public String num;
    public String section_id;
    public String section_name;
    public int resourceType;
    public int has_question;
    public String unitTestAddress;
    public int free;
    public int studyProgress;
    public String commentSubjectKey;
}
