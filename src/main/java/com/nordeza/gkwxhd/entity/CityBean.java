/*
 * Plain mutable holder for one course cell: setters fill its ids, names and version picture, and
 * getters read back the course, its version, the course id and the picture. Nothing is checked or
 * derived.
 */
package com.nordeza.gkwxhd.entity;

/**
 * One course of a textbook version in the synchronous-course grid: the course (city) under its
 * version (province).
 */
public class CityBean {
    private String city;
    private String province;
    private String tag;
    private String courseId;
    private String version_pic;
    private String gradeName;
    private String subjectName;
    /**
     * Starts false and changes only through setLackVersionPic.
     */
    private boolean lackVersionPic;

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public void setTag(String tag) { this.tag = tag; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getVersion_pic() { return version_pic; }
    public void setVersion_pic(String version_pic) { this.version_pic = version_pic; }
    public void setGradeName(String gradeName) { this.gradeName = gradeName; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public void setLackVersionPic(boolean lackVersionPic) { this.lackVersionPic = lackVersionPic; }
}
