/*
 * Serializable description of one request: a list of request types, the device id, a streaming-TTS
 * flag, the open and complete binary ids, and the ASR and NLP payloads as nested beans. Integer
 * constants name the values for modes, rates, formats, languages, content types, request types and
 * request codes, but nothing in the class checks a field against them. All state is plain fields
 * behind getters and setters, and the nested beans follow the same pattern.
 */
package com.brabevio.server.config;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared here or in the nested beans, so the runtime computes one from
 * each class's shape. Adding, removing or retyping a field changes it, and data serialized earlier
 * will no longer load.
 */
public class RequestDataBean implements Serializable {

    /**
     * SOURCE retention means this annotation is dropped at compile time and leaves nothing in
     * class files or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AsrModeEnum {

    }

    /**
     * Constant groups overlap in value. ASR_MODE, RATE_8000, PCM, CHINESE, CONTENT_TYPE_TEXT,
     * REQUSET_TYPE_CHAT and REQUSET_CODE_ASR are all 0. An int alone can't show which group it
     * came from, and the compiler won't stop one group's value going into another group's field.
     */
    public final static int ASR_MODE = 0;
    public final static int ASR_CHAT_TTS = 1;
    public final static int ASR_CHAT_NOTTS = 2;
    public final static int ASR_CHAT_TTS_STREAM = 3;

    /**
     * These are codes, not sample rates: RATE_16000 is 1, not 16000, so they must not be used
     * where a rate in hertz is expected.
     */
    public final static int RATE_8000 = 0;
    public final static int RATE_16000 = 1;

    public final static int PCM = 0;
    public final static int OPUS = 1;
    public final static int SPEEX = 2;
    public final static int OPU = 3;

    public final static int CHINESE = 0;
    public final static int ENGLISH = 1;


    /**
     * Content types skip 3: TEXT 0, IMG 1, ASR 2, then NLP 4 and SKILL 5.
     */
    public final static int CONTENT_TYPE_TEXT = 0;
    public final static int CONTENT_TYPE_IMG = 1;
    /**
     * CONTENT_TYPE_ASR is 2 while REQUSET_TYPE_ASR is 3, yet both NLP entries are 4, so same-named
     * content and request types don't always share a value.
     */
    public final static int CONTENT_TYPE_ASR = 2;
    public final static int CONTENT_TYPE_NLP = 4;
    public final static int CONTENT_TYPE_SKILL = 5;


    /**
     * Request types run from 0 to 24 without gaps, 25 values in all.
     */
    public final static int REQUSET_TYPE_CHAT = 0;
    public final static int REQUSET_TYPE_BOOK = 1;
    public final static int REQUSET_TYPE_TTS = 2;
    public final static int REQUSET_TYPE_ASR = 3;
    public final static int REQUSET_TYPE_NLP = 4;
    public final static int REQUSET_TYPE_NLP_ACTIVE = 5;
    public final static int REQUSET_TYPE_TTS_STREAM_PLAY = 6;
    public final static int REQUSET_TYPE_TTS_STREAM_FILE = 7;
    public final static int REQUSET_TYPE_CHAT_STREAM = 8;
    public final static int REQUSET_TYPE_BOOK_QA_STATE = 9;
    public final static int REQUSET_TYPE_BOOK_OE = 10;
    public final static int REQUSET_TYPE_BOOK_INIT = 11;
    public final static int REQUSET_TYPE_ONLINE_DIC = 12;
    public final static int REQUSET_TYPE_TOTAL_POEM = 13;
    public final static int REQUSET_TYPE_MATH_CORRECTION = 14;
    public final static int REQUSET_TYPE_FINGER = 15;
    public final static int REQUSET_TYPE_QUESTION = 16;
    public final static int REQUSET_TYPE_HANDLE_WRITE = 17;
    public final static int REQUSET_TYPE_FINGER_NO_TTS = 18;
    public final static int REQUSET_TYPE_FINGER_NLP = 19;
    public final static int REQUSET_TYPE_FINGER_NLP_IMG = 20;
    public final static int REQUSET_TYPE_PAGE_RETRIEVAL = 21;
    public final static int REQUSET_TYPE_COMMON_DICT = 22;
    public final static int REQUSET_TYPE_SEARCH_QUESTION = 23;
    public final static int REQUSET_TYPE_EXAM_PAGE_SPLIT = 24;


