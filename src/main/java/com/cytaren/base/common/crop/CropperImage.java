package com.cytaren.base.common.crop;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * The part of the picture a CropImageView's frame covers, cut out as its own bitmap, with the
 * frame's place and size on the screen. It travels in intents; the bitmap stays behind.
 */
public class CropperImage implements Serializable {

    private transient Bitmap bitmap;
    private float x;
    private float y;
    private float width;
    private float height;

    public CropperImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CropperImage(Bitmap bitmap, float x, float y, float width, float height) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
