package com.nordeza.gkwxhd.dotread.entity;

import java.io.Serializable;

/**
 * A word or sentence handed to spoken-English scoring: type 0 scores a word, 1 a sentence.
 */
public class TranslateBean implements Serializable {
    public String word;
    public String translation;
    public String american_phonetic_audio_url;
    public int type;

    public void setWord(String word) {
        this.word = word;
    }

    public void setAmerican_phonetic_audio_url(String american_phonetic_audio_url) {
        this.american_phonetic_audio_url = american_phonetic_audio_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
