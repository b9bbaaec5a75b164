/*
 * Serializable description of one book: author, cover, name, name URL and publisher strings, plus
 * a long book id, a book sign string, an online flag and a long update time.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, unlike CardData, so the serialization id is derived from
 * the class structure.
 */
public class SimilarBookBean implements Serializable {
    private String author;
    /**
     * bookId is a long here, while InnerDataBean holds an int bookId, so copying a value from here
     * into that bean needs a narrowing cast.
     */
    private long bookId;
    private String bookSign;
    private String cover;
    private String name;
    private String nameUrl;
    /**
     * online is a primitive boolean with the isOnline accessor, so it reads false when unset.
     */
    private boolean online;
    private String publisher;
    /**
     * Stored as a raw long with no conversion; it reads 0 when unset.
     */
    private long updateTimeMills;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookSign() {
        return bookSign;
    }

    public void setBookSign(String bookSign) {
        this.bookSign = bookSign;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameUrl() {
        return nameUrl;
    }

    public void setNameUrl(String nameUrl) {
        this.nameUrl = nameUrl;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public long getUpdateTimeMills() {
        return updateTimeMills;
    }

    public void setUpdateTimeMills(long updateTimeMills) {
        this.updateTimeMills = updateTimeMills;
    }
}
