/*
 * Data holder for an OCR response. It carries a dictionary result (a dict name plus word,
 * translation and translation audio), an OCR result with a list of strings and an index, a warning
 * code and message, and a content string. Fields are only stored and returned; nothing is
 * validated or derived.
 */
package com.sdk.finger.bean;

import java.util.List;

public class FingerOcrResultBean {

    private ResultBean result;
    private OcrResBean ocrRes;
    /**
     * warnCode and warnMsg are public, so they can be changed directly as well as through the
     * setters. An unset warnCode reads as 0.
     */
    public int warnCode;
    public String warnMsg;
    /**
     * A single string, separate from OcrResBean.content, which is a list.
     */
    private String content;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public OcrResBean getOcrRes() {
        return ocrRes;
    }

    public void setOcrRes(OcrResBean ocrRes) {
        this.ocrRes = ocrRes;
    }

    public int getWarnCode() {
        return warnCode;
    }

    public void setWarnCode(int warnCode) {
        this.warnCode = warnCode;
    }

    public String getWarnMsg() {
        return warnMsg;
    }

    public void setWarnMsg(String warnMsg) {
        this.warnMsg = warnMsg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static class ResultBean {
        /**
         * dict : 欧陆词典
         * info : {"word":"word","translation":"词"}
         */

        private String dict;
        private InfoBean info;

        public String getDict() {
            return dict;
        }

        public void setDict(String dict) {
            this.dict = dict;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Not the top-level InfoBean in this package. This nested class holds only word,
         * translation and translationAudio.
         */
        public static class InfoBean {
            /**
             * word : word
             * translation : 词
             */

            private String word;
            private String translation;
            private String translationAudio;

            public String getWord() {
                return word;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public String getTranslation() {
                return translation;
            }

            public void setTranslation(String translation) {
                this.translation = translation;
            }

            public String getTranslationAudio() {
                return translationAudio;
            }

            public void setTranslationAudio(String translationAudio) {
                this.translationAudio = translationAudio;
            }
        }
    }

    public static class OcrResBean {
        /**
         * content : ["word1","word2","word3","word4","word5"]
         */

        private List<String> content;
        /**
         * Defaults to 0 when unset; nothing here checks it against the size of content.
         */
        private int useIndex;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }

        public int getUseIndex() {
            return useIndex;
        }

        public void setUseIndex(int useIndex) {
            this.useIndex = useIndex;
        }
    }
}
