// Stand-in for the xwidget view library's XStatusBarHelper (com.pichs.common.widget.utils): keeps an activity
// full screen (status and navigation bars hidden, shown on a swipe) when its window gets the focus back.
package com.pichs.common.widget.utils;

import android.app.Activity;
import android.view.View;

public final class XStatusBarHelper {
    private XStatusBarHelper() {
    }

    public static void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        if (!hasFocus || activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
