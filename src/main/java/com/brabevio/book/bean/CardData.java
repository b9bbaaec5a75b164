/*
 * Serializable holder of one book's catalogue data: author, sort value, cover, finger value, ISBN,
 * name, name URL and publisher. Each field has a plain getter and setter.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class CardData implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialization id the same across compatible field
     * changes, so data written earlier can still be read back.
     */
    private static final long serialVersionUID = 3069895263683652953L;
    private String author;
    /**
     * bookSort and finger are ints and read 0 when never set, while the String fields read null.
     */
    private int bookSort;
    private String cover;
    private int finger;
    private String isbn;
    private String name;
    private String nameUrl;
    private String publisher;

    public String getAuthor() {
        return author;
    }

    public int getBookSort() {
        return bookSort;
    }

    public String getCover() {
        return cover;
    }

    public int getFinger() {
        return finger;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getName() {
        return name;
    }

    public String getNameUrl() {
        return nameUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookSort(int bookSort) {
        this.bookSort = bookSort;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFinger(int finger) {
        this.finger = finger;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameUrl(String nameUrl) {
        this.nameUrl = nameUrl;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }
}
