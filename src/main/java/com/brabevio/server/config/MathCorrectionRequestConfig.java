/*
 * Holds the options for one math-correction request, built through the nested Builder. Callers set
 * flags and an image source on the Builder, then call build. build rejects a request with no
 * usable image, then copies every Builder field into a new instance through the private
 * constructor. After that the instance exposes only getters.
 */
package com.brabevio.server.config;

import android.text.TextUtils;

public class MathCorrectionRequestConfig {
    private boolean answerExpose;
    private boolean supportHorizontalImage;
    private boolean rejectNonSimplifiedImage;
    private boolean pdfRecognize;
    private String imagePath;
    /**
     * Holds the same array reference the Builder received, so later changes the caller makes to
     * that array show through getImageData.
     */
    private byte[] imageData;

    public byte[] getImageData() {
        return imageData;
    }

    public String getImagePath() {

        return imagePath;
    }

    public boolean isAnswerExpose() {
        return answerExpose;
    }

    public boolean isPdfRecognize() {
        return pdfRecognize;
    }

    public boolean isRejectNonSimplifiedImage() {
        return rejectNonSimplifiedImage;
    }

    public boolean isSupportHorizontalImage() {
        return supportHorizontalImage;
    }

    /** 请使用Builder类来构建MathCorrectionRequestConfig实例 **/
    private MathCorrectionRequestConfig(Builder builder) {
        // Copies all six Builder fields as they are when build runs; setter calls made on the
        // Builder afterwards replace its own fields and don't reach an instance already built.
        this.answerExpose = builder.answerExpose;
        this.supportHorizontalImage = builder.supportHorizontalImage;
        this.rejectNonSimplifiedImage = builder.rejectNonSimplifiedImage;
        this.pdfRecognize = builder.pdfRecognize;
        this.imagePath = builder.imagePath;
        this.imageData = builder.imageData;
    }

    public static class Builder {
        private boolean answerExpose = true;    //是否返回答案
        private boolean supportHorizontalImage = true;  //是否支持横向拍摄的图片
        private boolean rejectNonSimplifiedImage = false; //是否只对简体中文进行批改
        private boolean pdfRecognize = false;  //是否支持PDF类型，如果想获取PDF类型的识别结果，请将改属性置为true
        private String imagePath;   //图片路径
        private byte[] imageData;   //图片数据

        /**********************************************
         * 构建实例，对必要参数做校验。
         * @return
         * @throws NullPointerException 当图片路径，图片数据都没设置时，抛出空指针异常
         *********************************************/
        public MathCorrectionRequestConfig build() {
            // TextUtils.isEmpty treats null and a zero-length path alike, so such a path falls
            // through to the byte check. For example, path null with a one-byte array builds,
            // while an empty path with a 0-length array throws. Passing the check keeps both path
            // and data as set.
            if (!TextUtils.isEmpty(imagePath)){
                //存在文件路径时优先路径
            }else if (imageData != null && imageData.length >= 1){
                //存在image数据时
            }else {
                // Thrown as NullPointerException even when a value is present but empty, such as a
                // zero-length array.
                throw new NullPointerException("请设置图片数据或图片文件地址！");
            }
            return new MathCorrectionRequestConfig(this);
        }

        public Builder setAnswerExpose(boolean answerExpose) {
            this.answerExpose = answerExpose;
            return this;
        }

        public Builder setImageData(byte[] imageData) {
            this.imageData = imageData;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setPdfRecognize(boolean pdfRecognize) {
            this.pdfRecognize = pdfRecognize;
            return this;
        }

        public Builder setRejectNonSimplifiedImage(boolean rejectNonSimplifiedImage) {
            this.rejectNonSimplifiedImage = rejectNonSimplifiedImage;
            return this;
        }

        public Builder setSupportHorizontalImage(boolean supportHorizontalImage) {
            this.supportHorizontalImage = supportHorizontalImage;
            return this;
        }
    }
}
