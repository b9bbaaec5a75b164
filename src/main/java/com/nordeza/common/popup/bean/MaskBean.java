package com.nordeza.common.popup.bean;

/**
 * One area of a note page that can be covered by a scratch mask; id is its index in
 * Constants.maskViews.
 */
public class MaskBean {
    private int id;
    private String name;
    private boolean isMask;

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

    public boolean isMask() {
        return isMask;
    }

    public void setMask(boolean mask) {
        isMask = mask;
    }
}
