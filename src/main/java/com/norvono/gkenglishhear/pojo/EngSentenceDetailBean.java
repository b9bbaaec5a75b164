/*
 * Reads a past record as a deep typed tree. Each answer carries its own overall score and audio
 * links plus a log of engine results, and each logged result nests a second result object holding
 * the scores, a fluency object and word-level details down to phones. To reach a phone score a
 * caller walks
 * myAnswerDetail.get(i).getEvaluatingResultLog().get(j).getResult().getResult().getDetails().get(k).getPhone().get(m).getScore(),
 * and any reference level missing from the JSON is null. Gson's SerializedName maps the JSON key
 * char, which is a Java keyword, onto the charX fields.
 */
package com.norvono.gkenglishhear.pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * myAnswerDetail(userStudyResultId)：一次句子跟读/角色扮演记录里每句的参考文本、得分、原声/录音地址和评测结果
 */
public class EngSentenceDetailBean {
    /**
     * Stays null if never set.
     */
    private List<MyAnswerDetailBean> myAnswerDetail;

    public List<MyAnswerDetailBean> getMyAnswerDetail() {
        return myAnswerDetail;
    }

    public void setMyAnswerDetail(List<MyAnswerDetailBean> myAnswerDetail) {
        this.myAnswerDetail = myAnswerDetail;
    }

    /**
     * One answered sentence. Its top-level overall is an int kept beside the overall inside the
     * nested result, and nothing in this class keeps the two equal.
     */
    public static class MyAnswerDetailBean {
        private String refText;
        private int overall;
        private String playUrl;
        private String audioUrl;
        /**
         * A list, so one sentence can carry several engine results; entries keep the order in
         * which the list was filled.
         */
        private List<EvaluatingResultLogBean> evaluatingResultLog;
        /**
         * Has a getter but no setter, so code outside this class can read it but not set it.
         */
        private String dialog_id;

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

        public String getDialog_id() {
            return dialog_id;
        }

        public List<EvaluatingResultLogBean> getEvaluatingResultLog() {
            return evaluatingResultLog;
        }

        public void setEvaluatingResultLog(List<EvaluatingResultLogBean> evaluatingResultLog) {
            this.evaluatingResultLog = evaluatingResultLog;
        }

        /**
         * Adds one level of wrapping: its only field is the result object, so every path into the
         * scores goes through two getResult() calls.
         */
        public static class EvaluatingResultLogBean {
            private ResultBeanX result;

            public ResultBeanX getResult() {
                return result;
            }

            public void setResult(ResultBeanX result) {
                this.result = result;
            }

            /**
             * The X suffix keeps this outer result apart from the nested ResultBean. It repeats
             * audioUrl and refText at this level, separate from the answer's own fields.
             */
            public static class ResultBeanX {
                private String audioUrl;
                private String refText;
                private ResultBean result;

                public String getAudioUrl() {
                    return audioUrl;
                }

                public void setAudioUrl(String audioUrl) {
                    this.audioUrl = audioUrl;
                }

                public String getRefText() {
                    return refText;
                }

                public void setRefText(String refText) {
                    this.refText = refText;
                }

                public ResultBean getResult() {
                    return result;
                }

                public void setResult(ResultBean result) {
                    this.result = result;
                }

                /**
                 * overall, integrity and accuracy are ints while fluency is an object, so JSON
                 * that sends fluency as a bare number will not map into this field.
                 */
                public static class ResultBean {
                    private int overall;
                    private int integrity;
                    private int accuracy;
                    private FluencyBean fluency;
                    /**
                     * Word-level entries; null if never set, so check before iterating.
                     */
                    private List<DetailsBean> details;

                    public int getOverall() {
                        return overall;
                    }

                    public void setOverall(int overall) {
                        this.overall = overall;
                    }

                    public int getIntegrity() {
                        return integrity;
                    }

                    public void setIntegrity(int integrity) {
                        this.integrity = integrity;
                    }

                    public int getAccuracy() {
                        return accuracy;
                    }

                    public void setAccuracy(int accuracy) {
                        this.accuracy = accuracy;
                    }

                    public FluencyBean getFluency() {
                        return fluency;
                    }

                    public void setFluency(FluencyBean fluency) {
                        this.fluency = fluency;
                    }

                    public List<DetailsBean> getDetails() {
                        return details;
                    }

                    public void setDetails(List<DetailsBean> details) {
                        this.details = details;
                    }

                    /**
                     * Wraps fluency's own overall score, so the value is read as
                     * getFluency().getOverall(), and getFluency() itself may be null.
                     */
                    public static class FluencyBean {
                        private int overall;

                        public int getOverall() {
                            return overall;
                        }

                        public void setOverall(int overall) {
                            this.overall = overall;
                        }
                    }

                    public static class DetailsBean {
                        /**
                         * char is a reserved word in Java and cannot be a field name, so Gson maps
                         * the JSON key char onto charX; renaming charX keeps the mapping, but
                         * dropping the annotation breaks it.
                         */
                        @SerializedName("char")
                        private String charX;
                        /**
                         * A double, unlike the int scores above, so a fractional score such as
                         * 72.5 keeps its fraction here.
                         */
                        private double score;
                        private int dp_type;
                        private int is_pause;
                        private int liaisonscore;
                        private int tonescore;
                        private int toneref;
                        /**
                         * Phone-level entries under this word; null if never set.
                         */
                        private List<PhoneBean> phone;

                        public String getCharX() {
                            return charX;
                        }

                        public void setCharX(String charX) {
                            this.charX = charX;
                        }

                        public double getScore() {
                            return score;
                        }

                        public void setScore(double score) {
                            this.score = score;
                        }

                        public int getDp_type() {
                            return dp_type;
                        }

                        public void setDp_type(int dp_type) {
                            this.dp_type = dp_type;
                        }

                        public int getIs_pause() {
                            return is_pause;
                        }

                        public void setIs_pause(int is_pause) {
                            this.is_pause = is_pause;
                        }

                        public int getLiaisonscore() {
                            return liaisonscore;
                        }

                        public void setLiaisonscore(int liaisonscore) {
                            this.liaisonscore = liaisonscore;
                        }

                        public int getTonescore() {
                            return tonescore;
                        }

                        public void setTonescore(int tonescore) {
                            this.tonescore = tonescore;
                        }

                        public int getToneref() {
                            return toneref;
                        }

                        public void setToneref(int toneref) {
                            this.toneref = toneref;
                        }

                        public List<PhoneBean> getPhone() {
                            return phone;
                        }

                        public void setPhone(List<PhoneBean> phone) {
                            this.phone = phone;
                        }

                        /**
                         * Phone-level entry with its own char mapping and a double score; phid is
                         * kept as a String.
                         */
                        public static class PhoneBean {
                            /**
                             * Same reason as on DetailsBean: char is a Java keyword, so the key is
                             * mapped onto charX.
                             */
                            @SerializedName("char")
                            private String charX;
                            private String phid;
                            private double score;

                            public String getCharX() {
                                return charX;
                            }

                            public void setCharX(String charX) {
                                this.charX = charX;
                            }

                            public String getPhid() {
                                return phid;
                            }

                            public void setPhid(String phid) {
                                this.phid = phid;
                            }

                            public double getScore() {
                                return score;
                            }

                            public void setScore(double score) {
                                this.score = score;
                            }
                        }
                    }
                }
            }
        }
    }
}
