/*
 * Reads a past word record as a list of answers, each with its own score, audio links and a log of
 * engine results. Unlike the sentence detail, each log entry holds the result directly as an
 * untyped map, so a single getResult() step reaches it and every score inside is read by key.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * myAnswerDetail(userStudyResultId)：一次单词跟读记录里每个单词的参考文本、得分、原声/录音地址和评测结果（评测结果原样保存）
 */
public class EngWordDetailBean {
    private List<MyAnswerDetailBean> myAnswerDetail;

    public List<MyAnswerDetailBean> getMyAnswerDetail() {
        return myAnswerDetail;
    }

    public void setMyAnswerDetail(List<MyAnswerDetailBean> myAnswerDetail) {
        this.myAnswerDetail = myAnswerDetail;
    }

    /**
     * The int overall here sits beside the overall inside each logged result map, and nothing in
     * this class keeps them in step.
     */
    public static class MyAnswerDetailBean {
        private String refText;
        private int overall;
        private String playUrl;
        private String audioUrl;
        private List<EvaluatingResultLogBean> evaluatingResultLog;

        public String getRefText() {
            return refText;
        }

        public void setRefText(String refText) {
            this.refText = refText;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public List<EvaluatingResultLogBean> getEvaluatingResultLog() {
            return evaluatingResultLog;
        }

        public void setEvaluatingResultLog(List<EvaluatingResultLogBean> evaluatingResultLog) {
            this.evaluatingResultLog = evaluatingResultLog;
        }

        public static class EvaluatingResultLogBean {
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            /**
             * Adds no methods, so values come back as Object and need a key lookup and a cast, for
             * example get("overall") followed by a Number check; a missing key gives null.
             */
            public static class ResultBean extends LinkedHashMap<String, Object> {
            }
        }
    }
}
