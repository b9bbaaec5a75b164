/*
 * Static helpers that read the default display's pixel size from DisplayMetrics through
 * WindowManager, and the status bar height through reflection on an internal resource class. The
 * private constructor throws, so the class is used only through its static methods.
 */
package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    private ScreenUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取手机 屏幕的 宽
     *
     * @param ctx Context
     */
    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取手机 屏幕的 高
     *
     * @param ctx Context
     */
    public static int getScreenHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    // 获取 状态栏高度
    public static int getStatusHeight(Context ctx) {
        // -1 is returned when the reflection or the resource lookup fails. The reflected field
        // holds a dimension resource id, which the context's resources turn into pixels.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());

            statusHeight = ctx.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 获取屏幕分辨率，以 Point 类型返回，
     * 用 x 代表屏幕宽度, y 代表屏幕高度
     *
     * @param ctx context
     * @return android.graphics.Point
     */
    public static Point getScreenSize(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // One metrics read fills both values, so width and height come from the same snapshot.
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
