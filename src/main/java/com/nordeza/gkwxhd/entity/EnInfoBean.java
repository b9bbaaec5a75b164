/*
 * Holds one dictionary entry as a Serializable bean with plain getters and setters: the word,
 * pinyin, stroke, structure and radical strings, two phonetic strings each with its own audio
 * string, a set of inflected forms, and lists of polyphone entries, synonyms, antonyms, copy
 * strings, explanations and examples. No accessor validates or copies anything, so fields never
 * set stay null and lists are shared by reference with whoever passed them in. Two nested types
 * are declared, Explanations and ExamplesBean, and toString reports only part of the state.
 */
package com.nordeza.gkwxhd.entity;

import com.sdk.finger.bean.PolyphoneBean;

import java.io.Serializable;
import java.util.List;

public class EnInfoBean implements Serializable {

    /**
     * Each audio field is its own String next to the text it accompanies; none is derived from
     * another field.
     */
    private String phoneticUsAudio;
    private String word;
    /**
     * Kept as a String, so a caller needing a count must parse it, and a non-numeric value is not
     * caught here.
     */
    private String strokesNum;
    private String structure;
    private String radicals;
    private String phoneticUs;
    /**
     * The inflection fields from verb through thirdSingular are independent strings; nothing here
     * ties them together or checks that they are filled as a set.
     */
    private String verb;
    private String preterit;
    private String adjective;
    private String pastParticiple;
    private String presentParticiple;
    private String comparativeDegree;
    private String superlativeDegree;
    private String nounPlurals;
    private String thirdSingular;
    private String phoneticEn;
    /**
     * Elements come from com.sdk.finger.bean, so Java serialization of this bean needs
     * PolyphoneBean to be serializable as well.
     */
    private List<PolyphoneBean> polyphone;
    private List<String> antonyms;
    private List<String> synonyms;
    private List<String> copy;
    private List<Explanations> explanations;
    private String pinyin;
    /**
     * Element type is WordInfoBean.ExamplesBean, declared outside this class, not the nested
     * ExamplesBean below; the two are distinct types and cannot stand in for each other.
     */
    private List<WordInfoBean.ExamplesBean> examples;
    private String phoneticEnAudio;
    private String explanationAudio;
    private String wordAudio;

    public String getPhoneticEnAudio() {
        return phoneticEnAudio;
    }

    public void setPhoneticEnAudio(String phoneticEnAudio) {
        this.phoneticEnAudio = phoneticEnAudio;
    }

    public String getPhoneticEn() {
        return phoneticEn;
    }

    public void setPhoneticEn(String phoneticEn) {
        this.phoneticEn = phoneticEn;
    }

    public String getPresentParticiple() {
        return presentParticiple;
    }

    public void setPresentParticiple(String presentParticiple) {
        this.presentParticiple = presentParticiple;
    }

    public String getPhoneticUsAudio() {
        return phoneticUsAudio;
    }

    public void setPhoneticUsAudio(String phoneticUsAudio) {
        this.phoneticUsAudio = phoneticUsAudio;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getSuperlativeDegree() {
        return superlativeDegree;
    }

    public void setSuperlativeDegree(String superlativeDegree) {
        this.superlativeDegree = superlativeDegree;
    }

    public String getThirdSingular() {
        return thirdSingular;
    }

    public void setThirdSingular(String thirdSingular) {
        this.thirdSingular = thirdSingular;
    }

    public String getAdjective() {
        return adjective;
    }

    public void setAdjective(String adjective) {
        this.adjective = adjective;
    }

    public String getPreterit() {
        return preterit;
    }

    public void setPreterit(String preterit) {
        this.preterit = preterit;
    }

    public String getComparativeDegree() {
        return comparativeDegree;
    }

    public void setComparativeDegree(String comparativeDegree) {
        this.comparativeDegree = comparativeDegree;
    }

    public String getExplanationAudio() {
        return explanationAudio;
    }

    public void setExplanationAudio(String explanationAudio) {
        this.explanationAudio = explanationAudio;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<WordInfoBean.ExamplesBean> getExamples() {
        return examples;
    }

    public void setExamples(List<WordInfoBean.ExamplesBean> examples) {
        this.examples = examples;
    }

    public List<String> getSynonyms() {
        return synonyms;
    }

    public void setSynonyms(List<String> synonyms) {
        this.synonyms = synonyms;
    }

    public List<String> getAntonyms() {
        return antonyms;
    }

    public void setAntonyms(List<String> antonyms) {
        this.antonyms = antonyms;
    }

    public List<Explanations> getExplanations() {
        return explanations;
    }

    public void setExplanations(List<Explanations> explanations) {
        this.explanations = explanations;
    }

    public List<String> getCopy() {
        return copy;
    }

    public void setCopy(List<String> copy) {
        this.copy = copy;
    }

    public String getWordAudio() {
        return wordAudio;
    }

    public void setWordAudio(String wordAudio) {
        this.wordAudio = wordAudio;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getStrokesNum() {
        return strokesNum;
    }

    public void setStrokesNum(String strokesNum) {
        this.strokesNum = strokesNum;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getRadicals() {
        return radicals;
    }

    public void setRadicals(String radicals) {
        this.radicals = radicals;
    }

    public List<PolyphoneBean> getPolyphone() {
        return polyphone;
    }

    public void setPolyphone(List<PolyphoneBean> polyphone) {
        this.polyphone = polyphone;
    }

    public String getPhoneticUs() {
        return phoneticUs;
    }

    public void setPhoneticUs(String phoneticUs) {
        this.phoneticUs = phoneticUs;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    public String getNounPlurals() {
        return nounPlurals;
    }

    public void setNounPlurals(String nounPlurals) {
        this.nounPlurals = nounPlurals;
    }

    /**
     * Holds cn and en text with an audio string for each; it does not implement Serializable,
     * unlike Explanations.
     */
    public static class ExamplesBean {

        private String cn;
        private String en;
        private String cnAudio;
        private String enAudio;

        public String getCnAudio() {
            return cnAudio;
        }

        public void setCnAudio(String cnAudio) {
            this.cnAudio = cnAudio;
        }

        public String getEnAudio() {
            return enAudio;
        }

        public void setEnAudio(String enAudio) {
            this.enAudio = enAudio;
        }

        public String getEn() {
            return en;
        }

        public void setEn(String en) {
            this.en = en;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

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

    /**
     * Implements Serializable because the outer bean holds a list of these, and Java serialization
     * of that list needs each element to be serializable. Fields are public and also have
     * accessors, so either route reads the same values.
     */
    public static class Explanations implements Serializable {

        public String pos;
        public String meaning;

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getMeaning() {
            return meaning;
        }

        public void setMeaning(String meaning) {
            this.meaning = meaning;
        }
    }

    @Override
    public String toString() {
        // Leaves out the phonetics, inflected forms, strokes, structure, radicals and polyphone
        // list, so logged output does not show them; the prefix reads InfoBean, not the class
        // name.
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
}
