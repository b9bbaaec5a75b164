package com.nordeza.gkwxhd.hongbilu.bean;

/**
 * A class's grades ("result"): its level, the rates of right answers, time kept and attention, and the comment.
 */
public class ResultBean {

    private String classid;
    private String class_name;
    private int level;
    private int wrong;
    private int time;
    private int audioc;
    private String pingyu;

    public String getClassid() {
        return classid;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getLevel() {
        return level;
    }

    public int getWrong() {
        return wrong;
    }

    public int getTime() {
        return time;
    }

    public int getAudioc() {
        return audioc;
    }

    public String getPingyu() {
        return pingyu;
    }
}
