package com.nordeza.gkwxhd.util;

import android.graphics.Bitmap;

import com.jess.arms.utils.DeviceUtils;

/**
 * Paths of the files the app keeps.
 */
public class TprUtil {

    /** The picture drawn again at the given size. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The folder, created when missing, ending with "/". */
    public static String getDir_html(String dir) {
        return DeviceUtils.getDir_html(dir);
    }
}
