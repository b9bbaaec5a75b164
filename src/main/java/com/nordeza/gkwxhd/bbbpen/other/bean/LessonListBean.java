/*
 * Plain holder of four public String fields, each null until assigned.
 */
package com.nordeza.gkwxhd.bbbpen.other.bean;

public class LessonListBean {

    public String img;
    public String key;
    public String level;
    public String time;
}
