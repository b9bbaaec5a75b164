package com.nordeza.gkwxhd.bbbpen.other.bean;

/**
 * Two-value holder; flag stays false and lastNordezaUser stays null until set.
 */
public class WhiteMacBean {

    private boolean flag;
    private String lastNordezaUser;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getLastNordezaUser() {
        return lastNordezaUser;
    }

    public void setLastNordezaUser(String lastNordezaUser) {
        this.lastNordezaUser = lastNordezaUser;
    }
}
