package com.nordeza.gkwxhd.lelink.utils;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * Helpers for the cast device list.
 */
public class AssetsUtil {

    /** Whether two found devices are the same one (the same object, or the same device name). */
    public static boolean isContains(LelinkServiceInfo selected, LelinkServiceInfo info) {
        return selected == info || (selected != null && info != null && TextUtils.equals(selected.getName(), info.getName()));
    }
}
