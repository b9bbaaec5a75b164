/*
 * Turns ability settings from ConfigData into request config objects for ASR, NLP and TTS. All
 * three static methods follow one path: start a fresh Builder and return its defaults when
 * useConfig is false or the settings object is null. Otherwise they copy the settings onto the
 * Builder and build. No state is shared between calls, and every call returns a new config.
 */
package com.brabevio.server.config;

import com.brabevio.common.config.ConfigData;

import java.util.Map;

public class RequestConfigUtil {
    /**
     * Copies fifteen ASR settings in one chain without checking any of them, so each getter's
     * value goes straight to the Builder.
     */
    public static AsrRequestConfig getAsrRequest(ConfigData.Ability.Asr asr, boolean useConfig) {
        AsrRequestConfig.Builder builder = new AsrRequestConfig.Builder();
        // With useConfig false the asr argument is ignored entirely, even when it is non-null.
        if (useConfig) {
            if (null == asr) {
                return builder.build();
            }
            //补充设置属性
            builder.asrFormatEnum(asr.getAsrFormatEnum())
                    .asrLanguageEnum(asr.getAsrLanguageEnum())
                    .asrRateEnum(asr.getAsrRateEnum())
                    .asrSrcFormatEnum(asr.getAsrSrcFormatEnum())
                    .audioSource(asr.getAudioSource())
                    .enableCloudVad(asr.isEnableCloudVad())
                    .enableITN(asr.isEnableITN())
                    .enablePunctuation(asr.isEnablePunctuation())
                    .enableVoiceDetection(asr.isEnableVoiceDetection())
                    .enableVolume(asr.isEnableVolume())
                    .intermediateResult(asr.isIntermediateResult())
                    .channel(asr.getChannel())
                    .setInteractionTime(asr.getInteractionTime())
                    .maxEndSilence(asr.getMaxEndSilence())
                    .maxStartSilence(asr.getMaxStartSilence());
            return builder.build();
        } else {
            return builder.build();
        }

    }

    /**
     * Unlike the ASR and TTS paths, copies each NLP value only when present, so an absent setting
     * leaves that Builder field null.
     */
    public static NlpRequestConfig getNlpRequest(ConfigData.Ability.Nlp nlp, boolean useConfig) {
        NlpRequestConfig.Builder builder = new NlpRequestConfig.Builder();
        if (useConfig) {
            if (null == nlp) {
                return builder.build();
            }
            // An empty codes list is treated like null. For example, codes [] leaves the config's
            // codes null, while [3] is passed on as the same list.
            if (null != nlp.getCodes() && nlp.getCodes().size() > 0) {
                builder.codes(nlp.getCodes());
            }
            Map<String, Object> userInfo = nlp.getUserInfo();
            if (null != userInfo) {
                builder.userInfo(userInfo);
            }
            Map<String, Map<String, Object>> robotSkills = nlp.getRobotSkills();
            if (null != robotSkills) {
                builder.robotSkills(robotSkills);
            }
            Map<String, Object> binaryDetail = nlp.getBinaryDetail();
            if (null != binaryDetail) {
                builder.binaryDetail(binaryDetail);
            }
            Map<String, Object> location = nlp.getLocation();
            if (null != location) {
                builder.location(location);
            }
            Map<String, Object> contentMessage = nlp.getContentMessage();
            if (null != contentMessage) {
                builder.contentMessage(contentMessage);
            }
            Map<String, Object> clientInfo = nlp.getClientInfo();
            if (null != clientInfo) {
                builder.clientInfo(clientInfo);
            }
            // The app state is not passed on as is; a new AppStateBean is built from its code and
            // operate state. getAppState is called three times, so it has to return the same state
            // on each call for the null check to hold.
            if (null != nlp.getAppState()) {
                builder.appStateBean(new AppStateBean(nlp.getAppState().getCode(), nlp.getAppState().getOperateState()));
            }

            return builder.build();
        } else {
            return builder.build();
        }

    }

    /**
     * Copies seven TTS settings unchecked, the same way getAsrRequest does.
     */
    public static TtsRequestConfig getTtsRequest(ConfigData.Ability.Tts tts, boolean useConfig) {
        TtsRequestConfig.Builder builder = new TtsRequestConfig.Builder();
        if (useConfig) {
            if (null == tts) {
                return builder.build();
            }
            //补充设置属性
            builder.arousal(tts.getArousal())
                    .pitch(tts.getPitch())
                    .tone(tts.getTone())
                    .speed(tts.getSpeed())
                    .volume(tts.getVolume())
                    .format(tts.getFormat())
                    .ext(tts.getExt());
            return builder.build();
        } else {
            return builder.build();
        }
    }
}
