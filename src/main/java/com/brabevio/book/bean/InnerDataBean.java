/*
 * Serializable inner page data of a book result: book id, page URL, page number, physical page
 * number, content text and a key string named dbKey.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class InnerDataBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialization id stable when compatible fields are added
     * or removed.
     */
    private static final long serialVersionUID = 4999063738805281504L;
    private int bookId;
    private String pageUrl;
    /**
     * pageNum and physicsPageNum are stored independently as ints, and both read 0 until set;
     * nothing here relates one to the other.
     */
    private int pageNum;
    private String content;
    private String dbKey;
    private int physicsPageNum;

    public int getBookId() {
        return bookId;
    }

    public int getPhysicsPageNum() {
        return physicsPageNum;
    }

    public void setPhysicsPageNum(int physicsPageNum) {
        this.physicsPageNum = physicsPageNum;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDbKey() {
        return dbKey;
    }

    public void setDbKey(String dbKey) {
        this.dbKey = dbKey;
    }
}
