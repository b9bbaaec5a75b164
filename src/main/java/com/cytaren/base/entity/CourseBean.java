/*
 * Holds one course entry: id, name, VIP flag, details text, picture path and a list of course type
 * tags, plus a from/to position pair. Five constructors each fill a different subset of these
 * fields. Any field a constructor leaves out keeps its Java default (0, false or null) until a
 * setter is called. Serializable lets instances be passed through Java serialization as a whole.
 */
package com.cytaren.base.entity;

import java.io.Serializable;
import java.util.List;

public class CourseBean implements Serializable {
    /**
     * fromPosition and toPosition are set only by the (int, int) constructor or their setters;
     * every other constructor leaves both at 0.
     */
    private int fromPosition;
    private int toPosition;
    private int id;//课程id
    private String name;//课程名称
    private boolean isVipGrade;//是否是VIP课程
    private String details;//课程内容
    private String title_pic;//课程图片

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public CourseBean(int id, String name, String details) {
        this.id = id;
        this.name = name;
        this.details = details;
    }

    public CourseBean(int id, String name, boolean isVipGrade) {
        this.id = id;
        this.name = name;
        this.isVipGrade = isVipGrade;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getCourseTypeTags.
     */
    public CourseBean(int id, String name, List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags) {
        this.id = id;
        this.name = name;
        this.courseTypeTags = courseTypeTags;
    }

    public CourseBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Builds an instance that carries only a position pair; id stays 0 and name, details and tags
     * stay null.
     */
    public CourseBean(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public CourseBean() {
    }

    public List<HomePageBean.SubjectBean.CourseTypeTagsBean> getCourseTypeTags() {
        return courseTypeTags;
    }

    public void setCourseTypeTags(List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags) {
        this.courseTypeTags = courseTypeTags;
    }

    /**
     * Declared below its accessors; Java field order has no effect, so the getter and setter above
     * work on this field.
     */
    private List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags;

    public boolean isVipGrade() {
        return isVipGrade;
    }

    public void setVipGrade(boolean vipGrade) {
        isVipGrade = vipGrade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }

    public int getToPosition() {
        return toPosition;
    }

    public void setToPosition(int toPosition) {
        this.toPosition = toPosition;
    }
}
