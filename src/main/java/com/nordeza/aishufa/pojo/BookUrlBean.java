/*
 * Holds a return code and the image URLs to preload for a book; both are exposed through getters
 * only.
 */
package com.nordeza.aishufa.pojo;

import java.util.List;

/**
 * 一本书法本各页的图片地址
 */
public class BookUrlBean {
    private String return_code;
    private List<String> preloadImageUrls;

    public String getReturn_code() {
        return return_code;
    }

    public List<String> getPreloadImageUrls() {
        return preloadImageUrls;
    }
}
