/*
 * Carries optional request parameters built through the nested Builder: the Builder's constructor
 * fills defaults, chained calls overwrite single values, and build hands the builder to a private
 * constructor that copies every value into a new config. After building, only osState, phoneModel,
 * innerAudio and useBookSign can still change, through setters and clearOsState; everything else
 * is read through getters. The config also keeps the builder it came from, so a caller can get it
 * back and build again.
 */
package com.brabevio.server.config;

import java.util.List;
import java.util.Map;

/**
 * 请求服务时额外参数配置信息
 */
public class TextBookRequestConfig {

    /**
     * Same object that was passed to the constructor; this config's setters do not write to it, so
     * a config rebuilt from it loses any osState, phoneModel, innerAudio or useBookSign set on
     * this config afterwards.
     */
    private Builder builder;

    /**
     * 使用的题型列表
     */
    private List<String> useQuestionType;
    /**
     * 相机ID
     */
    private Integer cameraId;
    /**
     * zip包合成标记
     */
    private Integer zipUrlFlag;
    /**
     * 是否启用debug标记
     */
    private Boolean debug;
    /**
     * 指定题目版面信息返回
     */
    private List<Integer> categories;
    /**
     * 版面结构
     */
    private Integer regMode;
    /**
     * 语言顺序
     */
    private Integer languageOrder;
    /**
     * 题目版面中是否包含文本文字
     */
    private Integer textFlag;

    /**
     * 前端模型控制
     */
    private Integer accessModel;
    /**
     * 指定图片类型，默认为"jpg"
     */
    private String imageType;
    /**
     * 调整语音与动作响应的先后顺序
     */
    private Integer modelOrder;

    /**
     * 操作系统状态标志位
     */
    private String osState;
    /**
     * 语音生成类型
     */
    private Integer audioType;
    /**
     * 额外扩展参数
     */
    private Map<String, Object> extConfig;

    /**
     * 自定义搜题场景
     */
    private Integer sceneMode;

    /**
     * 扩展 phoneModel 取值
     */
    private String phoneModel;

    /**
     * 自定义音频输出格式
     */
    private Integer innerAudio;

    /**
     * 用于标识上传语音中使用字段名称
     */
    private String useBookSign;

    /**
     * Resets osState to null, the value it has when the builder never set one.
     */
    public void clearOsState() {
        osState = null;
    }

    public Integer getAccessModel() {
        return accessModel;
    }

    public Integer getAudioType() {
        return audioType;
    }

    public Builder getBuilder() {
        return builder;
    }

    public Integer getCameraId() {
        return cameraId;
    }

    public List<Integer> getCategories() {
        return categories;
    }

    public Boolean getDebug() {
        return debug;
    }

    public Map<String, Object> getExtConfig() {
        return extConfig;
    }

    public String getImageType() {
        return imageType;
    }

    public Integer getInnerAudio() {
        return innerAudio;
    }

    public Integer getLanguageOrder() {
        return languageOrder;
    }

    public Integer getModelOrder() {
        return modelOrder;
    }

