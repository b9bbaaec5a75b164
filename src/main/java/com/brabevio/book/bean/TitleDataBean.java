/*
 * Holds the basic details of one book: numeric id, names, author, publisher, cover, archive and
 * name URLs, ISBN, version, sort order, a finger value and a list of Chinese-English entries. It
 * is a plain serializable bean whose setters store values unchecked. setFinger is the only setter
 * that returns the bean, so it alone can be chained.
 */
package com.brabevio.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图书基础信息bean
 */
public class TitleDataBean implements Serializable {

    /**
     * A long that starts at 0 when unset.
     */
    private long bookId;
    private String bookName;
    private String author;
    private String publisher;
    private String cover;
    private String zipUrl;
    private String name;
    private String nameUrl;
    private String isbn;
    private int bookVersion;
    private int bookSort;
    private int finger;
    /**
     * Stored and returned as the same list reference; null until set.
     */
    private List<ZhEnDataBean> zhEnData;

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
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

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public int getBookVersion() {
        return bookVersion;
    }

    public void setBookVersion(int bookVersion) {
        this.bookVersion = bookVersion;
    }

    public List<ZhEnDataBean> getZhEnData() {
        return zhEnData;
    }

    public void setZhEnData(List<ZhEnDataBean> zhEnData) {
        this.zhEnData = zhEnData;
    }

    public int getBookSort() {
        return bookSort;
    }

    public void setBookSort(int bookSort) {
        this.bookSort = bookSort;
    }

    public int getFinger() {
        return finger;
    }

    /**
     * Returns this so calls can chain, e.g. bean.setFinger(1).getFinger() gives 1; the other
     * setters return void.
     */
    public TitleDataBean setFinger(int finger) {
        this.finger = finger;
        return this;
    }
}
