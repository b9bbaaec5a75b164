/*
 * Mutable carrier for one offline finger image job. It holds raw bytes, the source image size, a
 * zoom factor and a skill mode. It also holds paired crop rectangles, paired finger coordinates
 * and two free-form argument maps. Values go in through setters and come out through getters. The
 * class neither validates nor relates them, so callers keep the original and correct pairs
 * consistent. toString flattens the whole state into one string.
 */
package com.brabevio.server.config;

import java.util.Arrays;
import java.util.Map;

public class OfflineFingerBean {

    //裁剪矩形
    private CropRect originalCropRect;
    /**
     * Set independently of originalCropRect; nothing here derives one rectangle from the other,
     * and both stay null until set.
     */
    private CropRect correctCropRect;
    /**
     * Ints default to 0 when never set, so a zero width or height can mean unset as well as a real
     * size.
     */
    private int originalImgWidth;
    private int originalImgHeight;
    /**
     * Integer-valued map, unlike extendArgsFlow1 which takes any Object values; both are stored by
     * reference.
     */
    private Map<String, Integer> modelExtendArgs;
    private Map<String, Object> extendArgsFlow1;
    /**
     * Stays 0.0f until setZoomScale runs; no range is enforced.
     */
    private float zoomScale;
    /**
     * Kept as the caller's array, not a copy; toString prints every element of it.
     */
    private byte[] bytes;
    private int skillMode;
    private int fingerPosX,fingerPosY;
    //原始手指头坐标
    private CoordinateBean originalFingerAxis;
    /**
     * Stays null until set and, like correctCropRect, has no link here to its original
     * counterpart.
     */
    private CoordinateBean correctFingerAxis;

    public byte[] getBytes() {
        return bytes;
    }

    public CropRect getCorrectCropRect() {
        return correctCropRect;
    }

    public CoordinateBean getCorrectFingerAxis() {
        return correctFingerAxis;
    }

    public Map<String, Object> getExtendArgsFlow1() {
        return extendArgsFlow1;
    }

    public Map<String, Integer> getModelExtendArgs() {
        return modelExtendArgs;
    }

    public CropRect getOriginalCropRect() {
        return originalCropRect;
    }

    public CoordinateBean getOriginalFingerAxis() {
        return originalFingerAxis;
    }

    public int getOriginalImgHeight() {
        return originalImgHeight;
    }

    public int getOriginalImgWidth() {
        return originalImgWidth;
    }

    public int getSkillMode() {
        return skillMode;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setCorrectCropRect(CropRect correctCropRect) {
        this.correctCropRect = correctCropRect;
    }

    public void setCorrectFingerAxis(CoordinateBean correctFingerAxis) {
        this.correctFingerAxis = correctFingerAxis;
    }

    public void setExtendArgsFlow1(Map<String, Object> extendArgsFlow1) {
        this.extendArgsFlow1 = extendArgsFlow1;
    }

    public void setModelExtendArgs(Map<String, Integer> modelExtendArgs) {
        this.modelExtendArgs = modelExtendArgs;
    }

    public void setOriginalCropRect(CropRect originalCropRect) {
        this.originalCropRect = originalCropRect;
    }

    public void setOriginalFingerAxis(CoordinateBean originalFingerAxis) {
        this.originalFingerAxis = originalFingerAxis;
    }

    public void setOriginalImgHeight(int originalImgHeight) {
        this.originalImgHeight = originalImgHeight;
    }

    public void setOriginalImgWidth(int originalImgWidth) {
        this.originalImgWidth = originalImgWidth;
    }

    public void setSkillMode(int skillMode) {
        this.skillMode = skillMode;
    }

    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    @Override
    public String toString() {
        // Arrays.toString writes each byte as a number, so the string grows with the image size,
        // and a null array prints as null. The rectangle and coordinate parts use their own
        // toString.
        return "OfflineFingerBean{" +
                "originalCropRect=" + originalCropRect +
                ", correctCropRect=" + correctCropRect +
                ", originalImgWidth=" + originalImgWidth +
                ", originalImgHeight=" + originalImgHeight +
                ", modelExtendArgs=" + modelExtendArgs +
                ", extendArgsFlow1=" + extendArgsFlow1 +
                ", zoomScale=" + zoomScale +
                ", bytes=" + Arrays.toString(bytes) +
                ", skillMode=" + skillMode +
                ", originalFingerAxis=" + originalFingerAxis +
                ", correctFingerAxis=" + correctFingerAxis +
                '}';
    }

    /**
     * Plain mutable rectangle of four ints; the constructor and setters store values as given, so
     * zero or negative sizes are accepted.
     */
    public static class CropRect {
        private int startX;
        private int startY;
        private int width;
        private int height;

        public CropRect(int startX, int startY, int width, int height) {
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return height;
        }

        public int getStartX() {
            return startX;
        }

        public int getStartY() {
            return startY;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setStartX(int startX) {
            this.startX = startX;
        }

        public void setStartY(int startY) {
            this.startY = startY;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "CropRect{" +
                    "startX=" + startX +
                    ", startY=" + startY +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }

}
