/*
 * Describes one selectable course-cycle item: an id, a name and two int image resource values for
 * its normal and selected states. The four-argument constructor sets all of them. The no-argument
 * one leaves the ints at 0 and name null.
 */
package com.cytaren.base.entity;

public class CourseCycle {
    private int id;
    private String name;
    private int resNormal;//正常状态图片
    private int resSelected;//选中状态图片

    public CourseCycle() {
    }

    public CourseCycle(int id, String name, int resNormal, int resSelected) {
        this.id = id;
        this.name = name;
        this.resNormal = resNormal;
        this.resSelected = resSelected;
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

    public int getResNormal() {
        return resNormal;
    }

    public void setResNormal(int resNormal) {
        this.resNormal = resNormal;
    }

    public int getResSelected() {
        return resSelected;
    }

    public void setResSelected(int resSelected) {
        this.resSelected = resSelected;
    }
}
