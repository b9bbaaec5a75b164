/*
 * Configuration for a speech-recognition request, created only through the nested Builder because
 * the one constructor is private. The Builder collects audio format, language, sample rate,
 * channel, silence limits, detection switches and an optional parameter map, and build copies
 * every value into a new config. After building, only format, rate, source format and channel can
 * still change. getAsrFormatString turns the numeric format into one of the names "pcm", "opus",
 * "opu" or "speex".
 */
package com.brabevio.server.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class AsrRequestConfig {
    /**
     * The constant groups reuse the same numbers, e.g. 1 is mono, ENGLISH and OPUS, so the field a
     * value is stored in decides its meaning.
     */
    public static final int CHANNEL_IN_MONO = 1;
    public static final int CHANNEL_IN_STEREO = 2;
    public static final int CHINESE = 0;
    public static final int ENGLISH = 1;
    /**
     * NONE (-1) is the builder's default source format; used as the target format,
     * getAsrFormatString maps it to "pcm" like any other unknown code.
     */
    public static final int NONE = -1;
    public static final int OPU = 3;
    public static final int OPUS = 1;
    public static final int PCM = 0;
    /**
     * The rate constants are the sample-rate numbers themselves, not indexes, so asrRateEnum holds
     * a value such as 16000 directly.
     */
    public static final int RATE_16000 = 16000;
    public static final int RATE_8000 = 8000;
    public static final int SPEEX = 2;
    /**
     * The only constructor reassigns every field below, so these initial values never survive. The
     * Builder's values are the effective defaults, and several differ: format 1 here against 0
     * there, and start silence 10000 against 3000. ITN, punctuation and voice detection are off
     * here but on in the Builder.
     */
    private int asrFormatEnum = 1;
    private int asrLanguageEnum = 0;
    private int asrRateEnum = 16000;
    private boolean enableCloudVad = false;
    private boolean enableITN = false;
    private boolean enablePunctuation = false;
    private boolean enableVoiceDetection = false;
    private boolean enableVolume = false;
    private boolean intermediateResult = true;
    private int maxEndSilence = 2000;
    private int maxStartSilence = 10000;
    private boolean outputAudio = false;
    private Map<String, Object> requestParams;
    private int vadReviseTime = 1000;
    private float vadThreshold = 0.8f;
    private int asrSrcFormatEnum = -1;
    private int interactionTime = 20;
    private int audioSource = 1;
    private int channel = 1;

    /**
     * Source-only marker with no members; it is discarded at compile time and adds no check of its
     * own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AsrLanguageEnum {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AsrFormatEnum {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AsrRateEnum {
    }

    public int getAsrFormatEnum() {
        return this.asrFormatEnum;
    }

    /**
     * Tests each known code in turn; any other value, such as NONE or 4, falls through to "pcm".
     * Example: with format 3 the tests for 0 and 1 fail and "opu" is returned.
     */
    public String getAsrFormatString() {
        if (this.asrFormatEnum == 0) {
            return "pcm";
        }
        if (this.asrFormatEnum == 1) {
            return "opus";
        }
        if (this.asrFormatEnum == 3) {
            return "opu";
        }
        if (this.asrFormatEnum == 2) {
            return "speex";
        }
        return "pcm";
    }

    public int getAsrLanguageEnum() {
        return this.asrLanguageEnum;
    }

    public int getAsrRateEnum() {
        return this.asrRateEnum;
    }

    /**
     * Returns -1 unless a source format was given to the builder or setter.
     */
    public int getAsrSrcFormatEnum() {
        return this.asrSrcFormatEnum;
    }

    public int getAudioSource() {
        return this.audioSource;
    }

    public int getChannel() {
        return this.channel;
    }

    public int getInteractionTime() {
        return this.interactionTime;
    }

    public int getMaxEndSilence() {
        return this.maxEndSilence;
    }

    public int getMaxStartSilence() {
        return this.maxStartSilence;
    }

    /**
     * Returns the very map handed to the builder, since neither the builder nor the constructor
     * copies it. It is null when requestParams was never called, and configs built from the same
     * builder share it.
     */
    public Map<String, Object> getRequestParams() {
        return this.requestParams;
    }

    public int getVadReviseTime() {
        return this.vadReviseTime;
    }

    /**
     * No range is enforced on the threshold; the builder default is 0.8.
     */
    public float getVadThreshold() {
        return this.vadThreshold;
    }

    public boolean isEnableCloudVad() {
        return this.enableCloudVad;
    }

    public boolean isEnableITN() {
        return this.enableITN;
    }

    public boolean isEnablePunctuation() {
        return this.enablePunctuation;
    }

    public boolean isEnableVoiceDetection() {
        return this.enableVoiceDetection;
    }

    public boolean isEnableVolume() {
        return this.enableVolume;
    }

    public boolean isIntermediateResult() {
        return this.intermediateResult;
    }

    public boolean isOutputAudio() {
        return this.outputAudio;
    }

    /**
     * These four setters are the only way to change a config after build; every other setting is
     * fixed at construction.
     */
    public void setAsrFormatEnum(int asrFormatEnum) {
        this.asrFormatEnum = asrFormatEnum;
    }

    public void setAsrRateEnum(int asrRateEnum) {
        this.asrRateEnum = asrRateEnum;
    }

    public void setAsrSrcFormatEnum(int asrSrcFormatEnum) {
        this.asrSrcFormatEnum = asrSrcFormatEnum;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * Copies all nineteen builder values one by one. A field added to both classes must also be
     * copied here, or it keeps its initializer.
     */
    private AsrRequestConfig(Builder builder) {
        this.asrSrcFormatEnum = builder.asrSrcFormatEnum;
        this.asrFormatEnum = builder.asrFormatEnum;
        this.asrLanguageEnum = builder.asrLanguageEnum;
        this.asrRateEnum = builder.asrRateEnum;
        this.channel = builder.channel;
        this.enableITN = builder.enableITN;
        this.enablePunctuation = builder.enablePunctuation;
        this.enableVoiceDetection = builder.enableVoiceDetection;
        this.intermediateResult = builder.intermediateResult;
        this.maxEndSilence = builder.maxEndSilence;
        this.maxStartSilence = builder.maxStartSilence;
        this.enableCloudVad = builder.enableCloudVad;
        this.enableVolume = builder.enableVolume;
        this.audioSource = builder.audioSource;
        this.requestParams = builder.requestParams;
        this.vadReviseTime = builder.vadReviseTime;
        this.outputAudio = builder.outputAudio;
        this.vadThreshold = builder.vadThreshold;
        this.interactionTime = builder.interactionTime;
    }

    /**
     * Fluent builder: each method stores its value unchecked and returns this same builder, so
     * calls chain.
     */
    public static class Builder {
        /**
         * Defaults when a method is not called: PCM format, Chinese, rate 16000, mono, audio
         * source 1, ITN, punctuation and voice detection on, intermediate results on, start
         * silence 3000, end silence 2000.
         */
        private int asrFormatEnum = 0;
        private int asrLanguageEnum = 0;
        private int asrRateEnum = AsrRequestConfig.RATE_16000;
        private int asrSrcFormatEnum = -1;
        private int audioSource = 1;
        private int channel = 1;
        private boolean enableCloudVad = false;
        private boolean enableITN = true;
        private boolean enablePunctuation = true;
        private boolean enableVoiceDetection = true;
        private boolean enableVolume = false;
        private boolean intermediateResult = true;
        private int interactionTime = 20;
        private int maxEndSilence = 2000;
        private int maxStartSilence = 3000;
        private boolean outputAudio = false;
        private Map<String, Object> requestParams = null;
        private int vadReviseTime = 1000;
        private float vadThreshold = 0.8f;

        public Builder() {
        }

        public Builder asrFormatEnum(int asrFormatEnum) {
            this.asrFormatEnum = asrFormatEnum;
            return this;
        }

        public Builder asrLanguageEnum(int asrLanguageEnum) {
            this.asrLanguageEnum = asrLanguageEnum;
            return this;
        }

        public Builder asrRateEnum(int asrRateEnum) {
            this.asrRateEnum = asrRateEnum;
            return this;
        }

        public Builder asrSrcFormatEnum(int asrSrcFormatEnum) {
            this.asrSrcFormatEnum = asrSrcFormatEnum;
            return this;
        }

        public Builder audioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can yield
         * several configs. Later builder changes leave earlier configs untouched, except through
         * the shared request map.
         */
        public AsrRequestConfig build() {
            return new AsrRequestConfig(this);
        }

        public Builder channel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder enableCloudVad(boolean enableCloudVad) {
            this.enableCloudVad = enableCloudVad;
            return this;
        }

        public Builder enableITN(boolean enableITN) {
            this.enableITN = enableITN;
            return this;
        }

        public Builder enablePunctuation(boolean enablePunctuation) {
            this.enablePunctuation = enablePunctuation;
            return this;
        }

        public Builder enableVoiceDetection(boolean enableVoiceDetection) {
            this.enableVoiceDetection = enableVoiceDetection;
            return this;
        }

        public Builder enableVolume(boolean enableVolume) {
            this.enableVolume = enableVolume;
            return this;
        }

        public Builder intermediateResult(boolean intermediateResult) {
            this.intermediateResult = intermediateResult;
            return this;
        }

        public Builder maxEndSilence(int maxEndSilence) {
            this.maxEndSilence = maxEndSilence;
            return this;
        }

        public Builder maxStartSilence(int maxStartSilence) {
            this.maxStartSilence = maxStartSilence;
            return this;
        }

        public Builder requestParams(Map<String, Object> requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        /**
         * These three methods carry a set prefix but, like the rest, return the builder for
         * chaining.
         */
        public Builder setInteractionTime(int interactionTime) {
            this.interactionTime = interactionTime;
            return this;
        }

        public Builder setOutputAudio(boolean outputAudio) {
            this.outputAudio = outputAudio;
            return this;
        }

        public Builder setVadReviseTime(int vadReviseTime) {
            this.vadReviseTime = vadReviseTime;
            return this;
        }

        public Builder vadThreshold(float vadThreshold) {
            this.vadThreshold = vadThreshold;
            return this;
        }
    }

    /**
     * Like the other three markers, source-only and without members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AsrChannel {
    }
}