    /**
     * Request codes 0 to 2 reuse the values of REQUSET_TYPE_CHAT, REQUSET_TYPE_BOOK and
     * REQUSET_TYPE_TTS, so the two groups can't be told apart by value.
     */
    public final static int REQUSET_CODE_ASR = 0;
    public final static int REQUSET_CODE_NLP = 1;
    public final static int REQUSET_CODE_TTS = 2;


    /**
     * A list, so one request can carry several type entries; it stays null until setRequestType
     * runs and is stored by reference.
     */
    private List<Integer> requestType;   // 当前请求类型
    //内部流程参数
    private String deviceId;            //设备唯一Id
    /**
     * Defaults to false; only setStreamTts changes it.
     */
    private boolean streamTts;          //当前是流式播放
    //结果存储参数
    private BinarysStateBean binarysState;   //开始结束Binary


    /**
     * 下面是请求参数Bean
     */
    private AsrRequestBean asrRequest;  //asr 请求数据
    /**
     * Both payload beans stay null until set; the class requires neither of them for any request
     * type.
     */
    private NlpRequestBean nlpRequest;  //nlp 请求数据

    public AsrRequestBean getAsrRequest() {
        return asrRequest;
    }

    public BinarysStateBean getBinarysState() {
        return binarysState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public NlpRequestBean getNlpRequest() {
        return nlpRequest;
    }

    public List<Integer> getRequestType() {
        return requestType;
    }

    public boolean isStreamTts() {
        return streamTts;
    }

    public void setAsrRequest(AsrRequestBean asrRequest) {
        this.asrRequest = asrRequest;
    }

    public void setBinarysState(BinarysStateBean binarysState) {
        this.binarysState = binarysState;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNlpRequest(NlpRequestBean nlpRequest) {
        this.nlpRequest = nlpRequest;
    }

    public void setRequestType(List<Integer> requestType) {
        this.requestType = requestType;
    }

    public void setStreamTts(boolean streamTts) {
        this.streamTts = streamTts;
    }

    /**
     * Field defaults match the sample in the block below: every int is 0 and every boolean false
     * until a setter runs.
     */
    public static class AsrRequestBean implements Serializable {

        /**
         * asrFormatEnum : 0
         * asrLanguageEnum : 0
         * asrRateEnum : 0
         * enableITN : false
         * enablePunctuation : false
         * enableVoiceDetection : false
         * intermediateResult : false
         * maxEndSilence : 0
         * maxStartSilence : 0
         */

        private int asrFormatEnum;
        private int asrLanguageEnum;
        private int asrRateEnum;
        private boolean enableITN;
        private boolean enablePunctuation;
        private boolean enableVoiceDetection;
        private boolean intermediateResult;
        /**
         * Silence limits are plain ints with no unit or range check here; 0 is both the default
         * and a value a caller can set.
         */
        private int maxEndSilence;
        private int maxStartSilence;

        public int getAsrFormatEnum() {
            return asrFormatEnum;
        }

        public int getAsrLanguageEnum() {
            return asrLanguageEnum;
        }

        public int getAsrRateEnum() {
            return asrRateEnum;
        }

        public int getMaxEndSilence() {
            return maxEndSilence;
        }

        public int getMaxStartSilence() {
            return maxStartSilence;
        }

        public boolean isEnableITN() {
            return enableITN;
        }

        public boolean isEnablePunctuation() {
            return enablePunctuation;
        }

        public boolean isEnableVoiceDetection() {
            return enableVoiceDetection;
        }

        public boolean isIntermediateResult() {
            return intermediateResult;
        }

        public void setAsrFormatEnum(int asrFormatEnum) {
            this.asrFormatEnum = asrFormatEnum;
        }

        public void setAsrLanguageEnum(int asrLanguageEnum) {
            this.asrLanguageEnum = asrLanguageEnum;
        }

        public void setAsrRateEnum(int asrRateEnum) {
            this.asrRateEnum = asrRateEnum;
        }

        public void setEnableITN(boolean enableITN) {
            this.enableITN = enableITN;
        }

        public void setEnablePunctuation(boolean enablePunctuation) {
            this.enablePunctuation = enablePunctuation;
        }

        public void setEnableVoiceDetection(boolean enableVoiceDetection) {
            this.enableVoiceDetection = enableVoiceDetection;
        }

        public void setIntermediateResult(boolean intermediateResult) {
            this.intermediateResult = intermediateResult;
        }

        public void setMaxEndSilence(int maxEndSilence) {
            this.maxEndSilence = maxEndSilence;
        }

        public void setMaxStartSilence(int maxStartSilence) {
            this.maxStartSilence = maxStartSilence;
        }
    }

    /**
     * Holds the client, location and user maps plus a list of content entries, each stored by
     * reference and null until set.
     */
    public static class NlpRequestBean implements Serializable {
        /**
         * clientInfo : {"key":"value"}
         * content : [{"binaryDetail":{"additionalProp1":{},"additionalProp2":{},"additionalProp3":{}},"data":"string","message":{"additionalProp1":{},"additionalProp2":{},"additionalProp3":{}},"type":"0"}]
         * location : {"key":"value"}
         * userInfo : {"key":"value"}
         */

        private Map<String, Object> clientInfo;
        private List<ContentBean> content;
        private Map<String, Object> location;
        private Map<String, Object> userInfo;

        public Map<String, Object> getClientInfo() {
            return clientInfo;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public Map<String, Object> getLocation() {
            return location;
        }

        public Map<String, Object> getUserInfo() {
            return userInfo;
        }

        public void setClientInfo(Map<String, Object> clientInfo) {
            this.clientInfo = clientInfo;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public void setLocation(Map<String, Object> location) {
            this.location = location;
        }

        public void setUserInfo(Map<String, Object> userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * One content entry with text data, a type int and two free-form maps. When never set,
         * type is 0, the same value as CONTENT_TYPE_TEXT.
         */
        public static class ContentBean implements Serializable {
            /**
             * binaryDetail : {"additionalProp1":{},"additionalProp2":{},"additionalProp3":{}}
             * data : string
             * message : {"additionalProp1":{},"additionalProp2":{},"additionalProp3":{}}
             * type : 0
             */

            private Map<String, Object> binaryDetail;
            private String data;
            private Map<String, Object> message;
            private int type;

            public Map<String, Object> getBinaryDetail() {
                return binaryDetail;
            }

            public String getData() {
                return data;
            }

            public Map<String, Object> getMessage() {
                return message;
            }

            public int getType() {
                return type;
            }

            public void setBinaryDetail(Map<String, Object> binaryDetail) {
                this.binaryDetail = binaryDetail;
            }

            public void setData(String data) {
                this.data = data;
            }

            public void setMessage(Map<String, Object> message) {
                this.message = message;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /**
     * Holds the ids of the opening and completing binaries as two independent strings; setting one
     * never touches the other.
     */
    public static class BinarysStateBean implements Serializable {
        private String openBinarysId;      //开始状态binary
        private String completeBinarysId;   //结束状态binary

        public String getCompleteBinarysId() {
            return completeBinarysId;
        }

        public String getOpenBinarysId() {
            return openBinarysId;
        }

        public void setCompleteBinarysId(String completeBinarysId) {
            this.completeBinarysId = completeBinarysId;
        }

        public void setOpenBinarysId(String openBinarysId) {
            this.openBinarysId = openBinarysId;
        }
    }
}
