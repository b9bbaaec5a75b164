/*
 * Plain getter and setter holder for one icon entry: an int image value, a name, a number, an
 * events value and a boolean flag. Unlike most beans here it does not implement Serializable, so
 * it cannot be passed where a Serializable is required.
 */
package com.nordeza.gkwxhd.entity;

public class UserIcomsBean {
    private int icomImg;
    private String icomsName;
    private int icomsNumber;
    private int events;
    private boolean isDow;

    public boolean isDow() {
        return isDow;
    }

    public void setDow(boolean dow) {
        isDow = dow;
    }

    public int getIcomImg() {
        return icomImg;
    }

    public void setIcomImg(int icomImg) {
        this.icomImg = icomImg;
    }

    public String getIcomsName() {
        return icomsName;
    }

    public void setIcomsName(String icomsName) {
        this.icomsName = icomsName;
    }

    public int getIcomsNumber() {
        return icomsNumber;
    }

    public void setIcomsNumber(int icomsNumber) {
        this.icomsNumber = icomsNumber;
    }

    public int getEvents() {
        return events;
    }

    public void setEvents(int events) {
        this.events = events;
    }
}
