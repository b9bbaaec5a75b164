/*
 * Fades a view in or out over 200 ms, and sets it to GONE once a fade-out ends.
 */
package com.nordeza.gkwxhd.util;

import android.view.View;

/**
 * Shows and hides a small bar with a short fade.
 */
public class AnimationUtil {
    private static final long DURATION = 200;

    public static void showView(View view) {
        // Cancelling stops a running fade-out, whose end action would otherwise hide the view
        // after it has been shown.
        view.animate().cancel();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(DURATION);
    }

    public static void hideView(View view) {
        view.animate().cancel();
        view.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
