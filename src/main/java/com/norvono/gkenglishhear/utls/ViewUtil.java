/*
 * Attaches touch listeners that give pressed feedback, either by dimming the alpha or by swapping
 * the background color, and undo it on up or cancel. The listeners return false, so the view's own
 * touch handling and clicks still run. Each call replaces any OnTouchListener already set on the
 * view.
 */
package com.norvono.gkenglishhear.utls;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下效果：点击时变暗或换底色，抬起恢复；不消费事件，点击仍由 onClick 处理
 */
public class ViewUtil {

    @SuppressLint("ClickableViewAccessibility")
    public static void onTouchClick(View view) {
        if (view == null) return;
        // Dims to 0.7 on down. Both UP and CANCEL restore full alpha, so a gesture the parent
        // takes over does not leave the view dimmed.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(0.7f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
            }
            // Returning false passes the event on to View.onTouchEvent, so the click listener
            // still fires.
            return false;
        });
    }

    public static void onTouchBgClick(View view) {
        onTouchColor(view, Color.parseColor("#F2F4F7"));
    }

    public static void onTouchV2BgClick(View view) {
        onTouchColor(view, Color.parseColor("#EEF3FD"));
    }

    /**
     * Uses the same pressed color as onTouchV2BgClick.
     */
    public static void onTouchV2BottomBgClick(View view) {
        onTouchColor(view, Color.parseColor("#EEF3FD"));
    }

    public static void onTouchWhiteBgClick(View view) {
        onTouchColor(view, Color.parseColor("#FAFAFA"));
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void onTouchColor(View view, int pressedColor) {
        if (view == null) return;
        // A one-element array lets the lambda keep mutable state. Each view gets its own slot,
        // holding the background saved at each press.
        final Drawable[] origin = new Drawable[1];
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The background is saved at every down, so background changes made between
                    // presses are kept.
                    origin[0] = v.getBackground();
                    // setBackgroundColor replaces the drawable with a flat color, so shapes and
                    // corners disappear until the saved drawable is put back.
                    v.setBackgroundColor(pressedColor);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setBackground(origin[0]);
                    break;
            }
            return false;
        });
    }
}
