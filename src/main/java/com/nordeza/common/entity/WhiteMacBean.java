package com.nordeza.common.entity;

/**
 * 接口返回白名单类
 */
public class WhiteMacBean {
    /**
     * Plain holder for an interface response; flag defaults to false and lastNordezaUser to null.
     */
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
