/*
 * Tracks each gesture from its down event. Once the finger has moved sideways more than the touch
 * slop, and more across than down, it stops intercepting so a pager inside keeps the drag. In
 * every other case the normal refresh interception decides.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves sideways drags to the pagers it holds: a drag that moves more
 * across than down is not taken for a refresh.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean dragSideways;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Each new gesture starts undecided; the flag is set only during moves.
                dragSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag counts as sideways, the rest of the gesture goes to the child, even
                // if it later turns downward.
                if (dragSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 16 px: a move from (100, 100) to (130, 110) gives dx 30
                // and dy 10, so the drag counts as sideways; a move to (110, 140) stays with
                // refresh.
                if (dx > touchSlop && dx > dy) {
                    dragSideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
