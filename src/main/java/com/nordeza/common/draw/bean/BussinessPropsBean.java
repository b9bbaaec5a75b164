/*
 * Holds an area name and a hidden flag through plain accessors; unset fields default to null and
 * false.
 */
package com.nordeza.common.draw.bean;

public class BussinessPropsBean {

    private String areaName;
    private boolean isHidden;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
