/*
 * Holds one sentence result: two identifier strings, a sense string, an audio location with its
 * duration, a flag named isTTS and a nested EngSentenceSingleBean. Every field is read and written
 * only through plain getters and setters, and nothing is checked. Being Serializable lets a whole
 * result travel as one object.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class EngResultSentenceBean implements Serializable {
    private String dialog_id;
    private String sense;
    private String content_id;
    private String playUrl;
    private EngSentenceSingleBean quality;
    /**
     * Primitive int, so an unset duration reads as 0; no unit is fixed by this class.
     */
    private int audioDuration;
    /**
     * The accessors are isTTS() and setTTS(), so bean-style tools derive the property name TTS
     * from them, while the field itself is isTTS.
     */
    private boolean isTTS;

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public boolean isTTS() {
        return isTTS;
    }

    public void setTTS(boolean TTS) {
        isTTS = TTS;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public String getSense() {
        return sense;
    }

    public void setSense(String sense) {
        this.sense = sense;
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

    public EngSentenceSingleBean getQuality() {
        return quality;
    }

    public void setQuality(EngSentenceSingleBean quality) {
        this.quality = quality;
    }
}
