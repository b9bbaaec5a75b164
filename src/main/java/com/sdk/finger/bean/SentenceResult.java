/*
 * Serializable sentence entry with an int group type, a string result type and a Values pair of
 * text plus a list of speech URL strings. Its setters return this, so one entry can be filled in a
 * single chained expression.
 */
package com.sdk.finger.bean;

import java.io.Serializable;
import java.util.List;

public class SentenceResult implements Serializable {
    private static final long serialVersionUID = -2499800407487209725L;
    private int groupType;
    private String resultType;

    private Values values;


    public int getGroupType() {
        return groupType;
    }

    public String getResultType() {
        return resultType;
    }

    public Values getValues() {
        return values;
    }

    public SentenceResult setGroupType(int groupType) {
        this.groupType = groupType;
        return this;
    }

    public SentenceResult setResultType(String resultType) {
        this.resultType = resultType;
        return this;
    }

    public SentenceResult setValues(Values values) {
        this.values = values;
        return this;
    }

    /**
     * Unlike the outer setters these return void, so a Values object is filled with separate calls
     * before it is passed to setValues. It is serialized with the entry, which is why it
     * implements Serializable.
     */
    public static class Values implements Serializable {
        private String text;
        private List<String> ttsUrl;


        public String getText() {
            return text;
        }

        public List<String> getTtsUrl() {
            return ttsUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTtsUrl(List<String> ttsUrl) {
            this.ttsUrl = ttsUrl;
        }


    }

}
