package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The shared swipe row with the switches the app's lists set: leftSwipe false keeps the menu shut.
 * Rows here open one at a time by hand, so the iOS switch changes nothing.
 */
public class SwipeMenuView extends com.nordeza.common.widget.SwipeMenuView {
    private boolean leftSwipe = true;

    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuView setIos(boolean ios) {
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return leftSwipe && super.onInterceptTouchEvent(ev);
    }
}
