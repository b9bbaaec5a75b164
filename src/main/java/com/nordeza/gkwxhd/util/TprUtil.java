package com.nordeza.gkwxhd.util;

import com.jess.arms.utils.DeviceUtils;

/**
 * Paths of the files the app keeps.
 */
public class TprUtil {

    /** The folder, created when missing, ending with "/". */
    public static String getDir_html(String dir) {
        return DeviceUtils.getDir_html(dir);
    }
}
