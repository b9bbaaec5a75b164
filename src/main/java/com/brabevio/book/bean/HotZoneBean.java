/*
 * Serializable description of one hot-zone piece in a book result: its content text, index, URL
 * and translated content.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class HotZoneBean implements Serializable {

    private String pieceContent;
    /**
     * pieceIndex is a primitive int, so an unset index reads 0 and cannot be told apart from a
     * real index 0.
     */
    private int pieceIndex;
    private String pieceUrl;
    private String transContent;

    public String getPieceContent() {
        return pieceContent;
    }

    public void setPieceContent(String pieceContent) {
        this.pieceContent = pieceContent;
    }

    public int getPieceIndex() {
        return pieceIndex;
    }

    public void setPieceIndex(int pieceIndex) {
        this.pieceIndex = pieceIndex;
    }

    public String getPieceUrl() {
        return pieceUrl;
    }

    public void setPieceUrl(String pieceUrl) {
        this.pieceUrl = pieceUrl;
    }

    public String getTransContent() {
        return transContent;
    }

    public void setTransContent(String transContent) {
        this.transContent = transContent;
    }
}
