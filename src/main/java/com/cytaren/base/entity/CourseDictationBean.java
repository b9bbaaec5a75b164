/*
 * Holds a code, a status, hanzi, pinyin and an audio address as read-only values. The play flag is
 * the only field with a setter.
 */
package com.cytaren.base.entity;

public class CourseDictationBean {

    private int code;
    private int status;
    private String hanzi;
    private String pinyin;
    private String audio;
    /**
     * Stays false until setPlay is called.
     */
    private boolean play;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getHanzi() {
        return hanzi;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getAudio() {
        return audio;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
