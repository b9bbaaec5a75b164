/*
 * Holds one segment of a split-word result, filled by Gson from each element of the response's
 * value array: the word, its nature string, an integer dataType and an optional nested list of
 * sub-terms of the same shape. Every setter returns this, so calls can be chained.
 */
package com.brabevio.online.bean;

import java.io.Serializable;
import java.util.List;

public class WordInfo implements Serializable {

    private int dataType;
    private String nature;
    private String word;
    private List<WordInfo> subTerms;

    public List<WordInfo> getSubTerms() {
        return subTerms;
    }

    public WordInfo setSubTerms(List<WordInfo> subTerms) {
        this.subTerms = subTerms;
        return this;
    }

    public int getDataType() {
        return dataType;
    }

    public WordInfo setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getNature() {
        return nature;
    }

    public WordInfo setNature(String nature) {
        this.nature = nature;
        return this;
    }

    public String getWord() {
        return word;
    }

    public WordInfo setWord(String word) {
        this.word = word;
        return this;
    }

}
