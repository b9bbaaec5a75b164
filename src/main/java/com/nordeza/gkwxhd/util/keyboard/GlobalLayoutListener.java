package com.nordeza.gkwxhd.util.keyboard;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells the listener when the soft keyboard opens or closes over the root view, with its height in dp.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final OnKeyboardChangedListener listener;
    private boolean shown;

    public GlobalLayoutListener(View rootView, OnKeyboardChangedListener listener) {
        this.rootView = rootView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int covered = rootView.getRootView().getHeight() - visible.bottom;
        // as WebNewActivity.isKeyboardShown: more than 100dp covered is the keyboard
        boolean now = covered > metrics.density * 100;
        if (now != shown) {
            shown = now;
            listener.onChange(now, now ? (int) (covered / metrics.density) : 0, metrics.widthPixels, visible.height());
        }
    }
}
