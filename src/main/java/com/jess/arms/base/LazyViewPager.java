/*
 * Puts a flag, on by default, between touch events and ViewPager's paging.
 */
package com.jess.arms.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off with setScroll(false); pages then change only
 * through setCurrentItem.
 */
public class LazyViewPager extends ViewPager {

    private boolean scroll = true;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While off, the pager never takes a gesture away from its children.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While off, the touch is left unconsumed and goes back to the parent, so no drag moves
        // the pages.
        return scroll && super.onTouchEvent(ev);
    }
}
