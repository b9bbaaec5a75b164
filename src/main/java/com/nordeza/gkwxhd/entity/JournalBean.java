package com.nordeza.gkwxhd.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One entry of the scan and course history: a course (item type 1) or a link (item type 2), with
 * the time it was opened.
 */
public class JournalBean implements MultiItemEntity {
    private int itemType;
    private String courseId;
    private String name;
    private String imgPath;
    private Long time;

    public JournalBean(int itemType, String courseId, String name, String imgPath, long time) {
        this.itemType = itemType;
        this.courseId = courseId;
        this.name = name;
        this.imgPath = imgPath;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Long getTime() {
        return time;
    }
}
