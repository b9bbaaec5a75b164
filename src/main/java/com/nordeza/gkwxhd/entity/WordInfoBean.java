/*
 * Holds parsed word data for one English word or Chinese character as plain mutable fields: text
 * and audio, pinyin and phonetic strings, word forms, character structure, stroke count and
 * radicals, plus lists of examples, synonyms, antonyms, explanations and copy text. Examples use
 * the nested ExamplesBean, and polyphone readings use the imported PolyphoneBean. Explanations are
 * typed by the class parameter T, so the caller picks their element type. Nothing is computed or
 * validated, and every getter returns the field as last set, or null until then.
 */
package com.nordeza.gkwxhd.entity;

import com.sdk.finger.bean.PolyphoneBean;

import java.io.Serializable;
import java.util.List;

/**
 * @detail 单词解析类
 */
public class WordInfoBean<T> {

    /**
     * Static nested, so an example can be built without a WordInfoBean instance and holds no
     * reference to one. It pairs an English text and a Chinese text, each with its own audio
     * string.
     */
    public static class ExamplesBean implements Serializable {
        /**
         * cnAudio :
         * enAudio :
         * en :
         * cn :
         */

        private String cnAudio;
        private String enAudio;
        private String en;
        private String cn;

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
            // Prints all four fields in declaration order. String concatenation turns null fields
            // into the text null, so the call does not fail on unset values.
            return "ExamplesBean{" +
                    "cnAudio='" + cnAudio + '\'' +
                    ", enAudio='" + enAudio + '\'' +
                    ", en='" + en + '\'' +
                    ", cn='" + cn + '\'' +
                    '}';
        }
    }

    /**
     * Accessors for the phonetic and word-form fields declared further down; each one only reads
     * or replaces the stored string.
     */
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

    /**
     * 英文的复数形式
     */
    private String nounPlurals;
    /**
     * 动词的过去分词
     */
    private String pastParticiple;
    /**
     * 音标
     */
    private String phoneticUs;
    /**
     * 多音字
     */
    private List<PolyphoneBean> polyphone;

    /**
     * 汉字结构
     */
    private String structure;

    /**
     * 汉字笔画数
     */
    private String strokesNum;
    /**
     *  汉字偏旁部首
     */
    private String radicals;


    /**
     * 解释音频
     */
    private String explanationAudio;
    /**
     * 拼音
     */
    private String pinyin;
    /**
     * 例句信息
     */
    private List<ExamplesBean> examples;

    /**
     * 同意词
     */
    private List<String> synonyms;
    /**
     * 反意词
     */
    private List<String> antonyms;
    /**
     * 词语解释
     */
    private List<T> explanations;
    /**
     * 词语解析
     */
    private List<String> copy;
    /**
     * 单词读音
     */
    private String wordAudio;
    /**
     * 需要撤对的文字
     */
    private String word;


    /**
     * These ten strings carry no doc comments. Like every other field here they start as null, and
     * their setters store them without any check.
     */
    private String phoneticEn;
    private String phoneticEnAudio;
    private String verb;
    private String presentParticiple;
    private String comparativeDegree;
    private String superlativeDegree;
    private String thirdSingular;
    private String adjective;
    private String preterit;
    private String phoneticUsAudio;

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
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean. The same holds for every list getter in the class.
     */
    public List<ExamplesBean> getExamples() {
        return examples;
    }

    /**
     * Keeps the caller's list reference as it is, so a later change to that list shows through
     * getExamples.
     */
    public void setExamples(List<ExamplesBean> examples) {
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

    /**
     * The element type follows the class parameter T, so a WordInfoBean<String> yields a
     * List<String>; with a raw WordInfoBean the list is untyped.
     */
    public List<T> getExplanations() {
        return explanations;
    }

    public void setExplanations(List<T> explanations) {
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

    /**
     * The stroke count is kept as text, not a number. A caller that needs arithmetic must parse it
     * and handle a null or non-numeric value itself.
     */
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

    /**
     * Returns the stored PolyphoneBean list for characters with several readings, by reference
     * like the other list getters.
     */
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

    @Override
    public String toString() {
        // Prints only nine fields: explanationAudio, pinyin, the five lists other than polyphone,
        // wordAudio and word. The phonetic, word-form and character fields never appear in the
        // output, and the label reads InfoBean.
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