    public String getOsState() {
        return osState;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public Integer getRegMode() {
        return regMode;
    }

    public Integer getSceneMode() {
        return sceneMode;
    }

    public Integer getTextFlag() {
        return textFlag;
    }

    public String getUseBookSign() {
        return useBookSign;
    }

    public List<String> getUseQuestionType() {
        return useQuestionType;
    }

    public Integer getZipUrlFlag() {
        return zipUrlFlag;
    }

    /**
     * These setters write only to this config; each value is stored as given, with no null or
     * range check.
     */
    public void setInnerAudio(Integer innerAudio) {
        this.innerAudio = innerAudio;
    }

    public void setOsState(String osState) {
        this.osState = osState;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setUseBookSign(String useBookSign) {
        this.useBookSign = useBookSign;
    }

    /**
     * osState is the only value printed in quotes, so an unset one shows as osState='null'.
     */
    @Override
    public String toString() {
        return "TextBookRequestConfig{" +
                "useQuestionType=" + useQuestionType +
                ", cameraId=" + cameraId +
                ", zipUrlFlag=" + zipUrlFlag +
                ", debug=" + debug +
                ", categories=" + categories +
                ", regMode=" + regMode +
                ", languageOrder=" + languageOrder +
                ", textFlag=" + textFlag +
                ", accessModel=" + accessModel +
                ", audioType=" + audioType +
                ", modelOrder=" + modelOrder +
                ", osState='" + osState + '\'' +
                ", extConfig=" + extConfig +
                ", imageType=" + imageType +
                ", sceneMode=" + sceneMode +
                ", phoneModel=" + phoneModel +
                '}';
    }

    /**
     * Private, so configs are made only through Builder.build. Every field is copied by plain
     * assignment, so the useQuestionType and categories lists and the extConfig map are the
     * caller's own objects, and later changes to them show up in this config.
     */
    private TextBookRequestConfig(Builder builder) {
        this.builder = builder;
        useQuestionType = builder.useQuestionType;
        cameraId = builder.cameraId;
        zipUrlFlag = builder.zipUrlFlag;
        debug = builder.debug;
        categories = builder.categories;
        regMode = builder.regMode;
        languageOrder = builder.languageOrder;
        textFlag = builder.textFlag;
        accessModel = builder.accessModel;
        modelOrder = builder.modelOrder;
        imageType = builder.imageType;
        osState = builder.osState;
        audioType = builder.audioType;
        sceneMode = builder.sceneMode;
        phoneModel = builder.phoneModel;
        innerAudio = builder.innerAudio;
        extConfig = builder.extConfig;
        useBookSign = builder.useBookSign;
    }

    /**
     * Each setter returns this builder for chaining; build may be called more than once, each call
     * giving a new config over the builder's current values and the same collection references.
     */
    public static class Builder {
        private List<Integer> categories;
        private Integer cameraId;
        private Map<String, Object> extConfig;
        private Integer languageOrder;
        private Integer regMode;
        private Integer textFlag;
        private List<String> useQuestionType;
        private Integer zipUrlFlag;
        private Boolean debug;
        private Integer accessModel;
        private String imageType;
        private Integer modelOrder;
        private String osState;
        private Integer audioType;
        private Integer sceneMode;
        private String phoneModel;
        private Integer innerAudio;
        private String useBookSign;


        /**
         * Defaults are cameraId -1, zipUrlFlag 0, debug false, regMode 0, audioType 1, textFlag 0,
         * modelOrder 2, sceneMode 0 and imageType "jpg"; apart from accessModel, every other field
         * stays null until its setter is called.
         */
        public Builder() {
            cameraId = -1;
            zipUrlFlag = 0;
            debug = false;
            regMode = 0;
            audioType = 1;
            textFlag = 0;
            accessModel = 1;     // 默认接入类型为1
            modelOrder = 2;
            sceneMode = 0;
            imageType = "jpg";
        }

        /**
         * @param accessModel 模型ID
         * @return Builder
         */
        public Builder accessModel(Integer accessModel) {
            this.accessModel = accessModel;
            return this;
        }

        public Builder audioType(Integer audioType) {
            this.audioType = audioType;
            return this;
        }

        /**
         * The new config keeps a reference to this builder, so later builder calls change what its
         * getBuilder returns but not the values already copied.
         */
        public TextBookRequestConfig build() {
            return new TextBookRequestConfig(this);
        }

        /**
         * Sets cameraId despite the method's spelling; passing null replaces the -1 default with
         * null.
         */
        public Builder cameraID(Integer cameraID) {
            this.cameraId = cameraID;
            return this;
        }

        public Builder categories(List<Integer> categories) {
            this.categories = categories;
            return this;
        }

        /**
         * Stores into debug; null replaces the false default.
         */
        public Builder enableDebug(Boolean enableDebug) {
            this.debug = enableDebug;
            return this;
        }

        /**
         * The map is kept by reference and stays null unless set.
         */
        public Builder extConfig(Map<String, Object> extConfig) {
            this.extConfig = extConfig;
            return this;
        }

        /**
         * Replaces the "jpg" default; no format check is made.
         */
        public Builder imageType(String imageType) {
            this.imageType = imageType;
            return this;
        }

        public Builder innerAudio(Integer innerAudio) {
            this.innerAudio = innerAudio;
            return this;
        }

        public Builder languageOrder(Integer languageOrder) {
            this.languageOrder = languageOrder;
            return this;
        }

        public Builder modelOrder(Integer modelOrder) {
            this.modelOrder = modelOrder;
            return this;
        }

        public Builder osState(String osState) {
            this.osState = osState;
            return this;
        }

        public Builder phoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
            return this;
        }

        public Builder regMode(Integer regMode) {
            this.regMode = regMode;
            return this;
        }

        public Builder sceneMode(Integer sceneMode) {
            this.sceneMode = sceneMode;
            return this;
        }

        public Builder textFlag(Integer textFlag) {
            this.textFlag = textFlag;
            return this;
        }

        /**
         * Like osState, phoneModel and innerAudio, this value can also be changed later on the
         * built config.
         */
        public Builder useBookSign(String useBookSign) {
            this.useBookSign = useBookSign;
            return this;
        }

        public Builder useQuestionType(List<String> useQuestionType) {
            this.useQuestionType = useQuestionType;
            return this;
        }

        public Builder zipUrlFlag(Integer zipUrlFlag) {
            this.zipUrlFlag = zipUrlFlag;
            return this;
        }
    }
}
