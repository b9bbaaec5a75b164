/*
 * Read-only holder for a page's share data; its fields are set only by reflection, so any of them
 * can be null.
 */
package com.nordeza.gkwxhd.entity;

/**
 * Share data that the page's getPageWXShareInfo() returns.
 */
public class ShareBean {
    private String title;
    private String content;
    private String imgurl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }
}
