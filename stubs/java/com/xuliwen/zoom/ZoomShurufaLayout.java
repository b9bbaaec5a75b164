// Stand-in for the ZoomShurufaLayout widget (com.xuliwen.zoom) the web screens wrap their answer pad in: a
// FrameLayout whose content can be pinched to zoom and dragged while scrolling is allowed, with the listener
// and members the screens call.
package com.xuliwen.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomShurufaLayout extends FrameLayout {

    public interface ZoomLayoutGestureListener {
        default void onSingleTap() {}
        default void onDoubleTap() {}
        default void onScrollXY(float x, float y) {}
        default void onScrollBegin() {}
        default void onScrollEnd() {}
        default void onScaleGestureBegin() {}
        default void onAnimationEnd(int currentAnimationState) {}
        default void onFling(int velocity) {}
    }

    public float mCurrentZoom = 1f;
    private boolean scroll = true;
    private boolean scrolling;
    private ZoomLayoutGestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomShurufaLayout(Context context) {
        this(context, null);
    }

    public ZoomShurufaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (listener != null) listener.onScaleGestureBegin();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mCurrentZoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!scrolling && listener != null) listener.onScrollBegin();
                scrolling = true;
                View child = getChildAt(0);
                if (child != null && mCurrentZoom > 1f) {
                    child.setTranslationX(child.getTranslationX() - dx);
                    child.setTranslationY(child.getTranslationY() - dy);
                }
                if (listener != null) listener.onScrollXY(dx, dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) listener.onFling((int) Math.hypot(vx, vy));
                return true;
            }
        });
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public void setZoomLayoutGestureListener(ZoomLayoutGestureListener listener) {
        this.listener = listener;
    }

    private void zoomTo(float zoom, float x, float y) {
        mCurrentZoom = Math.max(1f, Math.min(4f, zoom));
        View child = getChildAt(0);
        if (child != null) {
            child.setPivotX(x);
            child.setPivotY(y);
            child.setScaleX(mCurrentZoom);
            child.setScaleY(mCurrentZoom);
            if (mCurrentZoom == 1f) {
                child.setTranslationX(0);
                child.setTranslationY(0);
            }
        }
    }

    /** Animates the content to the given zoom around (x, y). */
    public void smoothScale(float zoom, int x, int y) {
        View child = getChildAt(0);
        mCurrentZoom = Math.max(1f, Math.min(4f, zoom));
        if (child == null) return;
        child.setPivotX(x);
        child.setPivotY(y);
        child.animate().scaleX(mCurrentZoom).scaleY(mCurrentZoom)
                .translationX(mCurrentZoom == 1f ? 0 : child.getTranslationX())
                .translationY(mCurrentZoom == 1f ? 0 : child.getTranslationY())
                .withEndAction(() -> { if (listener != null) listener.onAnimationEnd(0); });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scroll) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            if (listener != null) listener.onScrollEnd();
        }
        return true;
    }
}
