/*
 * Makes an Activity's status bar transparent and lets the content lay out underneath it.
 */
package com.norvono.gkenglishhear.utls;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明并让内容延伸到状态栏下
 */
public class EngStatusBar {
    public void fitSystemBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor needs API 21. Clearing the translucent flag and enabling
        // bar-background drawing lets the transparent color take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // This runs on every API level. LAYOUT_FULLSCREEN draws the content under the status bar,
        // and LAYOUT_STABLE keeps the insets steady as the bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
