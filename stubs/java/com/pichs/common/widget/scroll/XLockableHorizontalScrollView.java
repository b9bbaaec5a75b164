// Stand-in for the xwidget view library's XLockableHorizontalScrollView (com.pichs.common.widget.scroll): a
// HorizontalScrollView whose scrolling by touch can be switched off.
package com.pichs.common.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class XLockableHorizontalScrollView extends HorizontalScrollView {
    private boolean mScrollable = true;

    public XLockableHorizontalScrollView(Context context) {
        super(context);
    }

    public XLockableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getScrollable() {
        return mScrollable;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
