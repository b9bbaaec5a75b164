/*
 * Serializable model of a server reply holding a status code, a global id, a message and three
 * optional sections named asr, nlp and tts. The nlp section nests an intent with a parameter map
 * and a list of results. Each result wraps a values object with text, media strings, an action and
 * ids. Every type is a plain getter/setter holder with no validation. The toString methods differ:
 * the top level prints only its scalars, while NlpResponse, ResultsBean and ValuesBean call
 * toString on their child objects.
 */
package com.brabevio.server.config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseResp implements Serializable {
    private static final String TAG = "BaseResp";
    /**
     * Each section stays null until set; nothing requires any of the three to be present.
     */
    private AsrResponse asrResponse;
    private int code;
    private String globalId;
    private String message;
    private NlpResponse nlpResponse;
    private TtsResponse ttsResponse;

    /**
     * Declared static, so it can be created and serialized without an enclosing BaseResp instance.
     */
    public static class NlpResponse implements Serializable {
        private IntentBean intent;
        private List<ResultsBean> results;

        /**
         * Intent record: a result code, an operate state, a name and a free-form parameter map.
         */
        public static class IntentBean implements Serializable {
            private int code;
            private String intentName;
            private int operateState;
            /**
             * Values are typed Object, so readers must cast each entry to the type they expect.
             */
            private Map<String, Object> parameters;

            public int getCode() {
                return this.code;
            }

            public String getIntentName() {
                return this.intentName;
            }

            public int getOperateState() {
                return this.operateState;
            }

            public Map<String, Object> getParameters() {
                // Returns the stored map itself, so changes made through it change this intent.
                return this.parameters;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setIntentName(String intentName) {
                this.intentName = intentName;
            }

            public void setOperateState(int operateState) {
                this.operateState = operateState;
            }

            public void setParameters(Map<String, Object> parameters) {
                this.parameters = parameters;
            }

            @Override
            public String toString() {
                // Omits the parameters map; only code, operateState and intentName appear.
                return "IntentBean{code=" + this.code + ", operateState=" + this.operateState + ", intentName=\'" + this.intentName + '\'' + '}';
            }
        }

        /**
         * One result entry: a group number, a type string and its values object.
         */
        public static class ResultsBean implements Serializable {
            private int groupType;
            private String resultType;
            private ValuesBean values;

            /**
             * Payload of one result; every field is optional and starts as null or 0.
             */
            public static class ValuesBean implements Serializable {
                /**
                 * ActionBean here resolves to the nested type declared below, because a member
                 * class shadows the package-level class of the same name.
                 */
                private ActionBean action;
                private int emotionId;
                private String identifier;
                private String image;
                private String news;
                private String reaply;
                private int sentenceId;
                private String text;
                private String ttsStreamId;
                private List<String> ttsUrl;
                private String url;
                private String video;
                private String voice;

                /**
                 * A nested type that is distinct from com.brabevio.server.config.ActionBean. The two
                 * have the same fields but cannot be assigned to each other.
                 */
                public static class ActionBean implements Serializable {
                    private String action;
                    private String emotion;

                    public String getAction() {
                        return this.action;
                    }

                    public String getEmotion() {
                        return this.emotion;
                    }

                    public void setAction(String action) {
                        this.action = action;
                    }

                    public void setEmotion(String emotion) {
                        this.emotion = emotion;
                    }

                    @Override
                    public String toString() {
                        // Same layout as the package-level ActionBean's toString: emotion first,
                        // then action.
                        return "ActionBean{emotion=\'" + this.emotion + '\'' + ", action=\'" + this.action + '\'' + '}';
                    }
                }

                /**
                 * The accessors use the name actionBean while the field is named action; both
                 * refer to the nested type.
                 */
                public ActionBean getActionBean() {
                    return this.action;
                }

                public int getEmotionId() {
                    return this.emotionId;
                }

                public String getIdentifier() {
                    return this.identifier;
                }

                public String getImage() {
                    return this.image;
                }

                public String getNews() {
                    return this.news;
                }

                public String getReaply() {
                    return this.reaply;
                }

                public int getSentenceId() {
                    return this.sentenceId;
                }

                public String getText() {
                    return this.text;
                }

                public String getTtsStreamId() {
                    return this.ttsStreamId;
                }

                public List<String> getTtsUrl() {
                    // Returns the stored list itself; a caller that changes it changes this
                    // object.
                    return this.ttsUrl;
                }

                public String getUrl() {
                    return this.url;
                }

                public String getVideo() {
                    return this.video;
                }

                public String getVoice() {
                    return this.voice;
                }

                public void setActionBean(ActionBean actionBean) {
                    this.action = actionBean;
                }

                public void setEmotionId(int emotionId) {
                    this.emotionId = emotionId;
                }

                public void setIdentifier(String identifier) {
                    this.identifier = identifier;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setNews(String news) {
                    this.news = news;
                }

                public void setReaply(String reaply) {
                    this.reaply = reaply;
                }

                public void setSentenceId(int sentenceId) {
                    this.sentenceId = sentenceId;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setTtsStreamId(String ttsStreamId) {
                    this.ttsStreamId = ttsStreamId;
                }

                public void setTtsUrl(List<String> ttsUrl) {
                    this.ttsUrl = ttsUrl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setVideo(String video) {
                    this.video = video;
                }

                public void setVoice(String voice) {
                    this.voice = voice;
                }

                @Override
                public String toString() {
                    // Calls toString on action directly, so action must be set or this throws
                    // NullPointerException; null strings and a null ttsUrl simply print as null.
                    return "ValuesBean{ttsUrl=" + this.ttsUrl + ", ttsStreamId=\'" + this.ttsStreamId + '\'' + ", text=\'" + this.text + '\'' + ", voice=\'" + this.voice + '\'' + ", video=\'" + this.video + '\'' + ", url=\'" + this.url + '\'' + ", image=\'" + this.image + '\'' + ", reaply=\'" + this.reaply + '\'' + ", news=\'" + this.news + '\'' + ", emotionId=" + this.emotionId + ", sentenceId=" + this.sentenceId + ", identifier=\'" + this.identifier + '\'' + ", actionBean=" + this.action.toString() + '}';
                }
            }

            public int getGroupType() {
                return this.groupType;
            }

            public String getResultType() {
                return this.resultType;
            }

            public ValuesBean getValues() {
                return this.values;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public void setResultType(String resultType) {
                this.resultType = resultType;
            }

            public void setValues(ValuesBean valuesBean) {
                this.values = valuesBean;
            }

            @Override
            public String toString() {
                // Calls toString on values directly, so a ResultsBean without values makes this
                // throw NullPointerException.
                return "ResultsBean{groupType=" + this.groupType + ", resultType=\'" + this.resultType + '\'' + ", values=" + this.values.toString() + '}';
            }
        }

        public IntentBean getIntent() {
            return this.intent;
        }

        /**
         * Returns the stored list, which is null until setResults is called, so iterating it needs
         * a null check.
         */
        public List<ResultsBean> getResults() {
            return this.results;
        }

        public void setIntent(IntentBean intentBean) {
            this.intent = intentBean;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        @Override
        public String toString() {
            // Needs both intent and results set, or this throws NullPointerException. results
            // prints through the list's own toString, which calls each ResultsBean's toString and,
            // through it, each ValuesBean's.
            return "NlpResponse{intent=" + this.intent.toString() + ", results=" + this.results.toString() + '}';
        }
    }

    /**
     * Section with two id strings, an int state and a value string; nextBinarysId is the one field
     * it has beyond AsrResponse.
     */
    public static class TtsResponse implements Serializable {
        private String binarysId;
        private String nextBinarysId;
        private int state;
        private String value;

        public String getBinarysId() {
            return this.binarysId;
        }

        public String getNextBinarysId() {
            return this.nextBinarysId;
        }

        public int getState() {
            return this.state;
        }

        public String getValue() {
            return this.value;
        }

        public void setBinarysId(String binarysId) {
            this.binarysId = binarysId;
        }

        public void setNextBinarysId(String nextBinarysId) {
            this.nextBinarysId = nextBinarysId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Strings are wrapped in single quotes, and a null field prints as null inside them.
            return "TtsResponse{binarysId=\'" + this.binarysId + '\'' + ", nextBinarysId=\'" + this.nextBinarysId + '\'' + ", state=" + this.state + ", value=\'" + this.value + '\'' + '}';
        }
    }

    /**
     * Same shape as TtsResponse without nextBinarysId; its toString labels itself AsrResponseBean.
     */
    public static class AsrResponse implements Serializable {
        private String binarysId;
        private int state;
        private String value;

        public String getBinarysId() {
            return this.binarysId;
        }

        public int getState() {
            return this.state;
        }

        public String getValue() {
            return this.value;
        }

        public void setBinarysId(String binarysId) {
            this.binarysId = binarysId;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "AsrResponseBean{binarysId=\'" + this.binarysId + '\'' + ", state=" + this.state + ", value=\'" + this.value + '\'' + '}';
        }
    }

    public AsrResponse getAsrResponse() {
        return this.asrResponse;
    }

    public int getCode() {
        return this.code;
    }

    public String getGlobalId() {
        return this.globalId;
    }

    public String getMessage() {
        return this.message;
    }

    public NlpResponse getNlpResponse() {
        return this.nlpResponse;
    }

    public TtsResponse getTtsResponse() {
        return this.ttsResponse;
    }

    public void setAsrResponse(AsrResponse asrResponse) {
        this.asrResponse = asrResponse;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNlpResponse(NlpResponse nlpResponse) {
        this.nlpResponse = nlpResponse;
    }

    public void setTtsResponse(TtsResponse ttsResponse) {
        this.ttsResponse = ttsResponse;
    }

    @Override
    public String toString() {
        // Prints only code, globalId and message, so it never touches the three sections and works
        // whatever they hold.
        return "BaseResp{code=" + this.code + ", globalId=\'" + this.globalId + '\'' + ", message=\'" + this.message + '\'' + '}';
    }
}
