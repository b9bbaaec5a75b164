package com.brabevio.book.bean;

import java.io.Serializable;

/**
 * One of the audios of a book's extension data: its text, its key and where it plays from.
 */
public class MultiAudiosBean implements Serializable {
    private String text;
    private String url;
    private String textKey;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getTextKey() {
        return textKey;
    }
}
