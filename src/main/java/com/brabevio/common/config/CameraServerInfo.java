/*
 * Serializable configuration tree holding an Integer code and four nested beans: two
 * CameraParamBean objects, one MoveParamBean and one DeviceParam. CameraParamBean holds numeric
 * camera and image values that default to zero. MoveParamBean holds tuning values as strings with
 * non-zero defaults, grouped into a base set, a finger set and a finger OCR set. DeviceParam holds
 * a debug level. Every nested class is Serializable as well, which Java serialization of the outer
 * object requires.
 */
package com.brabevio.common.config;

import java.io.Serializable;

/**
 * 相机配置项
 */

public class CameraServerInfo implements Serializable {

    /**
     * cameraParam and cameraParamSentence share a type but are separate references. Changing one
     * affects the other only if the same instance was set into both.
     */
    private CameraParamBean cameraParam;
    /**
     * Boxed Integer, so an unset code is null, not 0.
     */
    private Integer code;
    private CameraParamBean cameraParamSentence;
    /**
     * Each nested reference is null until its setter runs. For example, getMoveParam returns null,
     * not the MoveParamBean defaults, until setMoveParam is called.
     */
    private DeviceParam deviceParam;
    private MoveParamBean moveParam;

    public CameraParamBean getCameraParam() {
        return cameraParam;
    }

    public CameraParamBean getCameraParamSentence() {
        return cameraParamSentence;
    }

    public Integer getCode() {
        return code;
    }

    public DeviceParam getDeviceParam() {
        return deviceParam;
    }

    public MoveParamBean getMoveParam() {
        return moveParam;
    }

    public void setCameraParam(CameraParamBean cameraParam) {
        this.cameraParam = cameraParam;
    }

