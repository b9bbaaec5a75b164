// Stand-in for the xwidget view library's XDisplayHelper (com.pichs.common.widget.utils): dp/px conversion and
// screen size.
package com.pichs.common.widget.utils;

import android.content.Context;

public final class XDisplayHelper {
    private XDisplayHelper() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int px2dp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
