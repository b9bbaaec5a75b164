/*
 * A mutable holder with one getter and one setter per field and no other logic, so no setter
 * checks or updates any other field. Fields left unset hold Java defaults: 0, false or null. The
 * bitmap, bigBitmap and maxX fields match those carried by TxEvents.UploadBean.
 */
package com.nordeza.tingxie.bean;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * One dictation word with what was written for it: per character for Chinese (singleBeans), one
 * image for English (img, bitmap). Bitmaps are not serialised.
 */
public class TingxieSubmitBean {
    /**
     * pos and tingxieId are ints, so an unset value reads as 0, which is also a valid position.
     */
    private int pos;
    private int tingxieId;
    private String hanzi;
    private String pinyin;
    private String img;
    private boolean isPlay;
    private boolean isDraw;
    private boolean isUpload;
    /**
     * Marked transient, so Java serialisation and Gson skip them and they come back null after a
     * round trip.
     */
    private transient Bitmap bitmap;
    private transient Bitmap bigBitmap;
    /**
     * Stored as plain numbers beside the bitmaps; setting a bitmap does not update bitmapWidth or
     * maxX.
     */
    private int bitmapWidth;
    private float maxX;
    /**
     * Starts as an empty ArrayList, so getSingleBeans() is non-null until setSingleBeans(null) is
     * called.
     */
    private List<SingleBean> singleBeans = new ArrayList<>();

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getTingxieId() {
        return tingxieId;
    }

    public void setTingxieId(int tingxieId) {
        this.tingxieId = tingxieId;
    }

    public String getHanzi() {
        return hanzi;
    }

    public void setHanzi(String hanzi) {
        this.hanzi = hanzi;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setDraw(boolean isDraw) {
        this.isDraw = isDraw;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBigBitmap() {
        return bigBitmap;
    }

    public void setBigBitmap(Bitmap bigBitmap) {
        this.bigBitmap = bigBitmap;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public float getMaxX() {
        return maxX;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this bean.
     */
    public List<SingleBean> getSingleBeans() {
        return singleBeans;
    }

    /**
     * Replaces the list reference; a list passed in stays shared with the caller.
     */
    public void setSingleBeans(List<SingleBean> singleBeans) {
        this.singleBeans = singleBeans;
    }

    /**
     * State of one character cell: its flags, image uri, pinyin and bitmaps, with the same
     * transient handling as the outer bitmaps.
     */
    public static class SingleBean {
        private boolean isDraw;
        private boolean isUpload;
        private String imgUri;
        private String pinyinS;
        private transient Bitmap bitmap;
        private transient Bitmap bigBitmap;
        /**
         * An int, not a boolean; it is 0 until setIsOk is called.
         */
        private int isOk;

        public boolean isDraw() {
            return isDraw;
        }

        public void setDraw(boolean isDraw) {
            this.isDraw = isDraw;
        }

        public boolean isUpload() {
            return isUpload;
        }

        public void setUpload(boolean isUpload) {
            this.isUpload = isUpload;
        }

        public String getImgUri() {
            return imgUri;
        }

        public void setImgUri(String imgUri) {
            this.imgUri = imgUri;
        }

        public String getPinyinS() {
            return pinyinS;
        }

        public void setPinyinS(String pinyinS) {
            this.pinyinS = pinyinS;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBigBitmap() {
            return bigBitmap;
        }

        public void setBigBitmap(Bitmap bigBitmap) {
            this.bigBitmap = bigBitmap;
        }

        public int getIsOk() {
            return isOk;
        }

        public void setIsOk(int isOk) {
            this.isOk = isOk;
        }
    }
}
