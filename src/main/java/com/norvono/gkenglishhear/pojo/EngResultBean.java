/*
 * Holds one audio result with accessors that only store and return values; Java serialization
 * writes its fields, including the nested quality object, by field name.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class EngResultBean implements Serializable {

    private String content_id;
    private String playUrl;
    private int audioDuration;
    private boolean isTTS;
    private EngWordSingleBean quality;

    /**
     * Bean introspection strips is from isTTS and keeps TTS in capitals because its first two
     * letters are uppercase, so the property is TTS while the field is isTTS.
     */
    public boolean isTTS() {
        return isTTS;
    }

    public void setTTS(boolean TTS) {
        isTTS = TTS;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public EngWordSingleBean getQuality() {
        return quality;
    }

    public void setQuality(EngWordSingleBean quality) {
        this.quality = quality;
    }
}
