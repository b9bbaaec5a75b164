/*
 * Serializable pair of int values, finger and ocr, both zero until set, which a book result holds
 * as its function data.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class FuncDataBean implements Serializable {

    private int finger;
    private int ocr;

    public int getFinger() {
        return finger;
    }

    public void setFinger(int finger) {
        this.finger = finger;
    }

    public int getOcr() {
        return ocr;
    }

    public void setOcr(int ocr) {
        this.ocr = ocr;
    }
}
