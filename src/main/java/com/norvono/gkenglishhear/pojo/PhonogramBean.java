/*
 * Gson fills these beans from the raw JSON by matching field names to keys, so a key missing from
 * the response leaves its field null. The wrapper has one nested bean, which holds two URL strings
 * and four lists of small beans (pronunciations, words with audio, phrases and sentences).
 * WordPhonogramVideoCallback parses a response into this class and only checks whether
 * exerciseGetSymbolInfo is null to set a row's video flag. Getters return the stored references,
 * so callers share the same list objects.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * exerciseGetSymbolInfo(symTitle)：一个音标的发音视频、图片，以及字母组合、单词、短语、句子；
 * 没有这个音标时 exerciseGetSymbolInfo 为 null
 */
public class PhonogramBean {
    /**
     * WordPhonogramVideoCallback sets isHaveVideo to true for a word row only when this is
     * non-null, whatever the inner lists contain.
     */
    private ExerciseGetSymbolInfoBean exerciseGetSymbolInfo;

    public ExerciseGetSymbolInfoBean getExerciseGetSymbolInfo() {
        return exerciseGetSymbolInfo;
    }

    public void setExerciseGetSymbolInfo(ExerciseGetSymbolInfoBean exerciseGetSymbolInfo) {
        this.exerciseGetSymbolInfo = exerciseGetSymbolInfo;
    }

    /**
     * Field names must stay identical to the JSON keys, because renaming one silently leaves that
     * value null after parsing.
     */
    public static class ExerciseGetSymbolInfoBean {
        private String videoUrlV2;
        private String picUrl;
        private List<ProBean> pro;
        /**
         * Can be null when the key is absent, and an empty list is also possible, so callers must
         * handle both before indexing.
         */
        private List<WordBean> word;
        private List<PhraseBean> phrase;
        private List<SentBean> sent;

        public String getVideoUrlV2() {
            return videoUrlV2;
        }

        public void setVideoUrlV2(String videoUrlV2) {
            this.videoUrlV2 = videoUrlV2;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public void setPro(List<ProBean> pro) {
            this.pro = pro;
        }

        public List<WordBean> getWord() {
            return word;
        }

        public void setWord(List<WordBean> word) {
            this.word = word;
        }

        public List<PhraseBean> getPhrase() {
            return phrase;
        }

        public void setPhrase(List<PhraseBean> phrase) {
            this.phrase = phrase;
        }

        public List<SentBean> getSent() {
            return sent;
        }

        public void setSent(List<SentBean> sent) {
            this.sent = sent;
        }

        public static class ProBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Each word entry pairs its English text with its own audio URL, while phrases and
         * sentences carry text only.
         */
        public static class WordBean {
            private String en;
            private String audioUrl;

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }
        }

        public static class PhraseBean {
            private String en;

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }
        }

        public static class SentBean {
            private String en;

            public String getEn() {
                return en;
            }

            public void setEn(String en) {
                this.en = en;
            }
        }
    }
}
