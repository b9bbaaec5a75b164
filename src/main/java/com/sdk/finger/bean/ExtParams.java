/*
 * Serializable holder for a translate string, an int translateTextType and a list of MultiSegment
 * entries. The class stores values and never checks them.
 */
package com.sdk.finger.bean;

import java.io.Serializable;
import java.util.List;

public class ExtParams implements Serializable {

    private static final long serialVersionUID = 507965999910591371L;

    private  String translate;
    /**
     * Serializing this object also serializes the list, so it succeeds only if the List
     * implementation stored here is serializable.
     */
    private List<MultiSegment> multiSegments;
    private int translateTextType;

    public List<MultiSegment> getMultiSegments() {
        return multiSegments;
    }

    public String getTranslate() {
        return translate;
    }

    public int getTranslateTextType() {
        return translateTextType;
    }

    public void setMultiSegments(List<MultiSegment> multiSegments) {
        this.multiSegments = multiSegments;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setTranslateTextType(int translateTextType) {
        this.translateTextType = translateTextType;
    }
}
