package com.nordeza.aishufa.utils;

import android.content.res.Resources;
import android.view.View;

/**
 * 全屏页面的标题栏避开状态栏
 */
public class StatusBarUtil {

    /**
     * Pushes the view's content down by the status bar's height, so a title drawn under a
     * transparent status bar stays readable.
     */
    public static void addViewOffset(View view) {
        int height = getStatusBarHeight(view.getResources());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
