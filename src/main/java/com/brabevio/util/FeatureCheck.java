/*
 * Reports feature support as true for any context, without inspecting it.
 */
package com.brabevio.util;

import android.content.Context;

public class FeatureCheck {

    public static boolean isSupported(Context context) {
        return true;
    }
}
