package com.nordeza.gkwxhd.util;

import android.view.View;

/** Press feedback for a view (see ViewUtil). */
public class ClickUtils {

    public static void onTouch(View view) {
        ViewUtil.onTouchClick(view);
    }
}
