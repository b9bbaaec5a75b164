/*
 * Reads the current display metrics from the context's resources; getWidthInPx gives the screen
 * width in pixels from them.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen sizes for the photo screens. */
public class Utils {

    public static DisplayMetrics getScreenWH(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidthInPx(Context context) {
        return getScreenWH(context).widthPixels;
    }
}
