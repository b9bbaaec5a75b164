/*
 * Request settings for a finger-reading call, built in two stages. The nested Builder fills the
 * configuration fields (camera, zoom, app mode, skills, dictionaries, fingertip coordinates and
 * movement thresholds), and build() copies them through the private constructor. type, md5, params
 * and params2 have no builder setters and are filled afterwards through setType, innerMd5,
 * setParams and setParams2. Public setters stay available after build, so the object remains
 * mutable. A few derived getters turn appMode and optMode into flags or a shifted mode number.
 */
package com.brabevio.server.config;

import java.util.List;
import java.util.Map;

public class FingerRequestConfig {
    /**
     * inner
     **/
    private int type;//内流程类型：指读还是拍照
    /**
     * Only innerMd5 writes this field; otherwise it stays null.
     */
    private String md5;//内流程随机识别码 拍照不穿
    private String params;//content-type 数据
    private String params2;//拍照不传
    /**
     * The constructor overwrites these initializers with the builder's moveSimi and moveMode,
     * whose defaults are the same 0.99 and 0.
     */
    private double moveSimi = 0.99;
    private int moveMode = 0;
    /**
     * more config
     **/
    private int cameraId;//如果cameraId>0,id对应的相机参数由系统内部获取
    private float zoomScale;//相机的放大倍数
    private int appMode;//指读应用模式：0 单词 1句子 2双语
    /**
     * Kept as an int: the constructor turns the builder's boolean into 1 for true and 0 for false.
     */
    private int debug;//是否开启debug
    /**
     * Also overwritten by the builder value, which defaults to the same "wordV".
     */
    private String selectType = "wordV";//选词过滤 wordV拼词过滤 alphaV字母过滤 noValidate 无过滤
    private double wordRatio;//当前单词移动比例
    private int wordMinPixel;//当前单词移动像素

    /**
     * The listed values are distinct powers of two, so several skills can be combined in one int.
     * For example, 2 + 4 = 6 selects dictionary and word pronunciation.
     */
    private int skillMode;//技能开关 1详解 2词典 4单词发音 8给当前单词添生词本 16添加前一次指读生词本 32 输出指读结果的contentId 64:家长故事绘本 128幼统绘本
    private int maxLen;//最长指读字数
    private boolean openTts;//是否开启tts
    private int oxfordVersion;//oxford词典版本
    private double motionSensitivity;//判停阈值，0-1.0
    private boolean isTranslator;//是否开启翻译
    private int optMode;//0是手机相机 1是pad
    /**
     * Defaults to 0, which is outside the listed values 1 to 3.
     */
    private int errorCorrection;//是否开启纠错逻辑：1手机自带相机纠错逻辑筛词（删除、增加、替换），2回到上一词，3重复当前词
    /**
     * Stored as given; no length or range check is done here.
     */
    private List<Double> cropRatio;// 裁剪比例,取值0-1,List的第一个值为宽,第二值为高,集合为空或者数量不是两个不生效
    /**
     * 检索字典内容
     */
    private Map<String, Object> extendArgsFlow1;
    /**
     * Set either from the builder or later through setCorrectFingerAxis; null when neither is
     * called.
     */
    private CoordinateBean correctFingerAxis;//当前输入指尖坐标的校准坐标
    private CoordinateBean originalFingerAxis;//当前输入指尖坐标
    private int ocrMode;//ocr类型 1传输所有ocr内容（默认） 2 识别整句
    /**
     * Defaults to 0 unless set on the builder or through setP1Width and setP1Height.
     */
    private int p1Width;
    private int p1Height;

    private String dictType;
    private List<String> dicts;

    public int getAppMode() {
        return appMode;
    }

    public int getCameraId() {
        return cameraId;
    }

    public CoordinateBean getCorrectFingerAxis() {
        return correctFingerAxis;
    }

    public List<Double> getCropRatio() {
        return cropRatio;
    }

    public String getDictType() {
        return dictType;
    }

    public List<String> getDicts() {
        return dicts;
    }

    public int getErrorCorrection() {
        return errorCorrection;
    }

    public Map<String, Object> getExtendArgsFlow1() {
        return extendArgsFlow1;
    }

    /**
     * Shifts the zero-based appMode up by one: appMode 0 gives 1, and 2 gives 3.
     */
    public int getFingerProAppMode() {
        return appMode + 1;
    }

    public int getMaxLen() {
        return maxLen;
    }

