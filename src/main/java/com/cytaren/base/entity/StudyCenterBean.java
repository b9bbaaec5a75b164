/*
 * Holds the summary figures for the main page: a beaten-others ratio, completed course count,
 * study duration, solved-problem count and a display text. Each sits in a private field behind a
 * plain getter and setter.
 */
package com.cytaren.base.entity;

import java.io.Serializable;

/**
 * 主页面实体类
 */

public class StudyCenterBean implements Serializable {
    /**
     * 打败百分比
     */
    private double beyondOthersRatio;

    public double getBeyondOthersRatio() {
        return beyondOthersRatio;
    }

    public void setBeyondOthersRatio(double beyondOthersRatio) {
        this.beyondOthersRatio = beyondOthersRatio;
    }

    public int getCompletedCourseCount() {
        return completedCourseCount;
    }

    public void setCompletedCourseCount(int completedCourseCount) {
        this.completedCourseCount = completedCourseCount;
    }

    /**
     * Returns the stored int as is; this class does no unit conversion.
     */
    public int getStudyDurations() {
        return studyDurations;
    }

    public void setStudyDurations(int studyDurations) {
        this.studyDurations = studyDurations;
    }

    public int getSolveProblemCount() {
        return solveProblemCount;
    }

    public void setSolveProblemCount(int solveProblemCount) {
        this.solveProblemCount = solveProblemCount;
    }

    public String getStatisticsShowInfo() {
        return statisticsShowInfo;
    }

    public void setStatisticsShowInfo(String statisticsShowInfo) {
        this.statisticsShowInfo = statisticsShowInfo;
    }

    /**
     * 完成课程门数
     */
    private int completedCourseCount;
    /**
     * 学习时长
     */
    private int studyDurations;
    /**
     * 解决问题数
     */
    private int solveProblemCount;
    /**
     * Null until set, while the numeric fields above default to zero.
     */
    private String statisticsShowInfo;
}
