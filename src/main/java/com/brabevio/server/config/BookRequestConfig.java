/*
 * Settings for a book request, gathered through the nested Builder and checked once in the private
 * constructor. Callers set camera details, flags and ordering values on Builder, then call
 * build(). The constructor copies every builder value, keeps a reference to the builder itself,
 * and derives configType from the camera fields. It throws when neither a positive camera id nor
 * both camera height and angle were given. The class has getters but no setters, so its fields
 * cannot be reassigned after construction.
 */
package com.brabevio.server.config;

import java.util.Map;

public class BookRequestConfig {

    private int cameraId;
    private float cameraHeight;
    private float cameraAngle;
    private boolean useQa;
    private boolean innerUrlFlag;
    private boolean debug;
    private int type;
    private String phoneModel;
    private int languageOrder;
    private int modelOrder;
    private int textFlag;
    private int accessModel;
    /**
     * Holds the same map reference passed to Builder.extConfig, so changes made to that map after
     * build() show through here.
     */
    private Map<String,Object> extConfig;
    /**
     * Not set by the builder; the constructor computes it as 2 for a positive camera id and 1
     * otherwise.
     */
    private int configType;
    /**
     * The builder this object was built from. Its fields may change after build(), but the fields
     * copied here do not follow, except through shared references such as extConfig.
     */
    private Builder builder;
    private String imageType;
    private String osState;
    /**
     * Boxed, so it stays null when Builder.readQuestion was never called.
     */
    private Boolean readQuestion;//是否读题

    public int getAccessModel() {
        return accessModel;
    }

    public Builder getBuilder() {
        return builder;
    }

    public float getCameraAngle() {
        return cameraAngle;
    }

    public float getCameraHeight() {
        return cameraHeight;
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getConfigType() {
        return configType;
    }

    public Map<String, Object> getExtConfig() {
        return extConfig;
    }

    public String getImageType() {
        return imageType;
    }

    public int getLanguageOrder() {
        return languageOrder;
    }

    public int getModelOrder() {
        return modelOrder;
    }

    public String getOsState() {
        return osState;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public int getTextFlag() {
        return textFlag;
    }

    public int getType() {
        return type;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isInnerUrlFlag() {
        return innerUrlFlag;
    }

    /**
     * Returns null rather than false when readQuestion was not set, so unboxing the result into a
     * boolean without a check throws NullPointerException.
     */
    public Boolean isReadQuestion() {
        return readQuestion;
    }

    public boolean isUseQa() {
        return useQa;
    }

    /**
     * Lists every field except builder, so the output does not nest the builder object.
     */
    @Override
    public String toString() {
        return "BookRequestConfig{" +
                "useQa=" + useQa +
                ", cameraId=" + cameraId +
                ", cameraHeight=" + cameraHeight +
                ", cameraAngle=" + cameraAngle +
                ", innerUrlFlag=" + innerUrlFlag +
                ", debug=" + debug +
                ", type=" + type +
                ", phoneModel=\'" + phoneModel + '\'' +
                ", languageOrder=" + languageOrder +
                ", textFlag=" + textFlag +
                ", accessModel=" + accessModel +
                ", modelOrder=" + modelOrder +
                ", extConfig=" + extConfig +
                ", configType=" + configType +
                ", imageType=" + imageType +
                ", osState=" + osState +
                ", readQuestion=" + readQuestion +
                '}';
    }

    /**
     * Private, so build() is the only way to get an instance. Every builder value is copied before
     * configType is derived, because the check below reads the copied fields.
     */
    private BookRequestConfig(Builder builder) {
        this.builder = builder;
        this.useQa = builder.useQa;
        this.cameraId = builder.cameraId;
        this.innerUrlFlag = builder.innerUrlFlag;
        this.debug = builder.debug;
        this.type = builder.type;
        this.phoneModel = builder.phoneModel;
        this.cameraAngle = builder.cameraAngle;
        this.cameraHeight = builder.cameraHeight;
        this.languageOrder = builder.languageOrder;
        this.textFlag = builder.textFlag;
        this.accessModel = builder.accessModel;
        this.modelOrder = builder.modelOrder;
        this.extConfig = builder.extConfig;
        this.imageType = builder.imageType;
        this.osState = builder.osState;
        this.readQuestion = builder.readQuestion;

        // A camera id wins over explicit camera data: with cameraID(3) the result is configType 2
        // even when height and angle are still at their -1 defaults. An id of 0 or below falls
        // through to the camera-data checks.
        if (cameraId > 0) {
            configType = 2;
        } else if (cameraHeight == -1 || cameraAngle == -1) {
            throw new IllegalArgumentException("Please set the Camera aid or Camera information !");
        } else {
            configType = 1;
        }
    }



    /**
     * Mutable collector of settings. Each setter returns the same Builder so calls can be chained
     * before build(), and unset fields keep the defaults declared here.
     */
    public static class Builder {
        private boolean useQa;
        /**
         * The -1 defaults for cameraId, cameraHeight and cameraAngle are the "not set" markers
         * that the constructor tests.
         */
        private int cameraId = -1;
        private float cameraHeight = -1;
        private float cameraAngle = -1;
        private boolean innerUrlFlag;
        private boolean debug;
        private int type;
        private String phoneModel;
        private int languageOrder = 1;
        private int textFlag = 0;
        private int accessModel = 1;
        private int modelOrder = 2;
        private Map<String,Object> extConfig;
        private String imageType = "jpg";
        private String osState;
        private Boolean readQuestion;

        public Builder() {
        }

        public Builder accessModel(int accessModel) {
            this.accessModel = accessModel;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new config that references this same
         * builder.
         */
        public BookRequestConfig build() {
            return new BookRequestConfig(this);
        }

        public Builder cameraAngle(float angle) {
            this.cameraAngle = angle;
            return this;
        }

        public Builder cameraHeight(float height) {
            this.cameraHeight = height;
            return this;
        }

        public Builder cameraID(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enableInnerUrlFlag(boolean innerUrlFlag) {
            this.innerUrlFlag = innerUrlFlag;
            return this;
        }

        public Builder enableUseQa(boolean qaFlag) {
            this.useQa = qaFlag;
            return this;
        }

        public Builder extConfig(Map<String,Object> extConfig) {
            this.extConfig = extConfig;
            return this;
        }

        public Builder imageType(String imageType) {
            this.imageType = imageType;
            return this;
        }

        public Builder languageOrder(int languageOrder) {
            this.languageOrder = languageOrder;
            return this;
        }

        public Builder modelOrder(int modelOrder) {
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

        /**
         * Takes a primitive that is autoboxed, so once this is called the stored value can no
         * longer be null.
         */
        public Builder readQuestion(boolean readQuestion) {
            this.readQuestion = readQuestion;
            return this;
        }

        public Builder textFlag(int textFlag) {
            this.textFlag = textFlag;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }
    }
}
