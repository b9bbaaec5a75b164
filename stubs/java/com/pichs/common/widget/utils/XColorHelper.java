// Stand-in for the xwidget view library's XColorHelper (com.pichs.common.widget.utils): colour strings
// (#RGB, #ARGB, #RRGGBB, #AARRGGBB) to colour ints and back.
package com.pichs.common.widget.utils;

import android.graphics.Color;

public final class XColorHelper {
    private XColorHelper() {
    }

    public static int parseColor(String color) {
        if (color != null && color.startsWith("#") && (color.length() == 4 || color.length() == 5)) {
            StringBuilder full = new StringBuilder("#");
            for (int i = 1; i < color.length(); i++) {
                full.append(color.charAt(i)).append(color.charAt(i));
            }
            color = full.toString();
        }
        return Color.parseColor(color);
    }

    public static String colorToString(int color) {
        return String.format("#%08X", color);
    }
}
