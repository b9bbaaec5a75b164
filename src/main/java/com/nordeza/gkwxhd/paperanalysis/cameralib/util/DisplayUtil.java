/*
 * Returns the DisplayMetrics of a context's resources; a null context throws a
 * NullPointerException.
 */
package com.nordeza.gkwxhd.paperanalysis.cameralib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen measures. */
public class DisplayUtil {
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