    public void setCameraParamSentence(CameraParamBean cameraParamSentence) {
        this.cameraParamSentence = cameraParamSentence;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDeviceParam(DeviceParam deviceParam) {
        this.deviceParam = deviceParam;
    }

    public void setMoveParam(MoveParamBean moveParam) {
        this.moveParam = moveParam;
    }

    /**
     * Numeric camera and image values. Every field is a primitive, so an unset one reads as 0 or
     * 0.0f rather than null.
     */
    public static class CameraParamBean implements Serializable {

        /**
         * camera_angle, camera_height, focal_length, vision_pad and zoomScale are floats; every
         * other field is an int.
         */
        private float camera_angle;
        private float camera_height;
        /**
         * Sizes come in width/height pairs for the crop, image, original and p1 images. Separate
         * setters change each half independently.
         */
        private int cropImageHeight;
        private int cropImageWidth;
        private int fingerPlan;
        private float focal_length;
        /**
         * Stored as an int rather than a boolean, so values other than 0 and 1 can be kept.
         */
        private int imageMirror;
        private int image_height;
        private int image_width;
        /**
         * An int here, while MoveParamBean keeps its imageAngle as text.
         */
        private int originalImageAngle;
        private int originalImageHeight;
        private int originalImageWidth;
        private int p1ImageHeight;
        private int p1ImageWidth;
        private float vision_pad;
        /**
         * Unset means 0.0f, not 1.
         */
        private float zoomScale;

        public float getCamera_angle() {
            return camera_angle;
        }

        public float getCamera_height() {
            return camera_height;
        }

        public int getCropImageHeight() {
            return cropImageHeight;
        }

        public int getCropImageWidth() {
            return cropImageWidth;
        }

        public int getFingerPlan() {
            return fingerPlan;
        }

        public float getFocal_length() {
            return focal_length;
        }

        public int getImageMirror() {
            return imageMirror;
        }

        public int getImage_height() {
            return image_height;
        }

        public int getImage_width() {
            return image_width;
        }

        public int getOriginalImageAngle() {
            return originalImageAngle;
        }

        public int getOriginalImageHeight() {
            return originalImageHeight;
        }

        public int getOriginalImageWidth() {
            return originalImageWidth;
        }

        public int getP1ImageHeight() {
            return p1ImageHeight;
        }

        public int getP1ImageWidth() {
            return p1ImageWidth;
        }

        public float getVision_pad() {
            return vision_pad;
        }

        public float getZoomScale() {
            return zoomScale;
        }

        /**
         * Setters store values unchanged with no range or sign check, so a negative size or angle
         * is kept as given.
         */
        public void setCamera_angle(float camera_angle) {
            this.camera_angle = camera_angle;
        }

        public void setCamera_height(float camera_height) {
            this.camera_height = camera_height;
        }

        public void setCropImageHeight(int cropImageHeight) {
            this.cropImageHeight = cropImageHeight;
        }

        public void setCropImageWidth(int cropImageWidth) {
            this.cropImageWidth = cropImageWidth;
        }

        public void setFingerPlan(int fingerPlan) {
            this.fingerPlan = fingerPlan;
        }

        public void setFocal_length(float focal_length) {
            this.focal_length = focal_length;
        }

        public void setImageMirror(int imageMirror) {
            this.imageMirror = imageMirror;
        }

        public void setImage_height(int image_height) {
            this.image_height = image_height;
        }

        public void setImage_width(int image_width) {
            this.image_width = image_width;
        }

        public void setOriginalImageAngle(int originalImageAngle) {
            this.originalImageAngle = originalImageAngle;
        }

        public void setOriginalImageHeight(int originalImageHeight) {
            this.originalImageHeight = originalImageHeight;
        }

        public void setOriginalImageWidth(int originalImageWidth) {
            this.originalImageWidth = originalImageWidth;
        }

        public void setP1ImageHeight(int p1ImageHeight) {
            this.p1ImageHeight = p1ImageHeight;
        }

        public void setP1ImageWidth(int p1ImageWidth) {
            this.p1ImageWidth = p1ImageWidth;
        }

        public void setVision_pad(float vision_pad) {
            this.vision_pad = vision_pad;
        }

        public void setZoomScale(float zoomScale) {
            this.zoomScale = zoomScale;
        }

        /**
         * Lists all sixteen fields using Java's default number formatting, so 0.5f prints as 0.5
         * and an unset float as 0.0.
         */
        @Override
        public String toString() {
            return "CameraParamBean{" +
                    "camera_angle=" + camera_angle +
                    ", camera_height=" + camera_height +
                    ", cropImageHeight=" + cropImageHeight +
                    ", cropImageWidth=" + cropImageWidth +
                    ", fingerPlan=" + fingerPlan +
                    ", focal_length=" + focal_length +
                    ", imageMirror=" + imageMirror +
                    ", image_height=" + image_height +
                    ", image_width=" + image_width +
                    ", originalImageAngle=" + originalImageAngle +
                    ", originalImageHeight=" + originalImageHeight +
                    ", originalImageWidth=" + originalImageWidth +
                    ", p1ImageHeight=" + p1ImageHeight +
                    ", p1ImageWidth=" + p1ImageWidth +
                    ", vision_pad=" + vision_pad +
                    ", zoomScale=" + zoomScale +
                    '}';
        }
    }

    /**
     * Tuning values held as decimal strings, so each reader must parse them. Three parallel groups
     * share one shape (a croprate, a dstheight, a max and a min, and a timer) for the base, finger
     * and finger OCR settings.
     */
    public static class MoveParamBean implements Serializable {

        /**
         * Field initializers supply these defaults for objects made with new. Standard Java
         * deserialization restores the streamed values instead of rerunning the initializers.
         */
        private String cameraAngle = "30"; // 表示向下的角度偏移，逆时针转
        /**
         * The base croprate defaults to 0, as the finger and finger OCR croprates also do.
         */
        private String croprate = "0";
        /**
         * Default 240, below the finger group's 480 and above the finger OCR group's 100.
         */
        private String dstheight = "240";
        /**
         * innerMax and innerMin form the base group's max/min pair. Nothing here compares them;
         * the defaults keep min below max (30 < 1000).
         */
        private String innerMax = "1000";
        private String innerMin = "30";
        /**
         * Same default, 100, as fingerTimer and fingerOcrTimer.
         */
        private String timer = "100";

        /****手指接口有关的配置项****************************************************************************************************/
        private String fingerCroprate = "0"; // 保持默认值
        private String fingerDstheight = "480"; // 为了高分辨率运算尽量把图片放大，但是不一定比原图大
        /**
         * The finger pair defaults to 200 and 30. Like every field here, the setter accepts any
         * string, numeric or not.
         */
        private String fingerMax = "200";
        private String fingerMin = "30";
        private String fingerTimer = "100"; // 识别一次间隔多少毫秒

        /****OCR接口配置项****************************************************************************************************/
        private String fingerOcrCroprate = "0";
        private String fingerOcrDstheight = "100"; // 因为OCR识别对分辨率并不是特别敏感
        /**
         * fingerOcrMax defaults to 50 and fingerOcrMin to 30, so the default min stays below the
         * default max.
         */
        private String fingerOcrMax = "50"; // n 次成功识别后OCR识别的到最终结果
        private String fingerOcrMin = "30"; // n 次识别过程中用来选取成功几率最大的一个
        private String fingerOcrTimer = "100"; // 识别一次间隔多少毫秒

        /**
         * With the default of 0, the stated rotation is zero degrees until a setter changes it.
         */
        private String imageAngle = "0"; // 旋转角度，角度制

        public String getCameraAngle() {
            return cameraAngle;
        }

        public String getCroprate() {
            return croprate;
        }

        public String getDstheight() {
            return dstheight;
        }

        public String getFingerCroprate() {
            return fingerCroprate;
        }

        public String getFingerDstheight() {
            return fingerDstheight;
        }

        public String getFingerMax() {
            return fingerMax;
        }

        public String getFingerMin() {
            return fingerMin;
        }

        public String getFingerOcrCroprate() {
            return fingerOcrCroprate;
        }

        public String getFingerOcrDstheight() {
            return fingerOcrDstheight;
        }

        public String getFingerOcrMax() {
            return fingerOcrMax;
        }

        public String getFingerOcrMin() {
            return fingerOcrMin;
        }

        public String getFingerOcrTimer() {
            return fingerOcrTimer;
        }

        public String getFingerTimer() {
            return fingerTimer;
        }

        public String getImageAngle() {
            return imageAngle;
        }

        public String getInnerMax() {
            return innerMax;
        }

        public String getInnerMin() {
            return innerMin;
        }

        public String getTimer() {
            return timer;
        }

        /**
         * Setters take the value as given. Passing null replaces the default, and toString then
         * prints cameraAngle='null'.
         */
        public void setCameraAngle(String cameraAngle) {
            this.cameraAngle = cameraAngle;
        }

        public void setCroprate(String croprate) {
            this.croprate = croprate;
        }

        public void setDstheight(String dstheight) {
            this.dstheight = dstheight;
        }

        public void setFingerCroprate(String fingerCroprate) {
            this.fingerCroprate = fingerCroprate;
        }

        public void setFingerDstheight(String fingerDstheight) {
            this.fingerDstheight = fingerDstheight;
        }

        public void setFingerMax(String fingerMax) {
            this.fingerMax = fingerMax;
        }

        public void setFingerMin(String fingerMin) {
            this.fingerMin = fingerMin;
        }

        public void setFingerOcrCroprate(String fingerOcrCroprate) {
            this.fingerOcrCroprate = fingerOcrCroprate;
        }

        public void setFingerOcrDstheight(String fingerOcrDstheight) {
            this.fingerOcrDstheight = fingerOcrDstheight;
        }

        public void setFingerOcrMax(String fingerOcrMax) {
            this.fingerOcrMax = fingerOcrMax;
        }

        public void setFingerOcrMin(String fingerOcrMin) {
            this.fingerOcrMin = fingerOcrMin;
        }

        public void setFingerOcrTimer(String fingerOcrTimer) {
            this.fingerOcrTimer = fingerOcrTimer;
        }

        public void setFingerTimer(String fingerTimer) {
            this.fingerTimer = fingerTimer;
        }

        public void setImageAngle(String imageAngle) {
            this.imageAngle = imageAngle;
        }

        public void setInnerMax(String innerMax) {
            this.innerMax = innerMax;
        }

        public void setInnerMin(String innerMin) {
            this.innerMin = innerMin;
        }

        public void setTimer(String timer) {
            this.timer = timer;
        }

        /**
         * Prints all seventeen fields, quoting each one because they are strings.
         */
        @Override
        public String toString() {
            return "MoveParamBean{" +
                    "cameraAngle='" + cameraAngle + '\'' +
                    ", croprate='" + croprate + '\'' +
                    ", dstheight='" + dstheight + '\'' +
                    ", innerMax='" + innerMax + '\'' +
                    ", innerMin='" + innerMin + '\'' +
                    ", timer='" + timer + '\'' +
                    ", fingerCroprate='" + fingerCroprate + '\'' +
                    ", fingerDstheight='" + fingerDstheight + '\'' +
                    ", fingerMax='" + fingerMax + '\'' +
                    ", fingerMin='" + fingerMin + '\'' +
                    ", fingerTimer='" + fingerTimer + '\'' +
                    ", fingerOcrCroprate='" + fingerOcrCroprate + '\'' +
                    ", fingerOcrDstheight='" + fingerOcrDstheight + '\'' +
                    ", fingerOcrMax='" + fingerOcrMax + '\'' +
                    ", fingerOcrMin='" + fingerOcrMin + '\'' +
                    ", fingerOcrTimer='" + fingerOcrTimer + '\'' +
                    ", imageAngle='" + imageAngle + '\'' +
                    '}';
        }
    }


    /**
     * Holds only the debug level. The int defaults to 0, which by the field comment means no logs
     * are printed.
     */
    public static class DeviceParam implements Serializable {

        /**
         * 0表示不打印任何日志，1表示打印一些重要日志即可，2表示打印所有日志
         */
        private int debug;

        public int getDebug() {
            return debug;
        }

        /**
         * Stores any int unchanged; the field comment defines only 0, 1 and 2.
         */
        public void setDebug(int debug) {
            this.debug = debug;
        }
    }
}
