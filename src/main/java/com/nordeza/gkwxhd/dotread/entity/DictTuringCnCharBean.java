/*
 * Gson model for one Chinese character: radicals, stroke count and order, structure, old form,
 * synonyms and antonyms, with text and audio variants where present, plus a list of readings.
 * Fields are private with plain getters and setters. Each @SerializedName equals its field name,
 * which keeps the JSON keys fixed if a field is renamed. Readings are held in PolyphoneDTO, each
 * with pinyin, explanations, audio and combined words.
 */
package com.nordeza.gkwxhd.dotread.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DictTuringCnCharBean {

    @SerializedName("radicals")
    private String radicals;
    /**
     * Lists are stored and returned by reference and are null when their key is absent from the
     * JSON.
     */
    @SerializedName("synonyms")
    private List<String> synonyms;
    @SerializedName("polyphone")
    private List<PolyphoneDTO> polyphone;
    /**
     * Text and audio versions of a value are separate fields, so one can be present without the
     * other.
     */
    @SerializedName("strokesNumText")
    private String strokesNumText;
    @SerializedName("structure")
    private String structure;
    @SerializedName("radicalsAudio")
    private String radicalsAudio;
    @SerializedName("strokesNumAudio")
    private String strokesNumAudio;
    /**
     * The element type is unknown, so Gson fills this list with its default types: maps for
     * objects, Double for numbers, and strings and booleans as they are.
     */
    @SerializedName("translations")
    private List<?> translations;
    @SerializedName("antonyms")
    private List<String> antonyms;
    @SerializedName("oldWord")
    private String oldWord;
    @SerializedName("strokesOrderText")
    private String strokesOrderText;
    @SerializedName("radicalsText")
    private String radicalsText;
    @SerializedName("strokesOrderAudio")
    private String strokesOrderAudio;
    @SerializedName("word")
    private String word;
    /**
     * Integer rather than int, so it stays null when absent; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("strokesNum")
    private Integer strokesNum;
    /**
     * Stroke order as one string; this class does not parse its format, and strokesOrderText and
     * strokesOrderAudio are separate fields.
     */
    @SerializedName("strokesOrder")
    private String strokesOrder;

    public String getRadicals() {
        return radicals;
    }

    public void setRadicals(String radicals) {
        this.radicals = radicals;
    }

    public List<String> getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(List<String> synonyms) {
        this.synonyms = synonyms;
    }

    public List<PolyphoneDTO> getPolyphone() {
        return polyphone;
    }

    public void setPolyphone(List<PolyphoneDTO> polyphone) {
        this.polyphone = polyphone;
    }

    public String getStrokesNumText() {
        return strokesNumText;
    }

    public void setStrokesNumText(String strokesNumText) {
        this.strokesNumText = strokesNumText;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getRadicalsAudio() {
        return radicalsAudio;
    }

    public void setRadicalsAudio(String radicalsAudio) {
        this.radicalsAudio = radicalsAudio;
    }

    public String getStrokesNumAudio() {
        return strokesNumAudio;
    }

    public void setStrokesNumAudio(String strokesNumAudio) {
        this.strokesNumAudio = strokesNumAudio;
    }

    /**
     * The element type is unspecified, so callers must check each element's type before casting.
     */
    public List<?> getTranslations() {
        return translations;
    }

    public void setTranslations(List<?> translations) {
        this.translations = translations;
    }

    public List<String> getAntonyms() {
        return antonyms;
    }

    public void setAntonyms(List<String> antonyms) {
        this.antonyms = antonyms;
    }

    public String getOldWord() {
        return oldWord;
    }

    public void setOldWord(String oldWord) {
        this.oldWord = oldWord;
    }

    public String getStrokesOrderText() {
        return strokesOrderText;
    }

    public void setStrokesOrderText(String strokesOrderText) {
        this.strokesOrderText = strokesOrderText;
    }

    public String getRadicalsText() {
        return radicalsText;
    }

    public void setRadicalsText(String radicalsText) {
        this.radicalsText = radicalsText;
    }

    public String getStrokesOrderAudio() {
        return strokesOrderAudio;
    }

    public void setStrokesOrderAudio(String strokesOrderAudio) {
        this.strokesOrderAudio = strokesOrderAudio;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * May return null; see the field.
     */
    public Integer getStrokesNum() {
        return strokesNum;
    }

    public void setStrokesNum(Integer strokesNum) {
        this.strokesNum = strokesNum;
    }

    public String getStrokesOrder() {
        return strokesOrder;
    }

    public void setStrokesOrder(String strokesOrder) {
        this.strokesOrder = strokesOrder;
    }

    /**
     * One pronunciation of a character that has several: its pinyin, explanations, audio and
     * combined words.
     */
    public static class PolyphoneDTO {
        @SerializedName("pinyin")
        private String pinyin;
        @SerializedName("explanations")
        private List<String> explanations;
        @SerializedName("audio")
        private String audio;
        /**
         * Each combined word pairs a type string with the word; this class does not fix the
         * allowed type values.
         */
        @SerializedName("combineWords")
        private List<CombineWordsDTO> combineWords;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public List<String> getExplanations() {
            return explanations;
        }

        public void setExplanations(List<String> explanations) {
            this.explanations = explanations;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public List<CombineWordsDTO> getCombineWords() {
            return combineWords;
        }

        /**
         * Stores the given list itself, so later changes to that list show through
         * getCombineWords.
         */
        public void setCombineWords(List<CombineWordsDTO> combineWords) {
            this.combineWords = combineWords;
        }

        public static class CombineWordsDTO {
            @SerializedName("type")
            private String type;
            @SerializedName("word")
            private String word;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }
}
