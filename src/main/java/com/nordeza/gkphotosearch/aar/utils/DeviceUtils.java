/*
 * Small static helpers: dp to px, a guard against repeated taps, the app's version name, and a
 * press-scale touch effect. isFastClick keeps one static timestamp shared by every caller.
 */
package com.nordeza.gkphotosearch.aar.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** The photo-search module's device helpers. */
public class DeviceUtils {
    private static long lastClick;

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds halves up: 3 dp at density 1.5 is 4.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True for a tap within 500 ms of the one before. */
    public static boolean isFastClick() {
        // elapsedRealtime does not jump when the wall clock changes. The time is stored even on a
        // fast tap, so taps at 1000, 1300 and 1900 ms return false, true, false.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }

    /** The app's version name, sent with each request. */
    public static String packageName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Shrinks the view a little while it is pressed. */
    @SuppressLint("ClickableViewAccessibility")
    public static void onTouch(View view) {
        if (view == null) return;
        // Replaces any touch listener the view already had.
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.9f).setDuration(100).start();
                ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.9f).setDuration(100).start();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Each release animates from 0.9, even if the press animation has not reached it
                // yet.
                ObjectAnimator.ofFloat(v, "scaleX", 0.9f, 1f).setDuration(100).start();
                ObjectAnimator.ofFloat(v, "scaleY", 0.9f, 1f).setDuration(100).start();
            }
            // Returning false leaves the event to the view, so its click still fires.
            return false;
        });
    }
}
