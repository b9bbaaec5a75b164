/*
 * Holds one nested, mutable tree of settings. The root has three branches: per-feature settings,
 * global settings with a camera block, and a key and secret pair. Each branch is a static nested
 * class with plain getters and setters and no validation, so every value read back is exactly what
 * was last set or the field's initial value. Every class here implements Serializable, but Java
 * serialization of the whole tree succeeds only if each list, map and map value placed in it is
 * itself serializable. Some setters return the object for chaining and the rest return void.
 */
package com.brabevio.common.config;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Root of the tree. A fresh instance has all three branches null, so a chain such as
 * getAbility().getFinger() throws NullPointerException until setAbility has stored an Ability
 * whose Finger is set. Readers must check for null at each level.
 */
public class ConfigData implements Serializable  {
    /**
     * Null until setAbility is called; no default Ability is created.
     */
    private Ability ability;
    private GlobalConfig globalConfig;
    /**
     * Key and secret pair; the toString below leaves it out.
     */
    private Authorization authorization;

    public Ability getAbility() {
        return ability;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public GlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    /**
     * Setters store the given reference itself, so changes made to that object after this call are
     * seen through the getter as well; passing null clears the branch.
     */
    public void setAbility(Ability ability) {
        this.ability = ability;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public void setGlobalConfig(GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    @Override
    public String toString() {
        // Prints only globalConfig and ability, so the key and secret do not appear in this text.
        // Nested parts print through their own toString, which falls back to the default Object
        // form for classes that do not override it.
        return "ConfigData{" +
                "globalConfig=" + globalConfig +
                ", ability=" + ability +
                '}';
    }

    /**
     * Groups the settings of seven features, each in its own nested class. Every member starts
     * null, and Ability does not create them, so each one must be set before its getters are used.
     */
    public static class Ability implements Serializable {
        private BookCamera bookCamera;
        private Book book;
        private TextBook textBook;
        private Finger finger;
        private Nlp nlp;
        private Tts tts;
        private Asr asr;

        public Asr getAsr() {
            return asr;
        }

        public Book getBook() {
            return book;
        }

        public BookCamera getBookCamera() {
            return bookCamera;
        }

        public Finger getFinger() {
            return finger;
        }


        public Nlp getNlp() {
            return nlp;
        }

        public TextBook getTextBook() {
            return textBook;
        }

        public Tts getTts() {
            return tts;
        }

        public void setAsr(Asr asr) {
            this.asr = asr;
        }

        public void setBook(Book book) {
            this.book = book;
        }

        public void setBookCamera(BookCamera bookCamera) {
            this.bookCamera = bookCamera;
        }

        public void setFinger(Finger finger) {
            this.finger = finger;
        }

        public void setNlp(Nlp nlp) {
            this.nlp = nlp;
        }

        public void setTextBook(TextBook textBook) {
            this.textBook = textBook;
        }

        public void setTts(Tts tts) {
            this.tts = tts;
        }

        @Override
        public String toString() {
            // Concatenates every member in field order. BookCamera, Book, TextBook, Nlp, Tts and
            // Asr do not override toString, so they appear as class name and hash, or as null.
            // Only Finger contributes readable field values here.
            return "Ability{" +
                    "bookCamera=" + bookCamera +
                    ", book=" + book +
                    ", textBook=" + textBook +
                    ", finger=" + finger +
                    ", nlp=" + nlp +
                    ", tts=" + tts +
                    ", asr=" + asr +
                    '}';
        }

        /**
         * Six int settings: two sizes for a surface view, two for a preview and two image quality
         * values. Nothing checks that sizes are positive or that quality values lie in any range.
         * A reader that divides by a size must handle the zero a fresh instance holds.
         */
        public static class BookCamera implements Serializable {
            private int surfaceViewWidth;
            private int surfaceViewHeight;
            /**
             * imgQuality and smallImgQuality are independent; no rule ties one to the other.
             */
            private int imgQuality;
            private int smallImgQuality;
            /**
             * The preview size is kept apart from the surface view size, and nothing keeps the two
             * pairs equal or in the same ratio.
             */
            private int previewWidth;
            private int previewHeight;

            public int getImgQuality() {
                return imgQuality;
            }

            public int getPreviewHeight() {
                return previewHeight;
            }

            public int getPreviewWidth() {
                return previewWidth;
            }

            public int getSmallImgQuality() {
                return smallImgQuality;
            }

            public int getSurfaceViewHeight() {
                return surfaceViewHeight;
            }

            public int getSurfaceViewWidth() {
                return surfaceViewWidth;
            }

            public void setImgQuality(int imgQuality) {
                this.imgQuality = imgQuality;
            }

            public void setPreviewHeight(int previewHeight) {
                this.previewHeight = previewHeight;
            }

            public void setPreviewWidth(int previewWidth) {
                this.previewWidth = previewWidth;
            }

            public void setSmallImgQuality(int smallImgQuality) {
                this.smallImgQuality = smallImgQuality;
            }

            public void setSurfaceViewHeight(int surfaceViewHeight) {
                this.surfaceViewHeight = surfaceViewHeight;
            }

            public void setSurfaceViewWidth(int surfaceViewWidth) {
                this.surfaceViewWidth = surfaceViewWidth;
            }
        }

        /**
         * Settings holder with no behaviour: one double, two strings, five ints and three
         * booleans. A new instance holds 0, 0.0, false and null, and every setter accepts any
         * value. Any allowed set of codes for the int fields must be enforced where they are read.
         */
        public static class Book implements Serializable {
            /**
             * The only floating-point field in this class. It is stored exactly as given, with no
             * conversion.
             */
            private double cameraHeight;
            /**
             * osState and imageType are free text and null by default, so compare them with the
             * constant first or check for null.
             */
            private String osState;
            private int deviceType;
            private int modelOrder;
            private boolean readQuestion;
            private int languageOrder;
            private String imageType;
            /**
             * Named accessModel here, while TextBook has accessMode. They are separate fields on
             * separate objects and are not kept in step.
             */
            private int accessModel;
            /**
             * Has the same name as TextBook.textFlag but belongs to a different object, so setting
             * one leaves the other untouched.
             */
            private int textFlag;
            private boolean innerUrlFlag;
            private boolean useQa;

            public int getAccessModel() {
                return accessModel;
            }

            public double getCameraHeight() {
                return cameraHeight;
            }

            public int getDeviceType() {
                return deviceType;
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

            public int getTextFlag() {
                return textFlag;
            }

            /**
             * Boolean getters use the is prefix, so bean-style tools that read accessors name
             * these properties innerUrlFlag, readQuestion and useQa.
             */
            public boolean isInnerUrlFlag() {
                return innerUrlFlag;
            }

            public boolean isReadQuestion() {
                return readQuestion;
            }

            public boolean isUseQa() {
                return useQa;
            }

            public void setAccessModel(int accessModel) {
                this.accessModel = accessModel;
            }

            public void setCameraHeight(double cameraHeight) {
                this.cameraHeight = cameraHeight;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public void setInnerUrlFlag(boolean innerUrlFlag) {
                this.innerUrlFlag = innerUrlFlag;
            }

            public void setLanguageOrder(int languageOrder) {
                this.languageOrder = languageOrder;
            }

            public void setModelOrder(int modelOrder) {
                this.modelOrder = modelOrder;
            }

            public void setOsState(String osState) {
                this.osState = osState;
            }

            public void setReadQuestion(boolean readQuestion) {
                this.readQuestion = readQuestion;
            }

            public void setTextFlag(int textFlag) {
                this.textFlag = textFlag;
            }

            public void setUseQa(boolean useQa) {
                this.useQa = useQa;
            }
        }

        /**
         * Independent of Book: eight int fields, a list of integer categories and one string. As
         * in Book, the only defaults are zero and null, and nothing validates a value on the way
         * in.
         */
        public static class TextBook implements Serializable {
            private int accessMode;
            private int innerAudio;
            private int sceneMode;
            private int textFlag;
            private int languageOrder;
            private int audioType;
            /**
             * Null until set. An empty list and null are different states, and the getter returns
             * whichever was stored.
             */
            private List<Integer> categories;
            private String osState;
            private int zipUrlFlag;
            private int regMode;

            public int getAccessMode() {
                return accessMode;
            }

            public int getAudioType() {
                return audioType;
            }

            /**
             * Returns the stored list itself, so a caller that adds to it also changes this
             * configuration.
             */
            public List<Integer> getCategories() {
                return categories;
            }

            public int getInnerAudio() {
                return innerAudio;
            }

            public int getLanguageOrder() {
                return languageOrder;
            }

            public String getOsState() {
                return osState;
            }

            public int getRegMode() {
                return regMode;
            }

            public int getSceneMode() {
                return sceneMode;
            }

            public int getTextFlag() {
                return textFlag;
            }

            public int getZipUrlFlag() {
                return zipUrlFlag;
            }

            public void setAccessMode(int accessMode) {
                this.accessMode = accessMode;
            }

            public void setAudioType(int audioType) {
                this.audioType = audioType;
            }

            /**
             * Keeps the caller's list reference. Serializing this object later requires that list
             * implementation and its elements to be serializable.
             */
            public void setCategories(List<Integer> categories) {
                this.categories = categories;
            }

            public void setInnerAudio(int innerAudio) {
                this.innerAudio = innerAudio;
            }

            public void setLanguageOrder(int languageOrder) {
                this.languageOrder = languageOrder;
            }

            public void setOsState(String osState) {
                this.osState = osState;
            }

            public void setRegMode(int regMode) {
                this.regMode = regMode;
            }

            public void setSceneMode(int sceneMode) {
                this.sceneMode = sceneMode;
            }

            public void setTextFlag(int textFlag) {
                this.textFlag = textFlag;
            }

            public void setZipUrlFlag(int zipUrlFlag) {
                this.zipUrlFlag = zipUrlFlag;
            }
        }

        /**
         * The largest block: preview and picture sizes, point drawing, mirroring, motion
         * sensitivity and similarity, word and crop tuning, and several mode switches. Its only
         * constructor takes the four sizes, so code using new must supply them. The remaining
         * fields take their initializer or the zero default. Some setters return this for chaining
         * and others return void.
         */
        public static class Finger implements Serializable {
            /**
             * These initializers equal the int default and are replaced by the constructor
             * arguments straight away. The stored sizes are therefore whatever the constructor
             * received until a setter changes them.
             */
            private int previewWidth = 0;
            private int previewHeight = 0;
            private int pictureWidth = 0;
            private int pictureHeight = 0;
            private int imgQuality;
            private String picRate;
            /**
             * These are the defaults applied on construction: a colour string, a width of 3, and
             * point drawing and both mirrors switched off. Java deserialization does not run field
             * initializers of a Serializable class, so restored objects carry the streamed values
             * instead.
             */
            private String pointColor = "#FC0202";
            private int pointWidth = 3;
            private boolean showPoint = false;
            private boolean horMirror = false;
            private boolean verMirror = false;
            /**
             * Starts at 64, and moveSimi starts at 0.99. Both are doubles with no bounds check, so
             * any later value is stored as given.
             */
            private double motionSensitivity = 64;
            private double moveSimi = 0.99;
            /**
             * Starts at 0, the same as the int default.
             */
            private int moveMode = 0;
            private int appMode;
            private int maxLen;
            private int optMode;
            /**
             * dicts and cropRatio hold whatever list the caller passes, null included.
             */
            private List<String> dicts;
            private String selectType;
            private String dictType;
            private int skillMode;
            private int ocrMode;
            private double wordRatio;
            private int wordMinPixel;
            private int oxfordVersion;
            /**
             * A list rather than a fixed pair, so its length is not checked. A reader expecting a
             * set number of ratios must check size() before indexing.
             */
            private List<Double> cropRatio;
            private boolean openTts;
            private boolean openTranslator;
            private boolean debug;

            /**
             * Sets the four sizes and leaves every other field at its initializer, with no check
             * against zero or negative sizes. Example: new Finger(640, 480, 1280, 960) gives
             * previewWidth 640 and pictureHeight 960, with pointWidth 3, moveSimi 0.99 and
             * showPoint false.
             */
            public Finger(int previewWidth, int previewHeight, int pictureWidth, int pictureHeight) {
                this.previewWidth = previewWidth;
                this.previewHeight = previewHeight;
                this.pictureWidth = pictureWidth;
                this.pictureHeight = pictureHeight;
            }

            public int getAppMode() {
                return appMode;
            }

            /**
             * Returns the stored list, not a copy, and may return null.
             */
            public List<Double> getCropRatio() {
                return cropRatio;
            }

            public String getDictType() {
                return dictType;
            }

            public List<String> getDicts() {
                return dicts;
            }

            public int getImgQuality() {
                return imgQuality;
            }

            public int getMaxLen() {
                return maxLen;
            }

            public double getMotionSensitivity() {
                return motionSensitivity;
            }

            public int getMoveMode() {
                return moveMode;
            }

            public double getMoveSimi() {
                return moveSimi;
            }

            public int getOcrMode() {
                return ocrMode;
            }

            public int getOptMode() {
                return optMode;
            }

            public int getOxfordVersion() {
                return oxfordVersion;
            }

            public String getPicRate() {
                return picRate;
            }

            public int getPictureHeight() {
                return pictureHeight;
            }

            public int getPictureWidth() {
                return pictureWidth;
            }

            public String getPointColor() {
                return pointColor;
            }

            public int getPointWidth() {
                return pointWidth;
            }

            public int getPreviewHeight() {
                return previewHeight;
            }

            public int getPreviewWidth() {
                return previewWidth;
            }

            public String getSelectType() {
                return selectType;
            }

            public int getSkillMode() {
                return skillMode;
            }

            public int getWordMinPixel() {
                return wordMinPixel;
            }

            public double getWordRatio() {
                return wordRatio;
            }

            public boolean isDebug() {
                return debug;
            }

            public boolean isHorMirror() {
                return horMirror;
            }

            public boolean isOpenTranslator() {
                return openTranslator;
            }

            public boolean isOpenTts() {
                return openTts;
            }

            public boolean isShowPoint() {
                return showPoint;
            }

            public boolean isVerMirror() {
                return verMirror;
            }

            /**
             * Returns this so calls can be chained, for example
             * finger.setAppMode(1).setMaxLen(20).setDictType(t). A chain ends at any void setter
             * such as setOcrMode.
             */
            public Finger setAppMode(int appMode) {
                this.appMode = appMode;
                return this;
            }

            /**
             * Returns void like most setters here. Only setAppMode, setDictType, setHorMirror,
             * setMaxLen, setMotionSensitivity, setSelectType and setVerMirror return the object.
             */
            public void setCropRatio(List<Double> cropRatio) {
                this.cropRatio = cropRatio;
            }

            public void setDebug(boolean debug) {
                this.debug = debug;
            }

            public Finger setDictType(String dictType) {
                this.dictType = dictType;
                return this;
            }

            public void setDicts(List<String> dicts) {
                this.dicts = dicts;
            }

            public Finger setHorMirror(boolean horMirror) {
                this.horMirror = horMirror;
                return this;
            }

            public void setImgQuality(int imgQuality) {
                this.imgQuality = imgQuality;
            }

            public Finger setMaxLen(int maxLen) {
                this.maxLen = maxLen;
                return this;
            }

            public Finger setMotionSensitivity(double motionSensitivity) {
                this.motionSensitivity = motionSensitivity;
                return this;
            }

            public void setMoveMode(int moveMode) {
                this.moveMode = moveMode;
            }

            public void setMoveSimi(double moveSimi) {
                this.moveSimi = moveSimi;
            }

            public void setOcrMode(int ocrMode) {
                this.ocrMode = ocrMode;
            }

            public void setOpenTranslator(boolean openTranslator) {
                this.openTranslator = openTranslator;
            }

            public void setOpenTts(boolean openTts) {
                this.openTts = openTts;
            }

            public void setOptMode(int optMode) {
                this.optMode = optMode;
            }

            public void setOxfordVersion(int oxfordVersion) {
                this.oxfordVersion = oxfordVersion;
            }

            public void setPicRate(String picRate) {
                this.picRate = picRate;
            }

            public void setPictureHeight(int pictureHeight) {
                this.pictureHeight = pictureHeight;
            }

            public void setPictureWidth(int pictureWidth) {
                this.pictureWidth = pictureWidth;
            }

            public void setPointColor(String pointColor) {
                this.pointColor = pointColor;
            }

            public void setPointWidth(int pointWidth) {
                this.pointWidth = pointWidth;
            }

            public void setPreviewHeight(int previewHeight) {
                this.previewHeight = previewHeight;
            }

            public void setPreviewWidth(int previewWidth) {
                this.previewWidth = previewWidth;
            }

            public Finger setSelectType(String selectType) {
                this.selectType = selectType;
                return this;
            }

            public void setShowPoint(boolean showPoint) {
                this.showPoint = showPoint;
            }

            public void setSkillMode(int skillMode) {
                this.skillMode = skillMode;
            }

            public Finger setVerMirror(boolean verMirror) {
                this.verMirror = verMirror;
                return this;
            }

            public void setWordMinPixel(int wordMinPixel) {
                this.wordMinPixel = wordMinPixel;
            }

            public void setWordRatio(double wordRatio) {
                this.wordRatio = wordRatio;
            }

            @Override
            public String toString() {
                // Prints the four sizes, imgQuality, picRate, the point and mirror settings, and
                // appMode, maxLen, selectType, dictType, skillMode and ocrMode. It leaves out
                // moveMode, motionSensitivity, moveSimi, optMode, dicts, wordRatio, wordMinPixel,
                // oxfordVersion, cropRatio, openTts, openTranslator and debug, so two objects can
                // print the same yet differ.
                return "Finger{" +
                        "previewWidth=" + previewWidth +
                        ", previewHeight=" + previewHeight +
                        ", pictureWidth=" + pictureWidth +
                        ", pictureHeight=" + pictureHeight +
                        ", imgQuality=" + imgQuality +
                        ", picRate='" + picRate + '\'' +
                        ", pointColor='" + pointColor + '\'' +
                        ", pointWidth=" + pointWidth +
                        ", showPoint=" + showPoint +
                        ", horMirror=" + horMirror +
                        ", verMirror=" + verMirror +
                        ", appMode=" + appMode +
                        ", maxLen=" + maxLen +
                        ", selectType='" + selectType + '\'' +
                        ", dictType='" + dictType + '\'' +
                        ", skillMode=" + skillMode +
                        ", ocrMode=" + ocrMode +
                        '}';
            }
        }

        /**
         * Loose data kept as maps from String to Object, a two-level map of skills, a small
         * AppState object and a list of integer codes. Because values are typed Object, the class
         * cannot check their contents. Java serialization of the tree throws
         * NotSerializableException at runtime if any value reached is not serializable.
         */
        public static class Nlp implements Serializable {
            /**
             * clientInfo, userInfo, location and binaryDetail are independent maps. None is
             * created by default, so each getter returns null until its setter has run.
             */
            private Map<String, Object> clientInfo;
            private Map<String, Object> userInfo;
            /**
             * Two levels: the outer key selects a value that is itself a String-to-Object map, and
             * either level may hold null.
             */
            private Map<String, Map<String, Object>> robotSkills;
            /**
             * Exposed as contentMessage, not content: getContentMessage and setContentMessage are
             * its only accessors. Tools that map properties through accessors use the name
             * contentMessage, while tools that read fields directly see content.
             */
            private Map<String, Object> content;
            private Map<String, Object> binaryDetail;
            private AppState appState;
            private Map<String, Object> location;
            /**
             * Null until set; setCodes keeps the exact list passed in.
             */
            private List<Integer> codes;

            public AppState getAppState() {
                return appState;
            }

            public Map<String, Object> getBinaryDetail() {
                return binaryDetail;
            }

            public Map<String, Object> getClientInfo() {
                return clientInfo;
            }

            public List<Integer> getCodes() {
                return codes;
            }

            public Map<String, Object> getContentMessage() {
                return content;
            }

            public Map<String, Object> getLocation() {
                return location;
            }

            public Map<String, Map<String, Object>> getRobotSkills() {
                return robotSkills;
            }

            public Map<String, Object> getUserInfo() {
                return userInfo;
            }

            public void setAppState(AppState appState) {
                this.appState = appState;
            }

            public void setBinaryDetail(Map<String, Object> binaryDetail) {
                this.binaryDetail = binaryDetail;
            }

            public void setClientInfo(Map<String, Object> clientInfo) {
                this.clientInfo = clientInfo;
            }

            public void setCodes(List<Integer> codes) {
                this.codes = codes;
            }

            public void setContentMessage(Map<String, Object> content) {
                this.content = content;
            }

            public void setLocation(Map<String, Object> location) {
                this.location = location;
            }

            public void setRobotSkills(Map<String, Map<String, Object>> robotSkills) {
                this.robotSkills = robotSkills;
            }

            public void setUserInfo(Map<String, Object> userInfo) {
                this.userInfo = userInfo;
            }

            /**
             * Holds two int values and nothing else. A fresh Nlp has appState null, so an AppState
             * must be set before its getters can be reached.
             */
            public static class AppState implements Serializable {
                private int operateState;
                private int code;

                public int getCode() {
                    return code;
                }

                public int getOperateState() {
                    return operateState;
                }


                public void setCode(int code) {
                    this.code = code;
                }

                public void setOperateState(int operateState) {
                    this.operateState = operateState;
                }
            }

        }

        /**
         * Seven settings: speed, volume, pitch and arousal as ints, tone and format as strings,
         * and a free-form ext map. All start at zero or null, and no range is enforced, so a speed
         * or volume of 0 is what an unset object reports.
         */
        public static class Tts implements Serializable {
            private int speed;
            private int volume;
            private int pitch;
            private String tone;
            private int arousal;
            /**
             * Open-ended extra settings. The getter returns the stored map, so callers that add
             * entries change this object directly.
             */
            private Map<String, Object> ext;
            private String format;

            public int getArousal() {
                return arousal;
            }

            public Map<String, Object> getExt() {
                return ext;
            }

            public String getFormat() {
                return format;
            }

            public int getPitch() {
                return pitch;
            }

            public int getSpeed() {
                return speed;
            }

            public String getTone() {
                return tone;
            }

            public int getVolume() {
                return volume;
            }

            public void setArousal(int arousal) {
                this.arousal = arousal;
            }

            /**
             * The only setter in this class that returns this, so tts.setExt(map).setSpeed(5)
             * compiles, but nothing can follow setSpeed.
             */
            public Tts setExt(Map<String, Object> ext) {
                this.ext = ext;
                return this;
            }

            public void setFormat(String format) {
                this.format = format;
            }

            public void setPitch(int pitch) {
                this.pitch = pitch;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public void setTone(String tone) {
                this.tone = tone;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }
        }

        /**
         * Seventeen settings: six boolean switches, ten ints for codes and silence and timing
         * values, and one float threshold. interactionTime starts at 20; every other field starts
         * at zero or false.
         */
        public static class Asr implements Serializable {

            private boolean intermediateResult;
            private int audioSource;
            private int channel;
            private boolean enableVolume;
            private boolean enableITN;
            private boolean enablePunctuation;
            private boolean enableVoiceDetection;
            private boolean enableCloudVad;
            private int maxStartSilence;
            private int maxEndSilence;
            /**
             * The four fields ending in Enum are plain ints, not Java enums. Any integer is
             * accepted, and nothing here maps them to a type or rejects unknown values.
             */
            private int asrLanguageEnum;
            private int asrFormatEnum;
            private int asrRateEnum;
            private int asrSrcFormatEnum;
            /**
             * The only field in this class with a non-zero initializer. An object built with new
             * reports 20 until setInteractionTime changes it.
             */
            private int interactionTime = 20;
            private int vadReviseTime;
            /**
             * A float rather than a double, so a value such as 0.1 is stored with float precision.
             */
            private float vadThreshold;
            public int getAsrFormatEnum() {
                return asrFormatEnum;
            }

            public int getAsrLanguageEnum() {
                return asrLanguageEnum;
            }

            public int getAsrRateEnum() {
                return asrRateEnum;
            }

            public int getAsrSrcFormatEnum() {
                return asrSrcFormatEnum;
            }
            public int getAudioSource() {
                return audioSource;
            }
            public int getChannel() {
                return channel;
            }
            public int getInteractionTime() {
                return interactionTime;
            }

            public int getMaxEndSilence() {
                return maxEndSilence;
            }

            public int getMaxStartSilence() {
                return maxStartSilence;
            }

            public int getVadReviseTime() {
                return vadReviseTime;
            }

            public float getVadThreshold() {
                return vadThreshold;
            }

            public boolean isEnableCloudVad() {
                return enableCloudVad;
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

            public boolean isEnableVolume() {
                return enableVolume;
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

            public void setAsrSrcFormatEnum(int asrSrcFormatEnum) {
                this.asrSrcFormatEnum = asrSrcFormatEnum;
            }

            public void setAudioSource(int audioSource) {
                this.audioSource = audioSource;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setEnableCloudVad(boolean enableCloudVad) {
                this.enableCloudVad = enableCloudVad;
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

            public void setEnableVolume(boolean enableVolume) {
                this.enableVolume = enableVolume;
            }

            /**
             * Returns this, as do setVadReviseTime and setVadThreshold, so
             * asr.setInteractionTime(30).setVadReviseTime(200).setVadThreshold(0.5f) works. The
             * other setters in this class return void.
             */
            public Asr setInteractionTime(int interactionTime) {
                this.interactionTime = interactionTime;
                return this;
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

            public Asr setVadReviseTime(int vadReviseTime) {
                this.vadReviseTime = vadReviseTime;
                return this;
            }

            public Asr setVadThreshold(float vadThreshold) {
                this.vadThreshold = vadThreshold;
                return this;
            }
        }
    }

    /**
     * Flags that sit beside Ability rather than under any feature, plus a debug path, an int
     * server type and the nested Camera block. The Camera starts null and is not created here.
     */
    public static class GlobalConfig implements Serializable {
        private boolean debug;
        /**
         * The field is named isSaveRecord, but its accessors are isSaveRecord() and
         * setSaveRecord(). Accessor-based tools see a saveRecord property, while tools reading
         * fields directly see isSaveRecord.
         */
        private boolean isSaveRecord;
        /**
         * Null until set; nothing checks that it names an existing path.
         */
        private String debugPath;
        private boolean motionDetect;
        /**
         * Int code with default 0 and no range check.
         */
        private int serverType;
        private Camera camera;

        public Camera getCamera() {
            return camera;
        }

        public String getDebugPath() {
            return debugPath;
        }

        public int getServerType() {
            return serverType;
        }

        public boolean isDebug() {
            return debug;
        }

        public boolean isMotionDetect() {
            return motionDetect;
        }

        public boolean isSaveRecord() {
            return isSaveRecord;
        }

        /**
         * Stores the given Camera. With null, getCamera returns null, so readers of camera
         * settings must check for it.
         */
        public void setCamera(Camera camera) {
            this.camera = camera;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setDebugPath(String debugPath) {
            this.debugPath = debugPath;
        }

        public void setMotionDetect(boolean motionDetect) {
            this.motionDetect = motionDetect;
        }

        /**
         * The parameter name differs from the field, so the plain assignment reaches the field
         * without a this qualifier.
         */
        public void setSaveRecord(boolean saveRecord) {
            isSaveRecord = saveRecord;
        }

        public void setServerType(int serverType) {
            this.serverType = serverType;
        }

        @Override
        public String toString() {
            // Includes camera through Camera.toString, which prints every camera field except
            // cameraApi.
            return "GlobalConfig{" +
                    "debug=" + debug +
                    ", isSaveRecord=" + isSaveRecord +
                    ", debugPath='" + debugPath + '\'' +
                    ", motionDetect=" + motionDetect +
                    ", serverType=" + serverType +
                    ", camera=" + camera +
                    '}';
        }

        /**
         * Camera choice and orientation: two ids, two mirror flags, zoom, two rotation values and
         * an API selector. The rotations are plain ints with no check that they are multiples of
         * 90 or lie between 0 and 359, so any normalising falls to the reader.
         */
        public static class Camera implements Serializable {
            private int cameraId;
            /**
             * A second id kept apart from cameraId; setting one does not change the other.
             */
            private int turingCameraId;
            private boolean preMirror;
            private boolean mirror;
            private int zoom;
            private int rotation;
            private int preRotation;
            /**
             * Defaults to 2 on construction, unlike every other field here, which starts at zero
             * or false. setCameraApi and setPreRotation return this for chaining; the other
             * setters return void.
             */
            private int cameraApi = 2;

            public int getCameraApi() {
                return cameraApi;
            }

            public int getCameraId() {
                return cameraId;
            }

            public int getPreRotation() {
                return preRotation;
            }

            public int getRotation() {
                return rotation;
            }

            public int getTuringCameraId() {
                return turingCameraId;
            }

            public int getZoom() {
                return zoom;
            }

            public boolean isMirror() {
                return mirror;
            }

            public boolean isPreMirror() {
                return preMirror;
            }

            public Camera setCameraApi(int cameraApi) {
                this.cameraApi = cameraApi;
                return this;
            }

            public void setCameraId(int cameraId) {
                this.cameraId = cameraId;
            }

            public void setMirror(boolean mirror) {
                this.mirror = mirror;
            }

            public void setPreMirror(boolean preMirror) {
                this.preMirror = preMirror;
            }

            public Camera setPreRotation(int preRotation) {
                this.preRotation = preRotation;
                return this;
            }

            public void setRotation(int rotation) {
                this.rotation = rotation;
            }

            public void setTuringCameraId(int turingCameraId) {
                this.turingCameraId = turingCameraId;
            }

            public void setZoom(int zoom) {
                this.zoom = zoom;
            }

            @Override
            public String toString() {
                // Omits cameraApi, so two cameras that differ only in that setting print the same
                // text.
                return "Camera{" +
                        "cameraId=" + cameraId +
                        ", turingCameraId=" + turingCameraId +
                        ", preMirror=" + preMirror +
                        ", mirror=" + mirror +
                        ", zoom=" + zoom +
                        ", rotation=" + rotation +
                        ", preRotation=" + preRotation +
                        '}';
            }
        }
    }

    /**
     * Holds an apikey and a secret as plain strings, both null until set. ConfigData.toString does
     * not print this object, and this class keeps the default Object toString, which shows only
     * the class name and hash.
     */
    public static class Authorization implements Serializable {
        private String apikey;
        private String secret;

        public String getApikey() {
            return apikey;
        }

        public String getSecret() {
            return secret;
        }

        public void setApikey(String apikey) {
            this.apikey = apikey;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }

}
