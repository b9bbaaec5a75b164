package com.nordeza.gkwxhd.bbbpen.other.bean;

/**
 * One book of a mind-map course list: its cover and name, the course and section it opens, and an
 * error text when the entry can't be opened.
 */
public class CourseList {
    private int courseId;
    private int sectionId;
    private String cover;
    private String showName;
    private String error;

    public int getCourseId() {
        return courseId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getCover() {
        return cover;
    }

    public String getShowName() {
        return showName;
    }

    public String getError() {
        return error;
    }
}
