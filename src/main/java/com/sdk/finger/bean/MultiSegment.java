/*
 * Serializable tree node: a word with a nature string and an int dataType, plus child MultiSegment
 * nodes in subTerms, so a segment can contain others nested to any depth.
 */
package com.sdk.finger.bean;

import java.io.Serializable;
import java.util.List;

public class MultiSegment implements Serializable {


    /**
     * A fixed UID keeps previously serialized instances readable; changing it makes
     * deserialization reject them.
     */
    private static final long serialVersionUID = -6010291646608906681L;

    private int dataType;
    private String nature;
    private String word;


    /**
     * Children of this segment; serializing a node also serializes every node below it.
     */
    private List<MultiSegment> subTerms;

    public int getDataType() {
        return dataType;
    }

    public String getNature() {
        return nature;
    }

    public List<MultiSegment> getSubTerms() {
        return subTerms;
    }

    public String getWord() {
        return word;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setSubTerms(List<MultiSegment> subTerms) {
        this.subTerms = subTerms;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
