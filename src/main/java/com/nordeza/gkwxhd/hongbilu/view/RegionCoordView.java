/*
 * Turns a press on an image into a band number from 1 to 6 by splitting the view's measured height
 * into six equal horizontal bands. A listener receives both the new band and the band reported
 * before it. onMeasure caches the height that onTouchEvent uses, and setValue carries the previous
 * band from one press to the next.
 */
package com.nordeza.gkwxhd.hongbilu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class RegionCoordView extends AppCompatImageView {

    private int mHeight;
    private Context mContext;
    /**
     * Band reported on the previous press; it stays 0 until the first band is delivered.
     */
    private int last = 0;
    private OnTouchClickListener onTouchClickListener;

    public interface OnTouchClickListener {
        void onTouchClick(int value, int last);
    }


    public void setOnTouchClickListener(OnTouchClickListener onTouchClickListener) {
        this.onTouchClickListener = onTouchClickListener;
    }

    public RegionCoordView(Context context) {
        this(context, null);
    }

    public RegionCoordView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the band tests in onTouchEvent; while it is still 0, no test can pass, so
        // presses before measurement report nothing.
        mHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is classified; moves and releases go straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float raw_x = event.getRawX();
            // getY is measured from this view's top edge, so the bands follow the view's own
            // height wherever it sits on screen.
            float raw_y = event.getY();
            int top = getTop();
            // Without a listener nothing is reported and last is not updated.
            if (onTouchClickListener == null) {
                return super.onTouchEvent(event);
            }
            // The view height is split into six equal bands, numbered 1 to 6 from the top
            if (raw_y < mHeight / 6.0F) {
                setValue(1);
                return super.onTouchEvent(event);
            }
            if (raw_y < mHeight / 3.0F) {
                setValue(2);
                return super.onTouchEvent(event);
            }
            // For example, with a height of 600 a press at y 250 fails the 100 and 200 tests and
            // passes this one, giving band 3.
            if (raw_y < mHeight / 2.0F) {
                setValue(3);
                return super.onTouchEvent(event);
            }
            if (raw_y < mHeight * 2.0F / 3.0F) {
                setValue(4);
                return super.onTouchEvent(event);
            }
            if (raw_y < mHeight * 5.0F / 6.0F) {
                setValue(5);
                return super.onTouchEvent(event);
            }
            // A press at or below the bottom edge matches no band and reports nothing.
            if (raw_y < mHeight) {
                setValue(6);
                return super.onTouchEvent(event);
            }
        }
        // Band detection never consumes the event; the result is always whatever the superclass
        // returns.
        return super.onTouchEvent(event);
    }

    /**
     * The previous band is passed before being overwritten, so moving from band 2 to band 4 calls
     * the listener with (4, 2).
     */
    private void setValue(int value) {
        onTouchClickListener.onTouchClick(value, last);
        last = value;
    }
}
