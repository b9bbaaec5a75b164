package com.nordeza.gkwxhd.util;

import android.content.Context;

import com.cytaren.base.utils.DeviceUtils;

public class DateUtils {

    /**
     * The distribution channel of this build.
     */
    public static String getChannel(Context context) {
        return DeviceUtils.getChannel(context);
    }
}
