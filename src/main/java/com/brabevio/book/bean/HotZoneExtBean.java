/*
 * Serializable extension data for a hot zone: an evaluation flag, a language type, translated
 * content and a two-level map of audio entries.
 */
package com.brabevio.book.bean;

import java.io.Serializable;
import java.util.Map;

public class HotZoneExtBean implements Serializable {

    private int evalFlag;
    private int languageType;
    /**
     * Both key levels are strings and the inner values are plain Objects, so callers must cast
     * each value; the getter and setter pass the map by reference.
     */
    private Map<String,Map<String,Object>> multiAudios;
    private String transContent;

    public int getEvalFlag() {
        return evalFlag;
    }

    public void setEvalFlag(int evalFlag) {
        this.evalFlag = evalFlag;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public Map<String, Map<String, Object>> getMultiAudios() {
        return multiAudios;
    }

    public void setMultiAudios(Map<String, Map<String, Object>> multiAudios) {
        this.multiAudios = multiAudios;
    }

    public String getTransContent() {
        return transContent;
    }

    public void setTransContent(String transContent) {
        this.transContent = transContent;
    }
}
