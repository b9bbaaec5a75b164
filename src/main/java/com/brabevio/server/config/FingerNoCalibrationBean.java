/*
 * Mutable holder that pairs an image's bytes and original size with an original and a corrected
 * fingertip coordinate, plus an option mode. Each field has a plain getter and setter with no
 * checks.
 */
package com.brabevio.server.config;

/**
 * 非校准型将要设置的指尖坐标
 */
public class FingerNoCalibrationBean {
    /**
     * Stores and returns the caller's array reference, so edits to that array after setBytes are
     * visible through getBytes.
     */
    private byte[] bytes;//指取图
    private int originalImgWidth;//图片宽
    private int originalImgHeight;//图片高
    private CoordinateBean originalFingerAxis;//原始指尖点
    private CoordinateBean correctFingerAxis;//校准后指尖点
    /**
     * Holds Java's default of 0 until setOptMode is called.
     */
    private int optMode;

    public byte[] getBytes() {
        return bytes;
    }

    public CoordinateBean getCorrectFingerAxis() {
        return correctFingerAxis;
    }

    public int getOptMode() {
        return optMode;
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

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setCorrectFingerAxis(CoordinateBean correctFingerAxis) {
        this.correctFingerAxis = correctFingerAxis;
    }

    public void setOptMode(int optMode) {
        this.optMode = optMode;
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
}
