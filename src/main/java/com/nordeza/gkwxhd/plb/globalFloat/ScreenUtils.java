/*
 * Gives the screen width and height by delegating to the app's ScreenUtils, and the status and
 * navigation bar heights from the platform's dimension resources.
 */
package com.nordeza.gkwxhd.plb.globalFloat;

import android.content.Context;

/**
 * Screen sizes for the floating medal windows: the app's screen sizes plus the system bars' heights.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return com.nordeza.gkwxhd.util.ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.nordeza.gkwxhd.util.ScreenUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        // getIdentifier returns 0 when the platform has no such dimension, so a missing
        // navigation_bar_height resource yields a height of 0.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
