/*
 * Generic data holder for a dictionary entry. It holds the word and its audio, pinyin, English and
 * US phonetics with audio, example pairs, synonyms, antonyms, explanations, and fields named for
 * past participle, noun plurals, polyphones, radicals and structure. The type parameter T sets
 * only the element type of the explanations list; every other field has a fixed type. Setters
 * store the given references and getters return them, so lists are shared with the caller, not
 * copied.
 */
package com.sdk.finger.bean;

import java.util.List;

/**
 * The class never looks inside the explanations elements, so any T works.
 */
public class InfoBean<T> {
    private String explanationAudio;
    private String pinyin;
    private List<ExamplesBean> examples;
    private List<String> synonyms;
    private List<String> antonyms;
    /**
     * The only field whose type depends on T.
     */
    private List<T> explanations;
    private List<String> copy;
    private String wordAudio;
    private String word;
    private String phoneticEn;
    private String phoneticEnAudio;
    private String phoneticUs;
    private String phoneticUsAudio;
    private String pastParticiple;
    private List<PolyphoneBean> polyphone;
    private String radicals;
    private String structure;
    private String nounPlurals;

    public List<String> getAntonyms() {
        return antonyms;
    }

    public List<String> getCopy() {
        return copy;
    }

    public List<ExamplesBean> getExamples() {
        return examples;
    }

    public String getExplanationAudio() {
        return explanationAudio;
    }

    /**
     * Returns the stored list itself; changes made through it are visible in this object.
     */
    public List<T> getExplanations() {
        return explanations;
    }

    public String getNounPlurals() {
        return nounPlurals;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    public String getPhoneticEn() {
        return phoneticEn;
    }

    public String getPhoneticEnAudio() {
        return phoneticEnAudio;
    }

    public String getPhoneticUs() {
        return phoneticUs;
    }

    public String getPhoneticUsAudio() {
        return phoneticUsAudio;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<PolyphoneBean> getPolyphone() {
        return polyphone;
    }

    public String getRadicals() {
        return radicals;
    }

    public String getStructure() {
        return structure;
    }

    public List<String> getSynonyms() {
        return synonyms;
    }

    public String getWord() {
        return word;
    }

    public String getWordAudio() {
        return wordAudio;
    }

    public void setAntonyms(List<String> antonyms) {
        this.antonyms = antonyms;
    }

    public void setCopy(List<String> copy) {
        this.copy = copy;
    }

    public void setExamples(List<ExamplesBean> examples) {
        this.examples = examples;
    }

    public void setExplanationAudio(String explanationAudio) {
        this.explanationAudio = explanationAudio;
    }

    public void setExplanations(List<T> explanations) {
        this.explanations = explanations;
    }

    public void setNounPlurals(String nounPlurals) {
        this.nounPlurals = nounPlurals;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    /**
     * Returns this for chaining, as setPhoneticEnAudio and setPhoneticUsAudio do. setPhoneticUs
     * returns void, so a chain cannot continue through it.
     */
    public InfoBean<T> setPhoneticEn(String phoneticEn) {
        this.phoneticEn = phoneticEn;
        return this;
    }

    public InfoBean<T> setPhoneticEnAudio(String phoneticEnAudio) {
        this.phoneticEnAudio = phoneticEnAudio;
        return this;
    }

    public void setPhoneticUs(String phoneticUs) {
        this.phoneticUs = phoneticUs;
    }

    public InfoBean<T> setPhoneticUsAudio(String phoneticUsAudio) {
        this.phoneticUsAudio = phoneticUsAudio;
        return this;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPolyphone(List<PolyphoneBean> polyphone) {
        this.polyphone = polyphone;
    }

    public void setRadicals(String radicals) {
        this.radicals = radicals;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public void setSynonyms(List<String> synonyms) {
        this.synonyms = synonyms;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setWordAudio(String wordAudio) {
        this.wordAudio = wordAudio;
    }

    /**
     * Prints only the nine fields from explanationAudio to word. The phonetic, participle, plural,
     * polyphone, radicals and structure fields are left out, so two objects that differ only there
     * print the same.
     */
    @Override
    public String toString() {
        return "InfoBean{" +
                "explanationAudio='" + explanationAudio + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", examples=" + examples +
                ", synonyms=" + synonyms +
                ", antonyms=" + antonyms +
                ", explanations=" + explanations +
                ", copy=" + copy +
                ", wordAudio='" + wordAudio + '\'' +
                ", word='" + word + '\'' +
                '}';
    }

    /**
     * One example entry: en and cn hold texts, and enAudio and cnAudio hold an audio string for
     * each side.
     */
    public static class ExamplesBean {
        private String cnAudio;
        private String enAudio;
        private String en;
        private String cn;

        public String getCn() {
            return cn;
        }

        public String getCnAudio() {
            return cnAudio;
        }

        public String getEn() {
            return en;
        }

        public String getEnAudio() {
            return enAudio;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCnAudio(String cnAudio) {
            this.cnAudio = cnAudio;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public void setEnAudio(String enAudio) {
            this.enAudio = enAudio;
        }

        /**
         * Lists all four fields with their values in quotes.
         */
        @Override
        public String toString() {
            return "ExamplesBean{" +
                    "cnAudio='" + cnAudio + '\'' +

                    "enAudio='" + enAudio + '\'' +
                    "en='" + en + '\'' +
                    ", cn='" + cn + '\'' +
                    '}';
        }
    }
}
