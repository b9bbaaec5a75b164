package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;

/** The flash setting the photo screens keep: 1 on, 2 off, 0 never set. */
public class CameraUtils {

    private static final String PREFS = "camera";

    public static int getCameraFlash(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("flash", 0);
    }

    public static void setCameraFlash(Context context, int flash) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("flash", flash).apply();
    }
}
