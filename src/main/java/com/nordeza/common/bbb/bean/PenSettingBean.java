/*
 * Holds a pen's color, width and sort, optionally with a write time, or a video ID and playback
 * time, or those plus a course name, thumbnail and title name. The four constructors differ only
 * in which optional fields they fill; fields not passed keep Java defaults, null for objects and 0
 * for currentTime. Color and the names are typed Object, so any value can be stored, such as the
 * map shape the sample comment shows for color.
 */
package com.nordeza.common.bbb.bean;

public class PenSettingBean {

    /**
     * color : {"b":0,"r":0,"a":1,"g":0}
     * width : 3
     * sort : 1
     * videoID : 54aee8aed5e8416db6fc6760c79da67a
     * currentTime : 217974
     *
     * courseName : 课程名字
     * courseThumurl :课程图片
     * titleName : 分集名字
     */
    private Object color;
    /**
     * A double so fractional widths fit, though the sample value is whole.
     */
    private double width;
    private int sort;
    private Object videoID;
    /**
     * Stays 0 unless set through the video constructors or setCurrentTime.
     */
    private long currentTime;
    private Object courseName;
    private Object courseThumurl;
    private Object titleName;

    public String getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(String writeTime) {
        this.writeTime = writeTime;
    }

    /**
     * Declared after its accessors; only the four-argument constructor and setWriteTime fill it,
     * so it stays null with every other constructor.
     */
    private String writeTime;

    public PenSettingBean(Object color, double width, int sort) {
        this.color = color;
        this.width = width;
        this.sort = sort;
    }

    public PenSettingBean(Object color, double width, int sort,String writeTime) {
        this.color = color;
        this.width = width;
        this.sort = sort;
        this.writeTime = writeTime;
    }

    /**
     * Leaves the course name, thumbnail, title name and writeTime null.
     */
    public PenSettingBean(Object color, double width, int sort,Object videoID, long currentTime) {
        this.color = color;
        this.width = width;
        this.sort = sort;
        this.videoID = videoID;
        this.currentTime = currentTime;
    }

    /**
     * Fills every field except writeTime, which stays null.
     */
    public PenSettingBean(Object color, double width, int sort,Object videoID, long currentTime,Object courseName,Object courseThumurl,Object titleName) {
        this.color = color;
        this.width = width;
        this.sort = sort;
        this.videoID = videoID;
        this.currentTime = currentTime;
        this.courseName = courseName;
        this.courseThumurl = courseThumurl;
        this.titleName = titleName;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getCourseThumurl() {
        return courseThumurl;
    }

    public void setCourseThumurl(Object courseThumurl) {
        this.courseThumurl = courseThumurl;
    }

    public Object getTitleName() {
        return titleName;
    }

    public void setTitleName(Object titleName) {
        this.titleName = titleName;
    }

    public Object getVideoID() {
        return videoID;
    }

    public void setVideoID(Object videoID) {
        this.videoID = videoID;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }





    public Object getColor() {
        return color;
    }

    public void setColor(Object color) {
        this.color = color;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
