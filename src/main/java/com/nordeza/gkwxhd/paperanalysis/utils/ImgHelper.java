/*
 * Decodes an image resource of this app into a full-size Bitmap.
 */
package com.nordeza.gkwxhd.paperanalysis.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Bitmaps of the module's own pictures. */
public class ImgHelper {
    /**
     * Returns null when the resource can't be decoded as an image.
     */
    public static Bitmap getBitmapFormResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
