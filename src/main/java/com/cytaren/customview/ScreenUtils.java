/*
 * Both methods read the context's current display metrics, so the pixel sizes follow that
 * context's resources and configuration.
 */
package com.cytaren.customview;

import android.content.Context;

/**
 * The screen size in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
