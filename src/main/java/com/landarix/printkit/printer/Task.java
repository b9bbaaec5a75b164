/*
 * Holds the content and options of one print job. The fields are public, and chained setters each
 * return this, so options can be set in one expression.
 */
package com.landarix.printkit.printer;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 描述一个打印任务
 * 可以通过它设置一些打印选项
 */

public class Task {
    /**
     * Content can be one bitmap, a list of bitmaps or raw bytes; nothing here checks that only one
     * is set.
     */
    public Bitmap bitmap;
    public ArrayList<Bitmap> bitmaps;
    public byte[] bytes;
    /**
     * These defaults apply when no setter is called. Values are not range-checked, so a count of 0
     * or less is stored as given.
     */
    public int count = 1;
    public int concentration = 3; // 不调用设置默认为3
    public boolean isScale;
    public float width = 0;
    public int printType = 1;
    public boolean isCancel;  // 是否要取消该任务
    public int paperType = 11;
    public int printLevel = 2;
    /**
     * Defaults to 0x7F; setThreshold stores any int unchanged.
     */
    public int threshold = 0x7F;
    /**
     * Offsets are stored as given. headerOffset is read and written through setHeadOffset and
     * getHeadOffset, whose names differ from the field.
     */
    public float headerOffset = 0;
    public float rearOffset = 8;
    public float taskOffset = 4;
    public boolean isFirstBitmap = false;

    /**
     * mPrintPageSizeType is declared below these accessors and starts at 0.
     */
    public int getPrintPageSizeType() {
        return mPrintPageSizeType;
    }

    public Task setPrintPageSizeType(int printPageSizeType) {
        this.mPrintPageSizeType = printPageSizeType;
        return this;
    }

    public int mPrintPageSizeType = 0;

    /**
     * Setters store the reference they receive, so a bitmap list or byte array passed in is shared
     * with the caller rather than copied.
     */
    public Task setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public Task setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        return this;
    }

    public Task setBytes(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }

    public Task setCount(int count) {
        this.count = count;
        return this;
    }

    public Task setConcentration(int concentration) {
        this.concentration = concentration;
        return this;
    }

    public Task setScale(boolean scale) {
        isScale = scale;
        return this;
    }

    public Task setWidth(float width) {
        this.width = width;
        return this;
    }

    public Task setPrintType(int printType) {
        this.printType = printType;
        return this;
    }

    public Task setPaperType(int paperType) {
        this.paperType = paperType;
        return this;
    }

    public Task setPrintLevel(int printLevel) {
        this.printLevel = printLevel;
        return this;
    }

    public Task setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public Task setHeadOffset(float offset) {
        this.headerOffset = offset;
        return this;
    }

    public float getHeadOffset() {
        return headerOffset;
    }

    public Task setRearOffset(float offset) {
        this.rearOffset = offset;
        return this;
    }

    public Task setTaskOffset(float offset) {
        this.taskOffset = offset;
        return this;
    }

    public int getThreshold() {
        return threshold;
    }

    public Task setIsFirstBitmap(boolean isFirstBitmap) {
        this.isFirstBitmap = isFirstBitmap;
        return this;
    }

    public boolean isFirstBitmap() {
        return isFirstBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public int getCount() {
        return count;
    }

    public boolean isScale() {
        return isScale;
    }

    public float getWidth() {
        return width;
    }
}
