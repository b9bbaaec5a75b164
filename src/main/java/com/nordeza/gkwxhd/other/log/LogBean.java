package com.nordeza.gkwxhd.other.log;

/** An error log entry a screen sends to the server. */
public class LogBean {
    private String pageName;
    private String errorMsg;
    private String userId;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