    public String getMd5() {
        return md5;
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

    public CoordinateBean getOriginalFingerAxis() {
        return originalFingerAxis;
    }

    public int getOxfordVersion() {
        return oxfordVersion;
    }

    public int getP1Height() {
        return p1Height;
    }

    public int getP1Width() {
        return p1Width;
    }

    public String getParams() {
        return params;
    }

    public String getParams2() {
        return params2;
    }

    public String getSelectType() {
        return selectType;
    }

    public int getSkillMode() {
        return skillMode;
    }

    public int getType() {
        return type;
    }

    public int getWordMinPixel() {
        return wordMinPixel;
    }

    public double getWordRatio() {
        return wordRatio;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * The only writer of md5. It returns nothing, so it cannot be chained.
     */
    public void innerMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * True only for appMode 1; 0 and 2 both give false.
     */
    public boolean isAppSentenceMode() {
        return appMode == 1;
    }

    /**
     * Returns the 1 or 0 stored by the constructor, or any value later passed to setDebug(int).
     */
    public int isDebug() {
        return debug;
    }

    public boolean isOpenTts() {
        return openTts;
    }

    /**
     * True only for optMode 1; every other value, including the default 0, counts as not a pad.
     */
    public boolean isPad() {
        return optMode == 1;
    }

    public boolean isTranslator() {
        return isTranslator;
    }

    public void setAppMode(int appMode) {
        this.appMode = appMode;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setCorrectFingerAxis(CoordinateBean correctFingerAxis) {
        this.correctFingerAxis = correctFingerAxis;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    /**
     * Like setMotionSensitivity, setOptMode and setOxfordVersion, this returns this for chaining;
     * the other setters here return void.
     */
    public FingerRequestConfig setDicts(List<String> dicts) {
        this.dicts = dicts;
        return this;
    }

    public void setErrorCorrection(int errorCorrection) {
        this.errorCorrection = errorCorrection;
    }

    public void setExtendArgsFlow1(Map<String, Object> extendArgsFlow1) {
        this.extendArgsFlow1 = extendArgsFlow1;
    }

    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    public FingerRequestConfig setMotionSensitivity(double motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
        return this;
    }

    public void setOcrMode(int ocrMode) {
        this.ocrMode = ocrMode;
    }

    public void setOpenTts(boolean openTts) {
        this.openTts = openTts;
    }

    public FingerRequestConfig setOptMode(int optMode) {
        this.optMode = optMode;
        return this;
    }

    public void setOriginalFingerAxis(CoordinateBean originalFingerAxis) {
        this.originalFingerAxis = originalFingerAxis;
    }

    public FingerRequestConfig setOxfordVersion(int oxfordVersion) {
        this.oxfordVersion = oxfordVersion;
        return this;
    }

    public void setP1Height(int p1Height) {
        this.p1Height = p1Height;
    }

    public void setP1Width(int p1Width) {
        this.p1Width = p1Width;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParams2(String params2) {
        this.params2 = params2;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public void setSkillMode(int skillMode) {
        this.skillMode = skillMode;
    }

    /**
     * Writes the field that the builder fills from setOpenTranslator.
     */
    public void setTranslator(boolean translator) {
        isTranslator = translator;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWordMinPixel(int wordMinPixel) {
        this.wordMinPixel = wordMinPixel;
    }

    public void setWordRatio(double wordRatio) {
        this.wordRatio = wordRatio;
    }

    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    /**
     * Private, so instances come only from Builder.build(). Every builder field is copied (lists,
     * map and coordinate objects by reference), and debug is converted from boolean to int.
     */
    private FingerRequestConfig(Builder builder) {

        this.cameraId = builder.cameraId;
        this.zoomScale = builder.zoomScale;
        this.appMode = builder.appMode;
        this.debug = builder.debug ? 1 : 0;
        this.selectType = builder.selectType;
        this.maxLen = builder.maxLen;
        this.skillMode = builder.skillMode;
        this.extendArgsFlow1 = builder.extendArgsFlow1;
        this.correctFingerAxis = builder.correctFingerAxis;
        this.originalFingerAxis = builder.originalFingerAxis;
        this.ocrMode = builder.ocrMode;
        this.optMode = builder.optMode;
        this.p1Width = builder.p1Width;
        this.p1Height = builder.p1Height;
        this.dictType = builder.dictType;
        this.oxfordVersion = builder.oxfordVersion;
        this.errorCorrection = builder.errorCorrection;
        this.openTts = builder.openTts;
        // The builder's openTranslator lands in isTranslator and is read back through
        // isTranslator().
        this.isTranslator = builder.openTranslator;
        this.dicts = builder.dicts;
        this.motionSensitivity = builder.motionSensitivity;
        this.wordMinPixel = builder.wordMinPixel;
        this.wordRatio = builder.wordRatio;
        this.moveSimi = builder.moveSimi;
        this.moveMode = builder.moveMode;
        this.cropRatio = builder.cropRatio;
    }

    /**
     * Collects settings before build; every setter returns this so calls chain. Unset fields keep
     * the defaults declared here, such as zoomScale 6, maxLen 4 and oxfordVersion -1.
     */
    public static class Builder {
        private int cameraId = -1;
        private float zoomScale = 6;
        private String selectType = "wordV";
        private int skillMode;
        private boolean openTts;
        private boolean openTranslator;
        private boolean debug = false;

        /**
         * Default 4, copied into maxLen unless setMaxLen is called.
         */
        private int maxLen = 4;
        private int appMode = 0;
        private int ocrMode;
        private int oxfordVersion = -1;
        /**
         * Defaults to 0.0, the lower end of the 0 to 1.0 range noted on the config field.
         */
        private double motionSensitivity;
        private int errorCorrection;
        private int optMode;
        private int p1Width;
        private int p1Height;
        private String dictType;
        private List<String> dicts;
        private Map<String, Object> extendArgsFlow1;
        private CoordinateBean correctFingerAxis;//当前输入指尖坐标的校准坐标
        private CoordinateBean originalFingerAxis;//当前输入指尖坐标
        private int wordMinPixel;
        private double wordRatio;
        private double moveSimi = 0.99;
        private int moveMode = 0;
        private List<Double> cropRatio;
        public Builder setAppMode(int appMode) {
            this.appMode = appMode;
            return this;
        }

        public Builder setCameraId(int cameraId) {
            this.cameraId = cameraId;
            return this;
        }
        public Builder setZoomScale(float zoomScale) {
            this.zoomScale = zoomScale;
            return this;
        }

        public Builder setCorrectFingerAxis(CoordinateBean correctFingerAxis) {
            this.correctFingerAxis = correctFingerAxis;
            return this;
        }

        /**
         * Stores the caller's list. Whether it takes effect depends on it holding exactly two
         * values, per the config field's comment.
         */
        public Builder setCropRatio(List<Double> cropRatio) {
            this.cropRatio = cropRatio;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDictType(String dictType) {
            this.dictType = dictType;
            return this;
        }

        public Builder setDicts(List<String> dicts) {
            this.dicts = dicts;
            return this;
        }

        public Builder setErrorCorrection(int errorCorrection) {
            this.errorCorrection = errorCorrection;
            return this;
        }

        public Builder setExtendArgsFlow1(Map<String, Object> extendArgsFlow1) {
            this.extendArgsFlow1 = extendArgsFlow1;
            return this;
        }

        public Builder setMaxLen(int maxLen) {
            this.maxLen = maxLen;
            return this;
        }

        public Builder setMotionSensitivity(double motionSensitivity) {
            this.motionSensitivity = motionSensitivity;
            return this;
        }

        public Builder setMoveMode(int moveMode) {
            this.moveMode = moveMode;
            return this;
        }

        public Builder setMoveSimi(double moveSimi) {
            this.moveSimi = moveSimi;
            return this;
        }

        public Builder setOcrMode(int ocrMode) {
            this.ocrMode = ocrMode;
            return this;
        }

        public Builder setOpenTranslator(boolean openTranslator) {
            this.openTranslator = openTranslator;
            return this;
        }

        public Builder setOpenTts(boolean openTts) {
            this.openTts = openTts;
            return this;
        }

        public Builder setOptMode(int optMode) {
            this.optMode = optMode;
            return this;
        }

        public Builder setOriginalFingerAxis(CoordinateBean originalFingerAxis) {
            this.originalFingerAxis = originalFingerAxis;
            return this;
        }

        public Builder setOxfordVersion(int oxfordVersion) {
            this.oxfordVersion = oxfordVersion;
            return this;
        }

        public Builder setP1Height(int p1Height) {
            this.p1Height = p1Height;
            return this;
        }

        public Builder setP1Width(int p1Width) {
            this.p1Width = p1Width;
            return this;
        }

        public Builder setSelectType(String selectType) {
            this.selectType = selectType;
            return this;
        }
        public Builder setSkillMode(int skillMode) {
            this.skillMode = skillMode;
            return this;
        }

        public Builder setWordMinPixel(int wordMinPixel) {
            this.wordMinPixel = wordMinPixel;
            return this;
        }

        public Builder setWordRatio(double wordRatio) {
            this.wordRatio = wordRatio;
            return this;
        }
        /**
         * Each call makes a new config from the current builder values. Later builder changes do
         * not reach configs already built, except through shared list, map and coordinate objects.
         */
        public FingerRequestConfig build() {
            return new FingerRequestConfig(this);
        }
    }
}
