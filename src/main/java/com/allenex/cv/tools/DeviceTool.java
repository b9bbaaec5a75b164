/*
 * Reads ANDROID_ID through the context CV holds; before that context is set, it gives an empty
 * string.
 */
package com.allenex.cv.tools;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.allenex.cv.CV;

/**
 * The device's id, for trace ids and requests.
 */
public class DeviceTool {

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        if (CV.sContext == null) {
            return "";
        }
        return Settings.Secure.getString(CV.sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
