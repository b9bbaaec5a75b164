/*
 * Mutable holder for six integer settings of an input image: data type, flip code, height, width,
 * mirror flag and rotation angle. Each setter stores its value as given, with no range or
 * consistency check, and every field is 0 until set.
 */
package com.brabevio.params;

public class YuvInputJson {
    private int dataType;
    private int flipCode;
    private int inputImgHeight;
    private int inputImgWidth;
    /**
     * The mirror setting is an int rather than a boolean, so any integer is accepted.
     */
    private int isMirror;
    private int rotateAngle;

    public int getDataType() {
        return dataType;
    }

    public int getFlipCode() {
        return flipCode;
    }

    public int getInputImgHeight() {
        return inputImgHeight;
    }

    public int getInputImgWidth() {
        return inputImgWidth;
    }

    public int getIsMirror() {
        return isMirror;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setFlipCode(int flipCode) {
        this.flipCode = flipCode;
    }

    public void setInputImgHeight(int inputImgHeight) {
        this.inputImgHeight = inputImgHeight;
    }

    public void setInputImgWidth(int inputImgWidth) {
        this.inputImgWidth = inputImgWidth;
    }

    public void setIsMirror(int isMirror) {
        this.isMirror = isMirror;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }
}
