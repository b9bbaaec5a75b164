package com.nordeza.gkwxhd.download.Utils;

import java.util.Locale;

/** Sizes shown in the download dialogs. */
public class Utils {

    /** A byte count as B, KB, MB or GB with two decimals. */
    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
