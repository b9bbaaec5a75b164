/*
 * Serializable pair of a pos string and a meaning string, with plain accessors and a toString that
 * prints both values in quotes.
 */
package com.sdk.finger.bean;

import java.io.Serializable;

public class ExplanationItem implements Serializable {
    /**
     * A fixed UID keeps previously serialized instances readable; changing it makes
     * deserialization reject them.
     */
    private static final long serialVersionUID = 3302859290178826976L;
    private String pos;
    private String meaning;

    public String getMeaning() {
        return meaning;
    }

    public String getPos() {
        return pos;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        return "ExplanationItem{" +
                "pos='" + pos + '\'' +
                ", meaning='" + meaning + '\'' +
                '}';
    }
}
