/*
 * Builds the request payloads the client sends to the server: dictionary and finger lookups, book
 * and textbook reading, OCR and photo questions, speech recognition and speech evaluation, math
 * correction. Each public method fills a RequestDataBean with a content entry, a clientInfo map
 * (appState plus a robotSkill map keyed by numeric skill codes as strings), optional userInfo, a
 * request-type list and binarys state. Most methods fill an NlpRequestConfig builder and hand it
 * to createRequestBean, whose integer requestType selects the request types, content type, stream
 * flag and binarys state. The speech methods build the bean directly. Every path ends in
 * createRequestData, which serializes, encrypts and wraps the bean; apart from constants no state
 * is kept between calls.
 */
package com.brabevio.server.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabevio.common.bean.RequestBean;
import com.brabevio.common.bean.UserData;
import com.brabevio.crypto.CryptoHelper;
import com.brabevio.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Only static members: the constants below and factory methods that return a RequestData pairing
 * the encrypted RequestBean with the plain RequestDataBean it was built from.
 */
public class RequestBeanFactory {

    /**
     * Log tag for the finger and CV methods; createRequestData logs under the same literal string
     * directly.
     */
    private static final String TAG = "RequestBeanFactory";
    /**
     * Each skill code is written twice in a request: as the integer appState "code" and, through
     * String.valueOf or string concatenation, as the robotSkill key. Both must come from the same
     * constant.
     */
    private static final int BOOKCODE = 1000056;
    private static final int EACODE = 1000047;
    private static final int TEXTBOOKCODE = 1000607;
    /**
     * Key under which createTtsSkill files the TTS config map in robotSkill.
     */
    private static final int TTSCODE = 50101;
    //语音合成格式。
    private static final String MP3_FORMAT = "MP3_16_16";
    /**
     * Streaming PCM format. createASRRequestData uses it as the default TTS format for requestType
     * 3, and createTtsSkill forces it for TTS request types 6 and 8. MP3_FORMAT above is the
     * default in all other cases.
     */
    private static final String STREAM_FORMAT = "PCM_16_16";
    private static final String ONLY_UPLOAD_STATUS = "ONLY_UPLOAD_STATUS";
    /**
     * Used as the content data id instead of a random UUID for the textbook init and QA-state
     * requests. Those use request types 11 and 9, which set no binarys state.
     */
    private static final String ONLY_UPLOAD_STATUS_0 = "ONLY_UPLOAD_STATUS_0";
    /**
     * Used by createEARequestDataV2 both as the robotSkill key and as the only entry of userInfo
     * "useCodes".
     */
    private static final int USECODE_SPEECH = 50110;
    //OCR识别
    public static final int COMMON_OCR_CODE = 1000734;
    //手写识别
    public static final int REMOVE_HAND_WRITE_CODE = 1000735;
    //拍题识别。
    public static final int QUESTION_CODE = 1000704;
    //拍页识别。
    public static final int PAGE_RETRIEVAL_CODE = 1000733;
    //手指词典
    public static final int ONLINE_DIC_QUERY = 1000633;
    //常规匹配
    private static final int DICT_COMMON_QUERY = 1000775;
    //手指题库
    public static final int FINGERQUERY = 1000634;
    //OXFORD
    public static final int ONLINE_OXFORD_DIC_QUERY = 1000640;
    /**
     * Holds the same value as BOOK_OPERATESTATE, BOOK_QA_OPERATESTATE and REQUEST_STATE_START, but
     * each is a separate constant. Changing one leaves the others as they are.
     */
    private static final int FINGER_OPERATESTATE = 1100;
    /**
     * Operate state shared by the two-step, offline and no-calibration finger requests; the OCR
     * step-one request uses FINGER_OPERATESTATE instead.
     */
    private static final int FINGER_OPERATE_TWO_STEP = 2100;
    //算式批改
    private static final int MATH_CORRECTION_CODE = 1000669;
    /**
     * Has the same value as ONLINE_DIC_QUERY_CODE, which despite its name is also used only as an
     * operateState, never as a skill code.
     */
    private static final int MATH_CORRECTION_OPERATESTATE = 1101;
    //答疑书籍
    private static final int BOOK_PARA = 4000;
    //手指段落扫描
    public static final int FINGER_PARAGRAPH_CODE = 50103;
    //手指句子扫描
    public static final int FINGER_SENTENCE_CODE = 50104;
    //手指单词扫描
    public static final int FINGER_WORD_CODE = 50105;
    //查询词典和题库。
    public static final int ONLINE_DIC_QUERY_CODE = 1101;
    public static final int ONLINE_TOTAL_POEM_CODE = 1102;
    //走相同逻辑的state
    private static final int BOOK_OPERATESTATE = 1100;
    /**
     * Operate state for both the book and the textbook QA-state requests built by
     * createBookQaStateRequestBean.
     */
    private static final int BOOK_QA_OPERATESTATE = 1100;
    /**
     * Only createTotalPoemRequestBean uses this, as its operateState.
     */
    private static final int REQUEST_STATE_START = 1100;
    private static final int REQUEST_STATE_STEP_TWO = 1101;
    /**
     * These two use codes go out only as userInfo "useCodes" and as robotSkill keys. Their
     * requests carry no appState.
     */
    public static final int USECODE_SEARCH_QUESTION = 50106;
    public static final int USECODE_EXAM_PAGE_SPLIT = 50107;
    //语音识别
    public static final int FINGER_ASR_CODE = 1110;

