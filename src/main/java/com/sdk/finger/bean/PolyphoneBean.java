/*
 * Serializable entry for one reading of a character: audio and pinyin strings, synonym and antonym
 * arrays, and lists of explanations, examples and combined words, the last two held as nested
 * types. Every field is stored and returned as given, with no copying or checks.
 */
package com.sdk.finger.bean;

import java.io.Serializable;
import java.util.List;

public class PolyphoneBean implements Serializable {
    private static final long serialVersionUID = 4669415553085210797L;
    private String audio;
    private String pinyin;
    /**
     * The arrays are kept by reference, so a caller that changes an element after setSynonyms or
     * setAntonyms also changes what this bean serializes.
     */
    private String[] synonyms;
    private String[] antonyms;
    private List<String> explanations;
    private List<Examples> examples;
    private List<CombineWordsItme> combineWords;


    /**
     * Must stay Serializable. A non-empty combineWords list is written with the outer bean, and an
     * element that could not be serialized would make serialization throw
     * NotSerializableException. It holds a type string and a word string.
     */
    public static class CombineWordsItme implements Serializable {
        public String getType() {
            return type;
        }

        public String getWord() {
            return word;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWord(String word) {
            this.word = word;
        }

        private String type;
        private String word;
    }

    /**
     * Also Serializable for the same reason, since it is stored in the examples list. It holds a
     * pair of strings named cn and en.
     */
    public static class Examples implements Serializable {
        public String getCn() {
            return cn;
        }

        public String getEn() {
            return en;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setEn(String en) {
            this.en = en;
        }

        private String cn;
        private String en;
    }


    public String[] getAntonyms() {
        return antonyms;
    }

    public String getAudio() {
        return audio;
    }

    public List<CombineWordsItme> getCombineWords() {
        return combineWords;
    }

    public List<Examples> getExamples() {
        return examples;
    }

    public List<String> getExplanations() {
        return explanations;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String[] getSynonyms() {
        return synonyms;
    }



    public void setAntonyms(String[] antonyms) {
        this.antonyms = antonyms;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setCombineWords(List<CombineWordsItme> combineWords) {
        this.combineWords = combineWords;
    }

    public void setExamples(List<Examples> examples) {
        this.examples = examples;
    }

    public void setExplanations(List<String> explanations) {
        this.explanations = explanations;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSynonyms(String[] synonyms) {
        this.synonyms = synonyms;
    }
}
