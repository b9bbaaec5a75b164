/*
 * Serializable list-item holder with an id, a name, details, a title picture, course type tags
 * from HomePageBean, a VIP grade flag and a pair of from and to positions. Each constructor fills
 * only its own subset and leaves the rest at null, false or zero, so readers must know which
 * constructor built the item.
 */
package com.nordeza.gkwxhd.entity;

import com.cytaren.base.entity.HomePageBean;

import java.io.Serializable;
import java.util.List;

public class WhyBean implements Serializable {


    private int id;
    private String name;
    private String details;
    /**
     * The element type is HomePageBean's nested CourseTypeTagsBean. Since WhyBean is Serializable,
     * that element type must also be Serializable for a filled list to serialize.
     */
    private List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags;
    private boolean isVipGrade;

    private String title_pic;

    public String getTitle_pic() {
        return title_pic;
    }

    public void setTitle_pic(String title_pic) {
        this.title_pic = title_pic;
    }

    public WhyBean(int id, String name, String details) {
        this.id = id;
        this.name = name;
        this.details = details;
    }

    public WhyBean(int id, String name, boolean isVipGrade) {
        this.id = id;
        this.name = name;
        this.isVipGrade = isVipGrade;
    }

    public WhyBean(int id, String name, List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags) {
        this.id = id;
        this.name = name;
        this.courseTypeTags = courseTypeTags;
    }

    public WhyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Sets only the two positions: new WhyBean(2, 5) gives from 2 and to 5, with id 0, name null
     * and isVipGrade false.
     */
    public WhyBean(int fromPosition, int toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public WhyBean() {
    }

    public List<HomePageBean.SubjectBean.CourseTypeTagsBean> getCourseTypeTags() {
        return courseTypeTags;
    }

    public void setCourseTypeTags(List<HomePageBean.SubjectBean.CourseTypeTagsBean> courseTypeTags) {
        this.courseTypeTags = courseTypeTags;
    }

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


    /**
     * Declared down here but initialised like the other fields; the (int, int) constructor is the
     * only one that sets them, apart from the setters below.
     */
    private int fromPosition;
    private int toPosition;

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