    //对待EA的逻辑特殊处理。
    public static RequestData createEARequestData(UserData userData, int operateState, boolean is2ndStep, AsrRequestConfig asrRequestConfig, String text, Map<String, Object> ext) {
        // Builds the evaluation request by hand rather than through createRequestBean. The audio
        // is announced as a type-5 content entry whose data is a fresh UUID. The same UUID becomes
        // openBinarysId, so the audio uploaded later can be matched to this request. The reference
        // text travels as binaryDetail "name", and the caller's operateState is passed through
        // unchanged under the EACODE app state.
        String id = UUID.randomUUID().toString();
        RequestDataBean requestDataBean = new RequestDataBean();
        RequestDataBean.NlpRequestBean.ContentBean contentBean = new RequestDataBean.NlpRequestBean.ContentBean();
        contentBean.setData(id);
        contentBean.setType(5);
        Map<String, Object> binaryDetail = new HashMap<>();
        // asrRequestConfig must be non-null; its format string becomes the binary type as is (no
        // pcm-to-wav mapping, unlike V2).
        binaryDetail.put("type", asrRequestConfig.getAsrFormatString());
        binaryDetail.put("name", text);
        // "ext" is added only when given, so a null ext leaves the key out entirely rather than
        // sending a null value.
        if (ext != null) {
            binaryDetail.put("ext", ext);
        }
        contentBean.setBinaryDetail(binaryDetail);
        List<RequestDataBean.NlpRequestBean.ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);
        RequestDataBean.NlpRequestBean nlpRequestBean = new RequestDataBean.NlpRequestBean();
        nlpRequestBean.setContent(contentBeans);
        Map<String, Object> clientInfo = new HashMap<>();
        Map<String, Object> appState = new HashMap<>();
        int eaOperateState = operateState;
        appState.put("code", EACODE);
        appState.put("operateState", eaOperateState);
        clientInfo.put("appState", appState);
        Map<String, Object> robotSkill = new HashMap<>();
        // Without request params no robotSkill key is added, and clientInfo then holds only
        // appState. outputAudio is sent only together with requestParams.
        if (asrRequestConfig.getRequestParams() != null) {
            Map<String, Object> eaSkill = new HashMap<>();
            eaSkill.put("requestParams", asrRequestConfig.getRequestParams());
            eaSkill.put("outputAudio", asrRequestConfig.isOutputAudio());
            robotSkill.put(String.valueOf(EACODE), eaSkill);
            clientInfo.put("robotSkill", robotSkill);
        }
        nlpRequestBean.setClientInfo(clientInfo);
        requestDataBean.setNlpRequest(nlpRequestBean);
        // Request type 1 is always sent. The second-step flag appends 2, giving [1] or [1, 2].
        List<Integer> requestTypes = new ArrayList<>();
        requestTypes.add(1);
        if (is2ndStep) {
            requestTypes.add(2);
        }
        requestDataBean.setRequestType(requestTypes);
        requestDataBean.setDeviceId(userData.getDeviceID());
        RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
        binarysStateBean.setOpenBinarysId(id);
        // The complete id stays empty, so the binary stream is left open here, unlike the request
        // types in createRequestBean that set both ids.
        binarysStateBean.setCompleteBinarysId("");
        requestDataBean.setBinarysState(binarysStateBean);
        return createRequestData(userData, requestDataBean);
    }

    //对待EA的逻辑特殊处理。
    public static RequestData createEARequestDataV2(UserData userData, int operateState, boolean is2ndStep, AsrRequestConfig asrRequestConfig, String text, Map<String, Object> ext) {
        // Second evaluation variant. It sends no appState; the skill is selected through userInfo
        // useCodes [USECODE_SPEECH]. The reference text goes into the skill map as "refText"
        // instead of binaryDetail "name". The evaluation type is derived from operateState, and
        // the request types and binarys state follow the same rules as createEARequestData.
        String id = UUID.randomUUID().toString();
        RequestDataBean requestDataBean = new RequestDataBean();
        RequestDataBean.NlpRequestBean.ContentBean contentBean = new RequestDataBean.NlpRequestBean.ContentBean();
        contentBean.setData(id);
        contentBean.setType(5);
        Map<String, Object> binaryDetail = new HashMap<>();
        // A "pcm" format is announced as "wav"; any other format string is sent unchanged. A null
        // format string makes equals throw a NullPointerException here.
        if (asrRequestConfig.getAsrFormatString().equals("pcm")) {
            binaryDetail.put("type", "wav");
        } else {
            binaryDetail.put("type", asrRequestConfig.getAsrFormatString());
        }
        if (ext != null) {
            binaryDetail.put("ext", ext);
        }
        contentBean.setBinaryDetail(binaryDetail);
        List<RequestDataBean.NlpRequestBean.ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);
        RequestDataBean.NlpRequestBean nlpRequestBean = new RequestDataBean.NlpRequestBean();
        nlpRequestBean.setContent(contentBeans);
        Map<String, Object> clientInfo = new HashMap<>();
        // Start value for the switch below. For example, operateState 1101 gives "sent.eval.pro",
        // 1120 gives "word.eval.cn", and an unlisted value such as 1200 keeps this default
        // "word.eval.cn".
        String evalType = "word.eval.cn";
        switch (operateState) {
            case 1100:
                evalType = "word.eval.pro";
                break;
            case 1101:
                evalType = "sent.eval.pro";
                break;
            case 1120:
                evalType = "word.eval.cn";
                break;
            case 1121:
                evalType = "sent.eval.cn";
                break;
        }
        Map<String, Object> robotSkill = new HashMap<>();
        Map<String, Object> eaSkill = new HashMap<>();
        eaSkill.put("refText", text);
        eaSkill.put("evalType", evalType);
        // Request params are sent here under the key "requestMap", not "requestParams" as in the
        // first variant, and only when non-null.
        if (asrRequestConfig.getRequestParams() != null) {
            eaSkill.put("requestMap", asrRequestConfig.getRequestParams());
        }
        robotSkill.put(String.valueOf(USECODE_SPEECH), eaSkill);
        clientInfo.put("robotSkill", robotSkill);
        // userInfo always carries exactly one use code here; no other userInfo entries are added.
        Map<String, Object> userInfo = new HashMap<>();
        List<Integer> useCodeList = new ArrayList<>();
        useCodeList.add(USECODE_SPEECH);
        userInfo.put("useCodes", useCodeList);
        nlpRequestBean.setUserInfo(userInfo);
        nlpRequestBean.setClientInfo(clientInfo);
        requestDataBean.setNlpRequest(nlpRequestBean);
        List<Integer> requestTypes = new ArrayList<>();
        requestTypes.add(1);
        if (is2ndStep) {
            requestTypes.add(2);
        }
        requestDataBean.setRequestType(requestTypes);
        requestDataBean.setDeviceId(userData.getDeviceID());
        RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
        binarysStateBean.setOpenBinarysId(id);
        binarysStateBean.setCompleteBinarysId("");
        requestDataBean.setBinarysState(binarysStateBean);
        return createRequestData(userData, requestDataBean);
    }


    /**
     * Photo handwriting-removal request with the image rotation angle as its only skill parameter.
     * Request type 17 makes createRequestBean send request types [1] and content type 1, and set
     * both open and complete binarys ids to the UUID. The image upload is therefore marked
     * complete up front.
     */
    public static RequestData createHandRequestData(UserData userData, int angle) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(REMOVE_HAND_WRITE_CODE);
        appStateBean.setOperateState(FINGER_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> pictureSkill = new HashMap<>();
        pictureSkill.put("angle", angle);
        robotSkills.put(String.valueOf(REMOVE_HAND_WRITE_CODE), pictureSkill);
        nlpRequestConfig.robotSkills(robotSkills);
        Map<String, Object> binarys = new HashMap<>();
        binarys.put("type", "jpg");
        nlpRequestConfig.binaryDetail(binarys);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 17);
    }

    /**
     * paramsMap must be non-null. Only "angle", "langType" and "concatLines" are read from it, and
     * a missing key is copied as a null value.
     */
    public static RequestData createCommonOCRRequestData(UserData userData, Map<String, Object> paramsMap) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(COMMON_OCR_CODE);
        appStateBean.setOperateState(FINGER_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> pictureSkill = new HashMap<>();
        pictureSkill.put("angle", paramsMap.get("angle"));
        pictureSkill.put("langType", paramsMap.get("langType"));
        pictureSkill.put("concatLines", paramsMap.get("concatLines"));
        robotSkills.put(String.valueOf(COMMON_OCR_CODE), pictureSkill);
        nlpRequestConfig.robotSkills(robotSkills);
        Map<String, Object> binarys = new HashMap<>();
        binarys.put("type", "jpg");
        nlpRequestConfig.binaryDetail(binarys);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 17);
    }

    /**
     * The question skill is sent with an empty parameter map. Only its key tells the server which
     * skill to run.
     */
    public static RequestData createQuestionRequestData(UserData userData) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(QUESTION_CODE);
        appStateBean.setOperateState(FINGER_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> pictureSkill = new HashMap<>();
        robotSkills.put(String.valueOf(QUESTION_CODE), pictureSkill);
        nlpRequestConfig.robotSkills(robotSkills);
        Map<String, Object> binarys = new HashMap<>();
        binarys.put("type", "jpg");
        nlpRequestConfig.binaryDetail(binarys);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        // Type 16 is handled like 17 in createRequestBean: request types [1], content type 1, open
        // and complete ids both set to the UUID.
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 16);
    }

    /**
     * Uses the use-code route instead of an appState. The whole caller map is nested under
     * "params", and with a null map the skill entry is still sent, just empty. Type 23 gives
     * request types [1], content type 1, and equal open and complete ids.
     */
    public static RequestData createSearchQuestionRequestData(UserData userData, Map<String, Object> paramsMap) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> pictureSkill = new HashMap<>();
        if (paramsMap != null) {
            pictureSkill.put("params", paramsMap);
        }
        robotSkills.put(String.valueOf(USECODE_SEARCH_QUESTION), pictureSkill);
        nlpRequestConfig.robotSkills(robotSkills);
        List<Integer> useCodes = new ArrayList<>();
        useCodes.add(USECODE_SEARCH_QUESTION);
        nlpRequestConfig.codes(useCodes);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, null, 23);
    }

    /**
     * Same shape as createSearchQuestionRequestData but keyed by USECODE_EXAM_PAGE_SPLIT and sent
     * as request type 24, which createRequestBean treats exactly like 23.
     */
    public static RequestData createExamPageSplitRequestData(UserData userData, Map<String, Object> paramsMap) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> pictureSkill = new HashMap<>();
        if (paramsMap != null) {
            pictureSkill.put("params", paramsMap);
        }
        robotSkills.put(String.valueOf(USECODE_EXAM_PAGE_SPLIT), pictureSkill);
        nlpRequestConfig.robotSkills(robotSkills);
        List<Integer> useCodes = new ArrayList<>();
        useCodes.add(USECODE_EXAM_PAGE_SPLIT);
        nlpRequestConfig.codes(useCodes);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, null, 24);
    }

    /**
     * Page-lookup photo request. The optional anchor array is passed to the skill map as is and is
     * left out when null. Type 21 gives request types [1], content type 1, and equal open and
     * complete ids.
     */
    public static RequestData createPageRetrievalRequestData(UserData userData, int[] anchor) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(PAGE_RETRIEVAL_CODE);
        appStateBean.setOperateState(FINGER_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> pictureSkill = new HashMap<>();
        if (anchor != null) {
            pictureSkill.put("anchor", anchor);
        }
        robotSkills.put(String.valueOf(PAGE_RETRIEVAL_CODE), pictureSkill);
        nlpRequestConfig.robotSkills(robotSkills);
        Map<String, Object> binarys = new HashMap<>();
        binarys.put("type", "jpg");
        nlpRequestConfig.binaryDetail(binarys);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 21);
    }


    /**
     * Speech request that also carries an AsrRequestBean. The content entry (type 2) holds a fresh
     * UUID that is also the open binarys id, for the audio to be streamed. requestType picks the
     * request-type list and whether NLP client info and TTS are added. The nlpRequestConfig and
     * ttsRequestConfig arguments may be null; asrRequestConfig may not.
     */
    public static RequestData createASRRequestData(UserData userData, AsrRequestConfig asrRequestConfig,
                                                   NlpRequestConfig nlpRequestConfig, TtsRequestConfig ttsRequestConfig,
                                                   int requestType) {
        String id = UUID.randomUUID().toString();
        RequestDataBean requestDataBean = new RequestDataBean();
        RequestDataBean.NlpRequestBean.ContentBean contentBean = new RequestDataBean.NlpRequestBean.ContentBean();
        contentBean.setData(id);
        contentBean.setType(2);
        List<RequestDataBean.NlpRequestBean.ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);

        Map<String, Object> binaryDetail = new HashMap<>();
        binaryDetail.put("type", asrRequestConfig.getAsrFormatString());
        contentBean.setBinaryDetail(binaryDetail);
        RequestDataBean.NlpRequestBean nlpRequestBean = new RequestDataBean.NlpRequestBean();
        nlpRequestBean.setContent(contentBeans);

        boolean streamTts = false;
        List<Integer> requestTypes = new ArrayList<>();
        // Mapping: 0 gives [0] (recognition only), 2 gives [0, 1], and 1 and 3 give [0, 2, 1],
        // with 3 also turning on streaming TTS. Any other value leaves the list empty and
        // streamTts false.
        if (requestType == 1) {
            requestTypes.add(0);
            requestTypes.add(2);
            requestTypes.add(1);
        } else if (requestType == 0) {
            requestTypes.add(0);
        } else if (requestType == 2) {
            requestTypes.add(0);
            requestTypes.add(1);
        } else if (requestType == 3) {
            requestTypes.add(0);
            requestTypes.add(2);
            requestTypes.add(1);
            streamTts = true;
        }
        requestDataBean.setStreamTts(streamTts);
        requestDataBean.setRequestType(requestTypes);
        requestDataBean.setDeviceId(userData.getDeviceID());
        RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
        binarysStateBean.setOpenBinarysId(id);
        binarysStateBean.setCompleteBinarysId("");
        requestDataBean.setBinarysState(binarysStateBean);
        RequestDataBean.AsrRequestBean asrRequestBean = new RequestDataBean.AsrRequestBean();
        asrRequestBean.setAsrLanguageEnum(asrRequestConfig.getAsrLanguageEnum());
        asrRequestBean.setAsrFormatEnum(asrRequestConfig.getAsrFormatEnum());
        // Only an exact 16000 maps to rate flag 1; any other rate, e.g. 8000, is sent as 0.
        asrRequestBean.setAsrRateEnum(asrRequestConfig.getAsrRateEnum() == 16000 ? 1 : 0);
        asrRequestBean.setMaxEndSilence(asrRequestConfig.getMaxEndSilence());
        asrRequestBean.setMaxStartSilence(asrRequestConfig.getMaxStartSilence());
        asrRequestBean.setEnableITN(asrRequestConfig.isEnableITN());
        asrRequestBean.setEnableVoiceDetection(asrRequestConfig.isEnableCloudVad());
        asrRequestBean.setIntermediateResult(asrRequestConfig.isIntermediateResult());
        asrRequestBean.setEnablePunctuation(asrRequestConfig.isEnablePunctuation());


        // For requestType 0 no clientInfo or userInfo is built, so the request holds only content,
        // recognition settings and binarys state.
        if (requestType != 0) {
            if (nlpRequestConfig != null) {
                Map<String, Object> clientInfo = new HashMap<>();
                Map<String, Object> appState = new HashMap<>();
                // appState is added only when the config carries an AppStateBean; a config with
                // just robot skills sends robotSkill without appState.
                if (nlpRequestConfig.getAppStateBean() != null) {
                    appState.put("code", nlpRequestConfig.getAppStateBean().getCode());
                    appState.put("operateState", nlpRequestConfig.getAppStateBean().getOperateState());
                    clientInfo.put("appState", appState);
                }
                Map<String, Map<String, Object>> robotSkillsMap = new HashMap<>();
                if (nlpRequestConfig.getRobotSkills() != null) {
                    robotSkillsMap.putAll(nlpRequestConfig.getRobotSkills());
                }
                // When the caller gives no TTS config, MP3 is filled in. requestType 1 is passed
                // on as 2, and 2 is a value for which createTtsSkill takes the config's own
                // format. A caller config with format "X" therefore sends "X".
                if (requestType == 1) {
                    if (ttsRequestConfig == null) {
                        TtsRequestConfig.Builder builder = new TtsRequestConfig.Builder();
                        builder.format(MP3_FORMAT);
                        ttsRequestConfig = builder.build();
                    }
                    Map<String, Map<String, Object>> ttsSkill = createTtsSkill(ttsRequestConfig, requestType * 2, streamTts);
                    robotSkillsMap.putAll(ttsSkill);
                } else if (requestType == 3) {
                    if (ttsRequestConfig == null) {
                        TtsRequestConfig.Builder builder = new TtsRequestConfig.Builder();
                        builder.format(STREAM_FORMAT);
                        ttsRequestConfig = builder.build();
                    }
                    Map<String, Map<String, Object>> ttsSkill = createTtsSkill(ttsRequestConfig, 3 * 2, streamTts);
                    robotSkillsMap.putAll(ttsSkill);
                }
                // requestType 2 adds no TTS skill, so robotSkill is sent only if the NLP config
                // supplied skills.
                if (!robotSkillsMap.isEmpty()) {
                    clientInfo.put("robotSkill", robotSkillsMap);
                }
                // Merged after robotSkill and appState, so a caller clientInfo entry named
                // "appState" or "robotSkill" replaces the map built above.
                if (nlpRequestConfig.getClientInfo() != null) {
                    clientInfo.putAll(nlpRequestConfig.getClientInfo());
                }
                nlpRequestBean.setClientInfo(clientInfo);

                // Unlike createRequestBean, userInfo is set here even when empty. The config codes
                // are put after the copied user info, so they overwrite any "useCodes" entry it
                // held.
                Map<String, Object> userInfo = new HashMap<>();
                if (nlpRequestConfig.getUserInfo() != null) {
                    userInfo.putAll(nlpRequestConfig.getUserInfo());
                }
                if (nlpRequestConfig.getCodes() != null) {
                    userInfo.put("useCodes", nlpRequestConfig.getCodes());
                }
                nlpRequestBean.setUserInfo(userInfo);
                // The location map is copied into a new HashMap before being attached.
                if (nlpRequestConfig.getLocation() != null) {
                    Map<String, Object> location = new HashMap<>();
                    location.putAll(nlpRequestConfig.getLocation());
                    nlpRequestBean.setLocation(location);
                }
            } else {
                // No NLP config: clientInfo can only hold the TTS skill. For requestType 2 it
                // stays empty but is still attached.
                Map<String, Object> clientInfo = new HashMap<>();
                Map<String, Map<String, Object>> robotSkills = new HashMap<>();
                if (requestType == 1) {
                    if (ttsRequestConfig == null) {
                        TtsRequestConfig.Builder builder = new TtsRequestConfig.Builder();
                        builder.format(MP3_FORMAT);
                        ttsRequestConfig = builder.build();
                    }
                    Map<String, Map<String, Object>> ttsSkill = createTtsSkill(ttsRequestConfig, requestType * 2, streamTts);
                    robotSkills.putAll(ttsSkill);
                } else if (requestType == 3) {
                    if (ttsRequestConfig == null) {
                        TtsRequestConfig.Builder builder = new TtsRequestConfig.Builder();
                        builder.format(STREAM_FORMAT);
                        ttsRequestConfig = builder.build();
                    }
                    Map<String, Map<String, Object>> ttsSkill = createTtsSkill(ttsRequestConfig, 3 * 2, streamTts);
                    robotSkills.putAll(ttsSkill);
                }
                if (!robotSkills.isEmpty()) {
                    clientInfo.put("robotSkill", robotSkills);
                }
                nlpRequestBean.setClientInfo(clientInfo);
            }
        }
        requestDataBean.setNlpRequest(nlpRequestBean);
        requestDataBean.setAsrRequest(asrRequestBean);
        return createRequestData(userData, requestDataBean);
    }

    /**
     * Builds the single robotSkill entry keyed by TTSCODE whose "config" map holds the TTS
     * parameters. Optional numeric fields are included only when positive. The requestType
     * argument is either createRequestBean's own type or a value doubled by createASRRequestData
     * (1 becomes 2, 3 becomes 6).
     */
    private static Map<String, Map<String, Object>> createTtsSkill(TtsRequestConfig ttsRequestConfig, int requestType, boolean streamTts) {
        //输出语音合成模块需要的参数。
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> ttsSkill = new HashMap<>();
        Map<String, Object> config = new HashMap<>();
        // A null tone or the literal "NONE" omits the key, leaving the tone choice to the server.
        if (ttsRequestConfig.getTone() != null && !ttsRequestConfig.getTone().equals("NONE")) {
            config.put("tone", ttsRequestConfig.getTone());
        }
        // Format choice: types 2 and 7 send the config's format, types 6 and 8 send STREAM_FORMAT,
        // and every other type sends MP3_FORMAT. For example, finger type 15 sends MP3 whatever
        // format the config holds.
        if (requestType == 2 || requestType == 7) {
            config.put("format", ttsRequestConfig.getFormat());
        } else if (requestType == 3 * 2 || requestType == 6 || requestType == 8) {
            config.put("format", STREAM_FORMAT);
        } else {
            config.put("format", MP3_FORMAT);
        }
        // Zero or negative volume, pitch, speed and arousal are dropped, so zero cannot be sent as
        // a value.
        if (ttsRequestConfig.getVolume() > 0) {
            config.put("volume", ttsRequestConfig.getVolume());
        }
        if (ttsRequestConfig.getPitch() > 0) {
            config.put("pitch", ttsRequestConfig.getPitch());
        }
        if (ttsRequestConfig.getSpeed() > 0) {
            config.put("speed", ttsRequestConfig.getSpeed());
        }
        if (ttsRequestConfig.getArousal() > 0) {
            config.put("arousal", ttsRequestConfig.getArousal());
        }
        // "ext" is always put, even when the config returns null for it.
        config.put("ext", ttsRequestConfig.getExt());

        ttsSkill.put("config", config);
        robotSkills.put(String.valueOf(TTSCODE), ttsSkill);
        return robotSkills;
    }

    /**
     * Book request with request type 10: createRequestBean sends [2, 1], content type 5, and opens
     * the binarys stream with the UUID while leaving the complete id empty. The skill map comes
     * from createBookSkill, so bookRequestConfig must be non-null.
     */
    public static RequestData createBookOeRequestData(UserData userData, long bookId, String bookType, BookRequestConfig bookRequestConfig, Map<String, Object> params) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(BOOKCODE);
        appStateBean.setOperateState(BOOK_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = createBookSkill(bookId, bookRequestConfig);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 10);
    }

    /**
     * Copies the caller's map into a new one filed under the given code. A null roadInfoMap makes
     * HashMap.putAll throw a NullPointerException.
     */
    private static Map<String, Map<String, Object>> createBookQAStateSkill(int code, Map<String, Object> roadInfoMap) {
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> bookRequestMap = new HashMap<>();
        bookRequestMap.putAll(roadInfoMap);
        robotSkills.put(code + "", bookRequestMap);
        return robotSkills;
    }

    /**
     * Book-code variant of the QA-state request; the textbook variant further down passes
     * TEXTBOOKCODE instead.
     */
    public static RequestData createBookQaStateRequestBean(UserData userData, Map<String, Object> roadInfoMap) {
       return createBookQaStateRequestBean(BOOKCODE,userData,roadInfoMap);
    }

    /**
     * Request type 1 makes createRequestBean send [2, 1] with content type 1 and an open, not
     * completed, binarys stream keyed by the UUID.
     */
    public static RequestData createBookRequestBean(UserData userData, long bookId, BookRequestConfig bookRequestConfig) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(BOOKCODE);
        appStateBean.setOperateState(BOOK_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = createBookSkill(bookId, bookRequestConfig);
        nlpRequestConfig.robotSkills(robotSkills);
        // binaryDetail is added only for a non-empty image type. Otherwise the content entry
        // carries no binary type.
        if (!TextUtils.isEmpty(bookRequestConfig.getImageType())) {
            Map<String, Object> binarys = new HashMap<>();
            binarys.put("type", bookRequestConfig.getImageType());
            nlpRequestConfig.binaryDetail(binarys);
        }
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 1);
    }

    /**
     * Builds the book skill map under BOOKCODE. configType 1 sends camera height and angle; any
     * other value sends cameraId instead.
     */
    private static Map<String, Map<String, Object>> createBookSkill(long bookId, BookRequestConfig bookRequestConfig) {
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> bookRequestMap = new HashMap<>();
        if (bookRequestConfig.getConfigType() == 1) {
            bookRequestMap.put("cameraHeight", bookRequestConfig.getCameraHeight());
            bookRequestMap.put("cameraAngle", bookRequestConfig.getCameraAngle());
        } else {
            bookRequestMap.put("cameraId", bookRequestConfig.getCameraId());
        }
        // -1 means no book id, so the key is omitted; any other value, including 0, is sent.
        if (bookId != -1) {
            bookRequestMap.put("bookId", bookId);
        }
        // These flags are copied every time; unlike the textbook builder, nothing here checks for
        // null.
        bookRequestMap.put("innerUrlFlag", bookRequestConfig.isInnerUrlFlag());
        bookRequestMap.put("debug", bookRequestConfig.isDebug());
        bookRequestMap.put("type", bookRequestConfig.getType());
        bookRequestMap.put("useQa", bookRequestConfig.isUseQa());
        bookRequestMap.put("languageOrder", bookRequestConfig.getLanguageOrder());
        bookRequestMap.put("textFlag", bookRequestConfig.getTextFlag());
        bookRequestMap.put("accessModel", bookRequestConfig.getAccessModel());
        bookRequestMap.put("modelOrder", bookRequestConfig.getModelOrder());
        bookRequestMap.put("readQuestion", bookRequestConfig.isReadQuestion());
        if (!TextUtils.isEmpty(bookRequestConfig.getPhoneModel())) {
            bookRequestMap.put("phoneModel", bookRequestConfig.getPhoneModel());
        }
        if (!TextUtils.isEmpty(bookRequestConfig.getOsState())) {
            bookRequestMap.put("osState", bookRequestConfig.getOsState());
        }
        // Extra config entries are merged last, so a key such as "type" in them overwrites the
        // value set above.
        if (bookRequestConfig.getExtConfig() != null && bookRequestConfig.getExtConfig().size() > 0) {
            bookRequestMap.putAll(bookRequestConfig.getExtConfig());
        }
        robotSkills.put(BOOKCODE + "", bookRequestMap);
        return robotSkills;
    }

    /**
     * Recognition-only finger request with fixed request types [0, 1]. It carries no clientInfo,
     * and its content entry has no binaryDetail. With a null asrRequestConfig an empty
     * AsrRequestBean is sent. Only language, format, rate, ITN and punctuation are copied;
     * silence, voice detection and intermediate results are left unset.
     */
    public static RequestData createFingerASRRequestData(UserData userData, AsrRequestConfig asrRequestConfig) {
        String id = UUID.randomUUID().toString();
        RequestDataBean requestDataBean = new RequestDataBean();
        RequestDataBean.NlpRequestBean.ContentBean contentBean = new RequestDataBean.NlpRequestBean.ContentBean();
        contentBean.setData(id);
        contentBean.setType(2);
        List<RequestDataBean.NlpRequestBean.ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);
        RequestDataBean.NlpRequestBean nlpRequestBean = new RequestDataBean.NlpRequestBean();
        nlpRequestBean.setContent(contentBeans);

        List<Integer> requestTypes = new ArrayList<>();
        requestTypes.add(0);
        requestTypes.add(1);
        requestDataBean.setRequestType(requestTypes);
        requestDataBean.setDeviceId(userData.getDeviceID());
        RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
        binarysStateBean.setOpenBinarysId(id);
        binarysStateBean.setCompleteBinarysId("");
        requestDataBean.setBinarysState(binarysStateBean);
        RequestDataBean.AsrRequestBean asrRequestBean = new RequestDataBean.AsrRequestBean();
        if (asrRequestConfig != null) {
            asrRequestBean.setAsrLanguageEnum(asrRequestConfig.getAsrLanguageEnum());
            asrRequestBean.setAsrFormatEnum(asrRequestConfig.getAsrFormatEnum());
            asrRequestBean.setAsrRateEnum(asrRequestConfig.getAsrRateEnum() == 16000 ? 1 : 0);
            asrRequestBean.setEnableITN(asrRequestConfig.isEnableITN());
            asrRequestBean.setEnablePunctuation(asrRequestConfig.isEnablePunctuation());
        }
        requestDataBean.setNlpRequest(nlpRequestBean);
        requestDataBean.setAsrRequest(asrRequestBean);
        return createRequestData(userData, requestDataBean);
    }

    public static RequestData createOfflineFingerRequestBean(UserData userData,
                                                             FingerRequestConfig fingerRequestConfig,
                                                             OfflineFingerBean offlineFingerBean,
                                                             TtsRequestConfig ttsRequestConfig) {
        Logger2.logDebug(TAG, "createOfflineFingerRequestBean :");
        // Open TTS selects type 15: request types [1, 2], content type 1, open-only binarys
        // stream. Otherwise type 18 is used: request types [1]. Null is passed for the TTS config
        // below, so no TTS skill is attached in either case.
        int type = (fingerRequestConfig.isOpenTts() ? 15 : 18);
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(FINGERQUERY);
        appStateBean.setOperateState(FINGER_OPERATE_TWO_STEP);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap1 = new HashMap<>();
        robotSkillsMap1.put("cameraId", fingerRequestConfig.getCameraId());
        robotSkillsMap1.put("selectType", fingerRequestConfig.getSelectType());
        robotSkillsMap1.put("dictType", fingerRequestConfig.getDictType());
        robotSkillsMap1.put("maxLen", fingerRequestConfig.getMaxLen());
        // Zoom scale and image geometry come from the offline bean, not the finger config.
        robotSkillsMap1.put("zoomScale", offlineFingerBean.getZoomScale());
        robotSkillsMap1.put("appMode", fingerRequestConfig.getAppMode());
        robotSkillsMap1.put("ocrMode", fingerRequestConfig.getOcrMode());
        // Finger axes are sent only in appMode 1. Crop rects, image size and model arguments below
        // are sent in every mode.
        if (fingerRequestConfig.getAppMode() == 1) {
            robotSkillsMap1.put("originalFingerAxis", offlineFingerBean.getOriginalFingerAxis());
            robotSkillsMap1.put("correctFingerAxis", offlineFingerBean.getCorrectFingerAxis());
        }
        robotSkillsMap1.put("originalCropRect", offlineFingerBean.getOriginalCropRect());
        robotSkillsMap1.put("correctCropRect", offlineFingerBean.getCorrectCropRect());
        robotSkillsMap1.put("originalImgWidth", offlineFingerBean.getOriginalImgWidth());
        robotSkillsMap1.put("originalImgHeight", offlineFingerBean.getOriginalImgHeight());
        robotSkillsMap1.put("modelExtendArgs", offlineFingerBean.getModelExtendArgs());
        robotSkills.put(String.valueOf(FINGERQUERY), robotSkillsMap1);
        // Only appMode 0 adds the dictionary skill under ONLINE_DIC_QUERY next to the finger
        // skill.
        if (fingerRequestConfig.getAppMode() == 0) {
            Map<String, Object> robotSkillsMap2 = new HashMap<>();
            // With a dict type the caller's dicts list is passed through getFingerDicType, which
            // fills it with defaults when it is empty. Without one the dict type falls back to
            // "tuling" with the default list for the OCR mode.
            if (!TextUtils.isEmpty(fingerRequestConfig.getDictType())) {
                robotSkillsMap2.put("dictType", fingerRequestConfig.getDictType());
                robotSkillsMap2.put("oxfordVersion", fingerRequestConfig.getOxfordVersion());
                robotSkillsMap2.put("dicts", getFingerDicType(fingerRequestConfig.getOcrMode(), fingerRequestConfig.getDicts()));
            } else {
                robotSkillsMap2.put("dictType", "tuling");
                if (fingerRequestConfig.getAppMode() == 0) {
                    robotSkillsMap2.put("dicts", getFingerDicType(fingerRequestConfig.getOcrMode(), null));
                }
            }
            robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap2);
        }
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, null, type);
    }

    /**
     * Two-step finger request built from the config alone; zoom scale and finger axes are read
     * from fingerRequestConfig. The TTS config is forwarded only for type 15.
     */
    public static RequestData createFingerTwoStepRequestBean(UserData userData,
                                                             FingerRequestConfig fingerRequestConfig,
                                                             TtsRequestConfig ttsRequestConfig) {
        Logger2.logDebug(TAG, "createFingerTwoStepRequestBean :");
        int type = (fingerRequestConfig.isOpenTts() ? 15 : 18);
        // Clearing the TTS config for type 18 keeps createRequestBean from adding a TTS skill when
        // TTS is switched off.
        if (type == 18) {
            ttsRequestConfig = null;
        }
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(FINGERQUERY);
        appStateBean.setOperateState(FINGER_OPERATE_TWO_STEP);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap1 = new HashMap<>();
        robotSkillsMap1.put("cameraId", fingerRequestConfig.getCameraId());
        robotSkillsMap1.put("selectType", fingerRequestConfig.getSelectType());
        robotSkillsMap1.put("zoomScale", fingerRequestConfig.getZoomScale());
        robotSkillsMap1.put("appMode", fingerRequestConfig.getAppMode());
        robotSkillsMap1.put("maxLen", fingerRequestConfig.getMaxLen());
        if (fingerRequestConfig.getAppMode() == 0) {
            Map<String, Object> robotSkillsMap2 = new HashMap<>();
            if (!TextUtils.isEmpty(fingerRequestConfig.getDictType())) {
                robotSkillsMap2.put("dictType", fingerRequestConfig.getDictType());
                robotSkillsMap2.put("oxfordVersion", fingerRequestConfig.getOxfordVersion());
                robotSkillsMap2.put("dicts", getFingerDicType(fingerRequestConfig.getOcrMode(), fingerRequestConfig.getDicts()));
            } else {
                robotSkillsMap2.put("dictType", "tuling");
                if (fingerRequestConfig.getAppMode() == 0) {
                    robotSkillsMap2.put("dicts", getFingerDicType(fingerRequestConfig.getOcrMode(), null));
                }
            }
            robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap2);
        }
        // The md5 and translator flag are sent only in appMode 1. appMode 2 gets neither these nor
        // the dictionary skill.
        if (fingerRequestConfig.getAppMode() == 1) {
            robotSkillsMap1.put("md5", fingerRequestConfig.getMd5());
            robotSkillsMap1.put("isTranslator", fingerRequestConfig.isTranslator());
        }
        // Set after the mode-specific entries, these keys are present in every mode; the axis
        // values may be null if the config holds none.
        robotSkillsMap1.put("ocrMode", fingerRequestConfig.getOcrMode());
        robotSkillsMap1.put("extendArgsFlow1", fingerRequestConfig.getExtendArgsFlow1());
        robotSkillsMap1.put("originalFingerAxis", fingerRequestConfig.getOriginalFingerAxis());
        robotSkillsMap1.put("correctFingerAxis", fingerRequestConfig.getCorrectFingerAxis());
        robotSkills.put(String.valueOf(FINGERQUERY), robotSkillsMap1);
        nlpRequestConfig.robotSkills(robotSkills);

        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();

        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, type);
    }

    /**
     * Finger request without a calibrated camera: "noCamera" 1 is sent instead of cameraId. The
     * finger geometry comes from fingerNoCalibrationBean. Type selection and the appMode-0
     * dictionary skill match createOfflineFingerRequestBean, and no TTS skill is sent.
     */
    public static RequestData createFingerNoCalibrationRequestBean(UserData userData, FingerRequestConfig fingerRequestConfig, FingerNoCalibrationBean fingerNoCalibrationBean) {
        Logger2.logDebug(TAG, "createFingerNoCalibrationRequestBean :");
        int type = (fingerRequestConfig.isOpenTts() ? 15 : 18);
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(FINGERQUERY);
        appStateBean.setOperateState(FINGER_OPERATE_TWO_STEP);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap1 = new HashMap<>();
        robotSkillsMap1.put("optMode", fingerNoCalibrationBean.getOptMode());
        robotSkillsMap1.put("noCamera", 1);
        robotSkillsMap1.put("selectType", fingerRequestConfig.getSelectType());
        robotSkillsMap1.put("dictType", fingerRequestConfig.getDictType());
        robotSkillsMap1.put("maxLen", fingerRequestConfig.getMaxLen());
        robotSkillsMap1.put("appMode", fingerRequestConfig.getAppMode());
        robotSkillsMap1.put("ocrMode", fingerRequestConfig.getOcrMode());
        robotSkillsMap1.put("correctFingerAxis",fingerNoCalibrationBean.getCorrectFingerAxis());
        robotSkillsMap1.put("originalFingerAxis",fingerNoCalibrationBean.getOriginalFingerAxis());
        robotSkillsMap1.put("originalImgWidth",fingerNoCalibrationBean.getOriginalImgWidth());
        robotSkillsMap1.put("originalImgHeight",fingerNoCalibrationBean.getOriginalImgHeight());
        robotSkills.put(String.valueOf(FINGERQUERY), robotSkillsMap1);
        if (fingerRequestConfig.getAppMode() == 0) {
            Map<String, Object> robotSkillsMap2 = new HashMap<>();
            if (!TextUtils.isEmpty(fingerRequestConfig.getDictType())) {
                robotSkillsMap2.put("dictType", fingerRequestConfig.getDictType());
                robotSkillsMap2.put("oxfordVersion", fingerRequestConfig.getOxfordVersion());
                robotSkillsMap2.put("dicts", getFingerDicType(fingerRequestConfig.getOcrMode(), fingerRequestConfig.getDicts()));
            } else {
                robotSkillsMap2.put("dictType", "tuling");
                if (fingerRequestConfig.getAppMode() == 0) {
                    robotSkillsMap2.put("dicts", getFingerDicType(fingerRequestConfig.getOcrMode(), null));
                }
            }
            robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap2);
        }
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, null, type);
    }

    /**
     * First OCR step: operate state FINGER_OPERATESTATE instead of the two-step state, and always
     * type 18, giving request types [1], content type 1 and an open-only binarys stream. The TTS
     * argument is not passed on, so no TTS skill is sent.
     */
    public static RequestData createFingerOcrStepOneRequestBean(UserData userData,
                                                                FingerRequestConfig fingerRequestConfig,
                                                                TtsRequestConfig ttsRequestConfig) {
        Logger2.logDebug(TAG, "createFingerOcrStepOneRequestBean :");
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(FINGERQUERY);
        appStateBean.setOperateState(FINGER_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap1 = new HashMap<>();
        robotSkillsMap1.put("cameraId", fingerRequestConfig.getCameraId());
        robotSkillsMap1.put("zoomScale", fingerRequestConfig.getZoomScale());
        robotSkillsMap1.put("appMode", fingerRequestConfig.getAppMode());
        robotSkillsMap1.put("ocrMode", fingerRequestConfig.getOcrMode());
        // md5 and errorCorrection are included only for appMode 1.
        if (fingerRequestConfig.getAppMode() == 1) {
            robotSkillsMap1.put("md5", fingerRequestConfig.getMd5());
            robotSkillsMap1.put("errorCorrection", fingerRequestConfig.getErrorCorrection());
        }
        robotSkills.put(String.valueOf(FINGERQUERY), robotSkillsMap1);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, null, 18);
    }


    /**
     * Finger CV request routed by use code rather than appState. The returned value is null for
     * any appMode other than 0, 1 or 2, so callers must check for it. Mode 2 maps to the paragraph
     * code, 0 to the word code and 1 to the sentence code. The chosen code is both the only use
     * code and the robotSkill key.
     */
    public static RequestData createFingerCV(UserData userData, FingerRequestConfig fingerRequestConfig, boolean isNeedReportImg) {
        Logger2.logDebug(TAG, "createFingerCV : appMode=" + fingerRequestConfig.getAppMode() + " reportImg=" + isNeedReportImg);
        if (fingerRequestConfig.getAppMode() != 1 &&
                fingerRequestConfig.getAppMode() != 2 &&
                fingerRequestConfig.getAppMode() != 0) {
            return null;
        }
        int code;
        if (fingerRequestConfig.getAppMode() == 2) {
            code = FINGER_PARAGRAPH_CODE;
        } else if (fingerRequestConfig.getAppMode() == 0) {
            code = FINGER_WORD_CODE;
        } else {
            code = FINGER_SENTENCE_CODE;
        }
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        Map<String, Object> userInfo = new HashMap<>();
        List<Integer> codes = new ArrayList<>();
        codes.add(code);
        userInfo.put("useCodes", codes);
        nlpRequestConfig.userInfo(userInfo);

        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkillsMap.put("type", fingerRequestConfig.getType());
        robotSkillsMap.put("params", fingerRequestConfig.getParams());
        // Only type 5 with a non-empty params2 string adds "extParams". Gson parses the JSON into
        // a Map, so numbers arrive as Double, and malformed JSON throws JsonSyntaxException out of
        // this method.
        if (fingerRequestConfig.getType() == 5) {
            if (!TextUtils.isEmpty(fingerRequestConfig.getParams2())) {
                Gson mGson = new Gson();
                Map<String, Object> webMap = mGson.fromJson(fingerRequestConfig.getParams2(), Map.class);
                robotSkillsMap.put("extParams", webMap);
            }

        }
        robotSkills.put(code + "", robotSkillsMap);
        nlpRequestConfig.robotSkills(robotSkills);

        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        // 20 gives content type 1 with an open-only binarys stream. 19 gives content type 0 with
        // open and complete ids equal; both send request types [1].
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, null, isNeedReportImg ? 20 : 19);
    }

    /**
     * Builds a text follow-up on an earlier request's bean. The content is replaced by a single
     * type-0 entry holding the text, and the binarys state is cleared. Request types, device id,
     * clientInfo and userInfo stay as they were in that bean, which is then serialized, encrypted
     * and wrapped again with a new timestamp.
     */
    public static RequestData createQARequestBean(UserData userData, RequestData requestData, String text) {
        RequestDataBean requestDataBean = requestData.getRequestDataBean();
        RequestDataBean.NlpRequestBean.ContentBean contentBean = new RequestDataBean.NlpRequestBean.ContentBean();
        contentBean.setData(text);
        contentBean.setType(0);
        RequestDataBean.NlpRequestBean nlpRequestBean = requestData.getRequestDataBean().getNlpRequest();
        List<RequestDataBean.NlpRequestBean.ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);
        nlpRequestBean.setContent(contentBeans);
        requestDataBean.setNlpRequest(nlpRequestBean);
        // Text content needs no binary stream, so the binarys state is set to null.
        requestDataBean.setBinarysState(null);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        gson.toJson(requestDataBean);
        return createRequestData(userData, requestDataBean);
    }

    /**
     * Shared builder behind most factory methods. requestType drives four things: the request-type
     * list, the content type, streamTts and the binarys state. id is used as the content data and,
     * for binary types, as the binarys ids. nlpRequestConfig supplies content extras, appState,
     * robot skills, client/user info and location. A non-null ttsRequestConfig adds a TTS skill.
     */
    public static RequestData createRequestBean(UserData userData, String id,
                                                NlpRequestConfig nlpRequestConfig, TtsRequestConfig ttsRequestConfig,
                                                int requestType) {
        RequestDataBean requestDataBean = new RequestDataBean();
        List<Integer> rtypes = new ArrayList<>();
        boolean streamTts = false;
        // Request-type lists: 0, 8 and 15 give [1, 2]; 1, 9, 10, 11, 12 and 13 give [2, 1]; 2, 6
        // and 7 give [2]; 4, 5, 14, 16 to 24 give [1]. 6, 7 and 8 also turn on streaming TTS. An
        // unlisted type such as 3 sends an empty list.
        if (requestType == 0) {
            rtypes.add(1);
            rtypes.add(2);
        } else if (requestType == 4) {
            rtypes.add(1);
        } else if (requestType == 2) {
            rtypes.add(2);
        } else if (requestType == 1 || requestType == 9 || requestType == 11 || requestType == 12 || requestType == 13) {
            rtypes.add(2);
            rtypes.add(1);
        } else if (requestType == 5 || requestType == 22) {
            rtypes.add(1);
        } else if (requestType == 6 || requestType == 7) {
            rtypes.add(2);
            streamTts = true;
        } else if (requestType == 8) {
            rtypes.add(1);
            rtypes.add(2);
            streamTts = true;
        } else if (requestType == 10) {
            rtypes.add(2);
            rtypes.add(1);
        } else if (requestType == 14 || requestType == 16 || requestType == 17 || requestType == 21) {
            rtypes.add(1);
        } else if (requestType == 15) {
            rtypes.add(1);
            rtypes.add(2);
        } else if (requestType == 18) {
            rtypes.add(1);
        } else if (requestType == 19 || requestType == 20 || requestType == 23 || requestType == 24) {
            rtypes.add(1);
        }
        requestDataBean.setRequestType(rtypes);
        requestDataBean.setStreamTts(streamTts);
        RequestDataBean.NlpRequestBean nlpRequestBean = new RequestDataBean.NlpRequestBean();
        RequestDataBean.NlpRequestBean.ContentBean contentBean = new RequestDataBean.NlpRequestBean.ContentBean();
        contentBean.setData(id);
        // Content type 1 marks binary types, 5 maps to 4, 10 maps to 5, and everything else (for
        // example 9, 12, 19 or 22) sends 0.
        if (requestType == 1 || requestType == 14 || requestType == 15 || requestType == 16 || requestType == 18 || requestType == 20 || requestType == 17 || requestType == 21 || requestType == 23 || requestType == 24) {
            contentBean.setType(1);
        } else if (requestType == 5) {
            contentBean.setType(4);
        } else if (requestType == 10) {
            contentBean.setType(5);
        } else {
            contentBean.setType(0);
        }

        //content的其他东西。
        if (nlpRequestConfig != null) {
            // Message and binary detail are attached only when non-empty; an empty map is treated
            // like null.
            if (nlpRequestConfig.getContentMessage() != null && nlpRequestConfig.getContentMessage().size() > 0) {
                contentBean.setMessage(nlpRequestConfig.getContentMessage());
            }
            if (nlpRequestConfig.getBinaryDetail() != null && nlpRequestConfig.getBinaryDetail().size() > 0) {
                contentBean.setBinaryDetail(nlpRequestConfig.getBinaryDetail());
            }
        }
        List<RequestDataBean.NlpRequestBean.ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);
        nlpRequestBean.setContent(contentBeans);
        //clientInfo
        if (nlpRequestConfig != null) {
            Map<String, Object> clientInfo = new HashMap<>();

            Map<String, Object> appState = new HashMap<>();

            // Without an AppStateBean no appState key is sent, as in the search-question,
            // exam-split and CV requests.
            if (nlpRequestConfig.getAppStateBean() != null) {
                appState.put("code", nlpRequestConfig.getAppStateBean().getCode());
                appState.put("operateState", nlpRequestConfig.getAppStateBean().getOperateState());
                clientInfo.put("appState", appState);
            }
            Map<String, Map<String, Object>> robotSkills = new HashMap<>();

            // Robot skills are copied into a new map, so adding the TTS entry does not touch the
            // config's own map.
            if (nlpRequestConfig.getRobotSkills() != null) {
                robotSkills.putAll(nlpRequestConfig.getRobotSkills());
            }

            //输出语音合成模块需要的参数。
            if (ttsRequestConfig != null) {
               // Added after the config skills, so a config skill filed under TTSCODE is replaced
               // by the generated one.
               Map<String, Map<String, Object>> ttsSkill = createTtsSkill(ttsRequestConfig, requestType, streamTts);
                robotSkills.putAll(ttsSkill);
            }
            // robotSkill is put even when empty, so with an NLP config the client info always has
            // at least this key.
            clientInfo.put("robotSkill", robotSkills);
            // Caller client info is merged last and can replace the "appState" or "robotSkill"
            // built above.
            if (nlpRequestConfig.getClientInfo() != null) {
                clientInfo.putAll(nlpRequestConfig.getClientInfo());
            }
            if (clientInfo.size() > 0) {
                nlpRequestBean.setClientInfo(clientInfo);
            }

            // userInfo is attached only if non-empty. Config codes overwrite any "useCodes" copied
            // from the config's user info.
            Map<String, Object> userInfo = new HashMap<>();
            if (nlpRequestConfig.getUserInfo() != null) {
                userInfo.putAll(nlpRequestConfig.getUserInfo());
            }
            if (nlpRequestConfig.getCodes() != null) {
                userInfo.put("useCodes", nlpRequestConfig.getCodes());
            }
            if (userInfo.size() > 0) {
                nlpRequestBean.setUserInfo(userInfo);
            }
            if (nlpRequestConfig.getLocation() != null) {
                Map<String, Object> location = new HashMap<>();
                location.putAll(nlpRequestConfig.getLocation());
                nlpRequestBean.setLocation(location);
            }
        } else if (ttsRequestConfig != null) {
            // No NLP config but a TTS config: clientInfo holds only the TTS skill, with no
            // appState or userInfo.
            Map<String, Object> clientInfo = new HashMap<>();
            Map<String, Map<String, Object>> robotSkills = new HashMap<>();
            //输出语音合成模块需要的参数。
            Map<String, Map<String, Object>> ttsSkill = createTtsSkill(ttsRequestConfig, requestType, streamTts);
            robotSkills.putAll(ttsSkill);
            clientInfo.put("robotSkill", robotSkills);
            nlpRequestBean.setClientInfo(clientInfo);
        }
        requestDataBean.setNlpRequest(nlpRequestBean);
        // These types open a binary stream keyed by id and leave the complete id empty, so the
        // upload is ended later. Other listed types close it immediately, and the rest (e.g. 9,
        // 11, 12, 22) send no binarys state at all.
        if (requestType == 1 || requestType == 10 || requestType == 15 || requestType == 18 || requestType == 20) {
            RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
            binarysStateBean.setOpenBinarysId(id);
            binarysStateBean.setCompleteBinarysId("");
            requestDataBean.setBinarysState(binarysStateBean);
        } else if (requestType == 14 || requestType == 16 || requestType == 19 || requestType == 17 || requestType == 21 || requestType == 23||requestType ==24) {
            //label上传请求，会自动结束，不用手动结束了。
            RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
            binarysStateBean.setOpenBinarysId(id);
            binarysStateBean.setCompleteBinarysId(id);
            requestDataBean.setBinarysState(binarysStateBean);
        }
        // Device id is set last, after all type-specific parts.
        requestDataBean.setDeviceId(userData.getDeviceID());
        return createRequestData(userData, requestDataBean);
    }

    /**
     * Serializes the bean with Gson. serializeSpecialFloatingPointValues lets NaN or infinite
     * doubles be written instead of making Gson throw. The whole JSON is logged at debug level
     * before encryption. The JSON, the user's secret and key, and one millisecond timestamp go to
     * CryptoHelper.encryptSigned. The same timestamp is written into the RequestBean as a string,
     * so the two always match.
     */
    public static RequestData createRequestData(UserData userData, RequestDataBean requestDataBean) {
        Gson gson = new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .create();
        String string = gson.toJson(requestDataBean);
        Logger2.logDebug("RequestBeanFactory", "requestDataBeanString :" + string);
        long timestamp = System.currentTimeMillis();
        String encryptedData = CryptoHelper.encryptSigned(string, userData.getSecert(), userData.getKey(), timestamp);
        RequestBean requestBean = new RequestBean();
        requestBean.setData(encryptedData);
        // The key goes out in clear next to the encrypted data, with the fixed service identifier
        // "sdk2".
        requestBean.setKey(userData.getKey());
        requestBean.setTimestamp(timestamp + "");
        requestBean.setService_identify("sdk2");
        // The plain bean is kept in the result, so createQARequestBean can build a follow-up from
        // it.
        return new RequestData(requestBean, requestDataBean);
    }

    /**
     * Textbook init with BOOK_PARA as the operate state and only a camera id as skill parameter.
     * Type 11 sends [2, 1] and content type 0 with ONLY_UPLOAD_STATUS_0 as its data, and no
     * binarys state.
     */
    public static RequestData createTextBookInitRequestBean(UserData userData, int cameraId) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(TEXTBOOKCODE);
        appStateBean.setOperateState(BOOK_PARA);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> bookRequestMap = new HashMap<>();
        bookRequestMap.put("cameraId", cameraId);
        robotSkills.put(TEXTBOOKCODE + "", bookRequestMap);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, ONLY_UPLOAD_STATUS_0, nlpRequestConfig1, ttsRequestConfig, 11);
    }

    /**
     * Same flow as createBookRequestBean (type 1: [2, 1], content type 1, open-only binarys
     * stream). The skill map is built by createTextBookSkill, which omits unset fields.
     */
    public static RequestData createTextBookRequestBean(UserData userData, TextBookRequestConfig textBookRequestConfig) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(TEXTBOOKCODE);
        appStateBean.setOperateState(BOOK_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = createTextBookSkill(textBookRequestConfig);
        nlpRequestConfig.robotSkills(robotSkills);
        if (!TextUtils.isEmpty(textBookRequestConfig.getImageType())) {
            Map<String, Object> binarys = new HashMap<>();
            binarys.put("type", textBookRequestConfig.getImageType());
            nlpRequestConfig.binaryDetail(binarys);
        }
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 1);
    }

    /**
     * Textbook variant of the type-10 request: [2, 1], content type 5, open-only binarys stream,
     * with the skill map from createTextBookSkill.
     */
    public static RequestData createTextBookOeRequestData(UserData userData,
                                                          String bookId,
                                                          TextBookRequestConfig textBookRequestConfig,
                                                          Map<String, Object> params) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(TEXTBOOKCODE);
        appStateBean.setOperateState(BOOK_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = createTextBookSkill(textBookRequestConfig);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig1, ttsRequestConfig, 10);
    }

    /**
     * Textbook-code variant of the QA-state request.
     */
    public static RequestData createTextBookQaStateRequestBean(UserData userData, Map<String, Object> roadInfoMap) {
        return createBookQaStateRequestBean(TEXTBOOKCODE, userData, roadInfoMap);
    }

    /**
     * QA-state request for either book code. Type 9 sends [2, 1] and content type 0 carrying
     * ONLY_UPLOAD_STATUS_0, with no binarys state. The caller's map becomes the skill map through
     * createBookQAStateSkill.
     */
    public static RequestData createBookQaStateRequestBean(int code, UserData userData, Map<String, Object> roadInfoMap) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        TtsRequestConfig ttsRequestConfig = null;
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(code);
        appStateBean.setOperateState(BOOK_QA_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        nlpRequestConfig.robotSkills(createBookQAStateSkill(code, roadInfoMap));
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, ONLY_UPLOAD_STATUS_0, nlpRequestConfig1, ttsRequestConfig, 9);
    }

    /**
     * Builds the textbook skill map under TEXTBOOKCODE. Each boxed field is sent only when
     * non-null, and string fields only when non-empty, so unset options are left out instead of
     * sent as null.
     */
    private static Map<String, Map<String, Object>> createTextBookSkill(TextBookRequestConfig bookRequestConfig) {
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> bookRequestMap = new HashMap<>();
        if (bookRequestConfig.getCameraId() != null) {
            bookRequestMap.put("cameraId", bookRequestConfig.getCameraId());
        }
        if (bookRequestConfig.getZipUrlFlag() != null) {
            bookRequestMap.put("zipUrlFlag", bookRequestConfig.getZipUrlFlag());
        }
        if (bookRequestConfig.getSceneMode() != null) {
            bookRequestMap.put("sceneMode", bookRequestConfig.getSceneMode());
        }
        if (bookRequestConfig.getDebug() != null) {
            bookRequestMap.put("debug", bookRequestConfig.getDebug());
        }
        if (bookRequestConfig.getUseQuestionType() != null) {
            bookRequestMap.put("useQuestionType", bookRequestConfig.getUseQuestionType());
        }
        if (bookRequestConfig.getInnerAudio() != null) {
            bookRequestMap.put("innerAudio", bookRequestConfig.getInnerAudio());
        }
        if (bookRequestConfig.getTextFlag() != null) {
            bookRequestMap.put("textFlag", bookRequestConfig.getTextFlag());
        }
        if (bookRequestConfig.getAccessModel() != null) {
            bookRequestMap.put("accessModel", bookRequestConfig.getAccessModel());
        }
        if (bookRequestConfig.getModelOrder() != null) {
            bookRequestMap.put("modelOrder", bookRequestConfig.getModelOrder());
        }
        if (bookRequestConfig.getCategories() != null) {
            bookRequestMap.put("categories", bookRequestConfig.getCategories());
        }
        if (bookRequestConfig.getRegMode() != null) {
            bookRequestMap.put("regMode", bookRequestConfig.getRegMode());
        }
        if (bookRequestConfig.getAudioType() != null) {
            bookRequestMap.put("audioType", bookRequestConfig.getAudioType());
        }
        if (!TextUtils.isEmpty(bookRequestConfig.getOsState())) {
            bookRequestMap.put("osState", bookRequestConfig.getOsState());
        }
        if (bookRequestConfig.getLanguageOrder() != null) {
            bookRequestMap.put("languageOrder", bookRequestConfig.getLanguageOrder());
        }
        if (!TextUtils.isEmpty(bookRequestConfig.getPhoneModel())) {
            bookRequestMap.put("phoneModel", bookRequestConfig.getPhoneModel());
        }
        if (!TextUtils.isEmpty(bookRequestConfig.getUseBookSign())) {
            bookRequestMap.put("useBookSign", bookRequestConfig.getUseBookSign());
        }
        // Merged last, so extra config entries override any field set above with the same key.
        if (bookRequestConfig.getExtConfig() != null && bookRequestConfig.getExtConfig().size() > 0) {
            bookRequestMap.putAll(bookRequestConfig.getExtConfig());
        }
        robotSkills.put(TEXTBOOKCODE + "", bookRequestMap);
        return robotSkills;
    }

    /**
     * Returns the caller's list when it is non-empty. A null list is replaced by a new one, and an
     * empty list is filled in place with defaults for the OCR mode. Modes 0 and 1 get five
     * entries, mode 2 two English entries, mode 3 only "cn_pinyin". Any other mode returns the
     * list still empty, e.g. ocrMode 4 with null gives [].
     */
    private static List<String> getFingerDicType(int ocrMode, List<String> dicts) {
        if (dicts == null) {
            dicts = new ArrayList<>();
        }
        if (dicts.isEmpty()) {
            switch (ocrMode) {
                case 0:
                case 1:
                    dicts.add("cn_char");
                    dicts.add("cn_idiom");
                    dicts.add("cn_word");
                    dicts.add("en_word");
                    dicts.add("en_phrase");
                    break;
                case 2:
                    dicts.add("en_word");
                    dicts.add("en_phrase");
                    break;
                case 3:
                    dicts.add("cn_pinyin");
                    break;
            }
        }
        return dicts;
    }

    /**
     * Dictionary lookup keyed by the caller's message id. Type 12 sends [2, 1] and content type 0
     * with msgId as data, and no binarys state. The dicts list and svg state are sent as given, a
     * null list as a null value.
     */
    public static RequestData createOnlineDicRequestBean(UserData userData, String msgId, int svgState, List<String> dicts) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(ONLINE_DIC_QUERY);
        appStateBean.setOperateState(ONLINE_DIC_QUERY_CODE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkillsMap.put("dicts", dicts);
        robotSkillsMap.put("svg", svgState);
        robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, msgId, nlpRequestConfig1, null, 12);
    }

    /**
     * Same as the overload above plus an explicit "dictType", which is put even when null.
     */
    public static RequestData createOnlineDicRequestBean(UserData userData, String msgId, int svgState, List<String> dicts, String dictType) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(ONLINE_DIC_QUERY);
        appStateBean.setOperateState(ONLINE_DIC_QUERY_CODE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkillsMap.put("dictType", dictType);
        robotSkillsMap.put("dicts", dicts);
        robotSkillsMap.put("svg", svgState);
        robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, msgId, nlpRequestConfig1, null, 12);
    }
    /**
     * DictParam variant: oxfordVersion -1 means none and is omitted, as are null dicts and a null
     * additional dictionary. dictType and svg are always sent.
     */
    public static RequestData createOnlineDicRequestBean(UserData userData, String msgId, int svgState, DictParam dictParam) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(ONLINE_DIC_QUERY);
        appStateBean.setOperateState(ONLINE_DIC_QUERY_CODE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkillsMap.put("dictType", dictParam.getDictType());
        if(dictParam.getOxfordVersion()!=-1){
            robotSkillsMap.put("oxfordVersion", dictParam.getOxfordVersion());
        }

        if(dictParam.getDicts()!=null) {
            robotSkillsMap.put("dicts", dictParam.getDicts());
        }
        robotSkillsMap.put("svg", svgState);
        if(dictParam.getAdditionalDict()!=null) {
            robotSkillsMap.put("additionalDict", dictParam.getAdditionalDict());
        }
        robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, msgId, nlpRequestConfig1, null, 12);
    }
    /**
     * Oxford lookup with appState only. The request still carries an empty robotSkill map because
     * createRequestBean always adds that key.
     */
    public static RequestData createOnlineOxfordRequestBean(UserData userData, String msgId) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(ONLINE_OXFORD_DIC_QUERY);
        appStateBean.setOperateState(BOOK_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, msgId, nlpRequestConfig1, null, 12);
    }

    /**
     * The skill map is filed before "svg" is put into it; this works because robotSkills holds the
     * same map object.
     */
    public static RequestData createOnlineSvgRequestBean(UserData userData, String msgId, int svgState) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(ONLINE_DIC_QUERY);
        appStateBean.setOperateState(ONLINE_DIC_QUERY_CODE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap);
        robotSkillsMap.put("svg", svgState);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, msgId, nlpRequestConfig1, null, 12);

    }

    /**
     * requestId is used twice: as the skill's "code" and as the content data. Type 13 sends [2, 1]
     * and content type 0 with no binarys state.
     */
    public static RequestData createTotalPoemRequestBean(UserData userData, String requestId) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(ONLINE_DIC_QUERY);
        appStateBean.setOperateState(REQUEST_STATE_START);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkillsMap.put("code", requestId);
        robotSkills.put(String.valueOf(ONLINE_DIC_QUERY), robotSkillsMap);
        nlpRequestConfig.robotSkills(robotSkills);
        NlpRequestConfig nlpRequestConfig1 = nlpRequestConfig.build();
        return createRequestBean(userData, requestId, nlpRequestConfig1, null, 13);
    }

    /**
     * Common dictionary match. The code argument becomes the content data, and type 22 sends
     * request types [1] and content type 0 with no binarys state.
     */
    public static RequestData createCommonDictRequestBean(UserData userData,
                                                          String code,
                                                          String dictMode,
                                                          List<String> expectDict){
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(DICT_COMMON_QUERY);
        appStateBean.setOperateState(FINGER_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> dictryMap = new HashMap<>();
        dictryMap.put("dictType",dictMode);
        // expectDict is sent only when it has at least one entry. "dictType" is always put, even
        // when dictMode is null.
        if (expectDict!=null && !expectDict.isEmpty()) {
            dictryMap.put("expectDict", expectDict);
        }
        robotSkills.put(String.valueOf(DICT_COMMON_QUERY), dictryMap);
        nlpRequestConfig.robotSkills(robotSkills);
        return createRequestBean(userData, code, nlpRequestConfig.build(), null, 22);
    }

    /**
     * Math correction photo request with four boolean flags copied from the config, which must be
     * non-null. Type 14 sends [1] and content type 1, and sets open and complete ids to the UUID,
     * so the image upload is closed at once.
     */
    public static RequestData createMathCorrectionRequestData(UserData userData, MathCorrectionRequestConfig mathCorrectionRequestConfig) {
        NlpRequestConfig.Builder nlpRequestConfig = new NlpRequestConfig.Builder();
        AppStateBean appStateBean = new AppStateBean();
        appStateBean.setCode(MATH_CORRECTION_CODE);
        appStateBean.setOperateState(MATH_CORRECTION_OPERATESTATE);
        nlpRequestConfig.appStateBean(appStateBean);
        Map<String, Map<String, Object>> robotSkills = new HashMap<>();
        Map<String, Object> robotSkillsMap = new HashMap<>();
        robotSkillsMap.put("answerExpose", mathCorrectionRequestConfig.isAnswerExpose());
        robotSkillsMap.put("supportHorizontalImage", mathCorrectionRequestConfig.isSupportHorizontalImage());
        robotSkillsMap.put("rejectNonSimplifiedImage", mathCorrectionRequestConfig.isRejectNonSimplifiedImage());
        robotSkillsMap.put("pdfRecognize", mathCorrectionRequestConfig.isPdfRecognize());
        robotSkills.put(String.valueOf(MATH_CORRECTION_CODE), robotSkillsMap);
        nlpRequestConfig.robotSkills(robotSkills);
        return createRequestBean(userData, UUID.randomUUID().toString(), nlpRequestConfig.build(), null, 14);
    }

}
