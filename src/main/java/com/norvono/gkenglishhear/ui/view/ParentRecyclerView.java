/*
 * A RecyclerView that never intercepts touches, so child views always get first chance at each
 * gesture.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 不拦截,scrollview的滚动事件
        return false;
    }
}
