// Stand-in for the xwidget view library's XViewPager2ScrollView (com.pichs.common.widget.scroll): a vertical
// scroll view inside a ViewPager2 that keeps the drag while it can still scroll in the dragged direction.
package com.pichs.common.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class XViewPager2ScrollView extends NestedScrollView {
    private float mLastX;
    private float mLastY;

    public XViewPager2ScrollView(Context context) {
        super(context);
    }

    public XViewPager2ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        claimDrag(this, ev, mLastX, mLastY);
        mLastX = ev.getX();
        mLastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    /** Asks the parents not to take the drag while view can scroll the way it is dragged. */
    static void claimDrag(View view, MotionEvent ev, float lastX, float lastY) {
        if (view.getParent() == null) {
            return;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - lastX;
            float dy = ev.getY() - lastY;
            boolean canScroll = Math.abs(dy) >= Math.abs(dx)
                    ? view.canScrollVertically(dy > 0 ? -1 : 1)
                    : view.canScrollHorizontally(dx > 0 ? -1 : 1);
            view.getParent().requestDisallowInterceptTouchEvent(canScroll);
        }
    }
}
