/*
 * A row for a multi-type list adapter: getItemType tells the adapter which layout to use, and the
 * other fields carry the lesson's or section's data, filled one setter at a time. No value is
 * checked or derived here.
 */
package com.nordeza.gkwxhd.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the course catalogue: a lesson (item type 1) or one of its sections (item type 2).
 */
public class LessonListBean implements MultiItemEntity {
    /**
     * Final and set only in the constructor, so a row keeps the same layout for its whole life;
     * changing a row's kind means building a new bean.
     */
    private final int itemType;
    /**
     * Every field below starts null or 0 until its setter runs, so a reader must treat null and 0
     * as not set.
     */
    private String id;
    private String name;
    private String level;
    private String num;
    private int resourceType;
    private String section_name;
    private String section_id;
    private String free;
    private int studyProgress;
    private int has_question;
    private String unitTestAddress;
    private String commentSubjectKey;
    private int isExperienced;
    private float progress;
    private String exerciseURL;
    private String reportURL;
    private int score;

    /**
     * The only constructor, so every row must choose its type up front.
     */
    public LessonListBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public int getResourceType() { return resourceType; }
    public void setResourceType(int resourceType) { this.resourceType = resourceType; }
    public String getSection_name() { return section_name; }
    public void setSection_name(String section_name) { this.section_name = section_name; }
    public String getSection_id() { return section_id; }
    public void setSection_id(String section_id) { this.section_id = section_id; }
    public String getFree() { return free; }
    public void setFree(String free) { this.free = free; }
    public int getStudyProgress() { return studyProgress; }
    public void setStudyProgress(int studyProgress) { this.studyProgress = studyProgress; }
    public int getHas_question() { return has_question; }
    public void setHas_question(int has_question) { this.has_question = has_question; }
    public String getUnitTestAddress() { return unitTestAddress; }
    public void setUnitTestAddress(String unitTestAddress) { this.unitTestAddress = unitTestAddress; }
    public String getCommentSubjectKey() { return commentSubjectKey; }
    public void setCommentSubjectKey(String commentSubjectKey) { this.commentSubjectKey = commentSubjectKey; }
    public int getIsExperienced() { return isExperienced; }
    public void setIsExperienced(int isExperienced) { this.isExperienced = isExperienced; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }
    public String getExerciseURL() { return exerciseURL; }
    public void setExerciseURL(String exerciseURL) { this.exerciseURL = exerciseURL; }
    public String getReportURL() { return reportURL; }
    public void setReportURL(String reportURL) { this.reportURL = reportURL; }
    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
}
