/*
 * A ViewPager whose touch handling is switched by the public isScroll flag, read on every event.
 * When the flag is false, both touch methods return false without reaching ViewPager, so swipes
 * neither get intercepted from children nor move pages.
 */
package com.cytaren.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not follow swipes unless isScroll is set; pages change through
 * setCurrentItem.
 */
public class NoViewPager extends ViewPager {

    public boolean isScroll = false;

    public NoViewPager(Context context) {
        super(context);
    }

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps ViewPager from seeing any part of the gesture while isScroll is
        // false.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
