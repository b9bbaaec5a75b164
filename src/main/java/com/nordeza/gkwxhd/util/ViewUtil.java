package com.nordeza.gkwxhd.util;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Press feedback for a view (it dims while touched) and a guard against double taps. */
public class ViewUtil {
    private static long lastClick;

    @SuppressLint("ClickableViewAccessibility")
    public static void onTouchClick(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }

    /** True when the last call was less than half a second ago. */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
