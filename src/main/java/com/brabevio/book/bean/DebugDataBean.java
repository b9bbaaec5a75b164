/*
 * Serializable pair of URL strings, one for the original image and one for the processed image,
 * which a book result holds as its debug data.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class DebugDataBean implements Serializable {

    private String imgOriginalUrl;
    private String imgProcessedUrl;

    public String getImgOriginalUrl() {
        return imgOriginalUrl;
    }

    public void setImgOriginalUrl(String imgOriginalUrl) {
        this.imgOriginalUrl = imgOriginalUrl;
    }

    public String getImgProcessedUrl() {
        return imgProcessedUrl;
    }

    public void setImgProcessedUrl(String imgProcessedUrl) {
        this.imgProcessedUrl = imgProcessedUrl;
    }
}
