// Stand-in for the xwidget view library's XViewPager2RecyclerView (com.pichs.common.widget.scroll): a RecyclerView
// inside a ViewPager2 that keeps the drag while it can still scroll in the dragged direction.
package com.pichs.common.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class XViewPager2RecyclerView extends RecyclerView {
    private float mLastX;
    private float mLastY;

    public XViewPager2RecyclerView(Context context) {
        super(context);
    }

    public XViewPager2RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        XViewPager2ScrollView.claimDrag(this, ev, mLastX, mLastY);
        mLastX = ev.getX();
        mLastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }
}
