package com.cytaren.base.common.crop;

import android.graphics.Bitmap;

/**
 * The part of the picture a CropImageView's frame covers, cut out as its own bitmap.
 */
public class CropperImage {

    private final Bitmap bitmap;

    public CropperImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
