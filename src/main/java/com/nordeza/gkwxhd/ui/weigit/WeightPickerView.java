/*
 * Draws a horizontal slider shaped as a wedge and lets the user drag a round thumb along it to
 * pick an integer between mMin and mMax. The wedge widens from a point half the view height in
 * from the left to a full-height circle at x = r. onLayout fixes the geometry from the view size
 * and places the thumb at x from mProgress. Touches move x, and getProgress turns x back into a
 * value. The filled part of the wedge up to x uses a half-height, pressRadius, that grows linearly
 * with x so it follows the outline. The listener hears start on press, live values while dragging,
 * and a final snapped value on release.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WeightPickerView extends View {

    private int mHeight;//view的height
    private int mWidth;//view的width

    private int mMax = 50;//最大值
    private int mMin = 2;//最小值
    private int mProgress = 4;// 当前进度

    /**
     * Kept between mHeight/2 and r by checkX, and written both by touches and by the
     * progress-to-position mapping.
     */
    private int x;//进度点的圆心位置
    /**
     * Right end of the track, set in onLayout to |mWidth - mHeight/2|; mHeight is still 0 here, so
     * this starts at 1 until the first layout.
     */
    private int r = mHeight / 2 + 1;//自身越界坐标
    /**
     * Half-height of the filled wedge at x, from getR; it reaches mHeight/2 at the right end.
     */
    private int pressRadius; //进度点的半径

    private Paint mPaint;//进度点的画笔
    private Path pressPath;//普通颜色的路径
    private Paint pressPaint;//普通颜色的画笔
    private Path backgroundPath;//背景颜色的路径
    private Paint backgroundPaint;//背景颜色的画笔

    private OnProgressChangedListener mProgressListener;//滑动进度监听

    public WeightPickerView(Context context) {
        super(context);
        init();
    }

    public WeightPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public WeightPickerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(0xa8ffffff);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        pressPaint = new Paint();
        pressPaint.setDither(true);
        pressPaint.setAntiAlias(true);
        pressPaint.setStyle(Paint.Style.FILL);
        pressPaint.setColor(0xff24c092);

        backgroundPaint = new Paint();
        backgroundPaint.setDither(true);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(0xff7a7979);

        pressPath = new Path();
        backgroundPath = new Path();
    }

    public void setmPaintColor(int color) {
        this.mPaint.setColor(color);
    }

    public void setPressPaintColor(int color) {
        this.pressPaint.setColor(color);
    }

    public void setBackgroundPaint(int color) {
        this.backgroundPaint.setColor(color);
    }

    public void setMax(int max) {
        // Values below mMin are rejected; the range can be widened or narrowed.
        if (max < mMin) {
            return;
        }
        this.mMax = max;
    }

    public int getMax() {
        return this.mMax;
    }

    /**
     * Rejects a minimum above mMax. Neither this nor setMax re-clamps mProgress or moves the
     * thumb; setProgress does that.
     */
    public void setMin(int min) {
        if (min > mMax) {
            return;
        }
        this.mMin = min;
    }

    public int getMin() {
        return mMin;
    }

    /**
     * Clamps to [mMin, mMax], then places the thumb at progress/mMax of the track length r -
     * mHeight/2, starting from mHeight/2. Example with width 600 and height 100: r is 550 and the
     * length is 500, so progress 4 of 50 gives x = 40 + 50 = 90 and pressRadius 4. The listener is
     * told fromUser false.
     */
    public void setProgress(int progress) {
        if (progress < mMin) {
            this.mProgress = mMin;
        } else if (progress > mMax) {
            this.mProgress = mMax;
        } else {
            this.mProgress = progress;
        }
        int radius = r - mHeight / 2;
        float scale = mProgress * 1.0f / mMax;
        x = (int) (radius * scale) + mHeight / 2;
        pressRadius = getR(x);
        if (this.mProgressListener != null) {
            mProgressListener.onProgressChanged(this, mProgress, false);
        }
        invalidate();
    }

    public int getProgress() {
        // Inverse of the mapping in setProgress. The result is rounded to the nearest step of the
        // thumb position, then kept at mMin or more, as setProgress keeps it.
        if (mMax != 0 && mWidth > 0) {
            // With the example above, x = 90 gives round(40 / 500 * 50) = 4.
            mProgress = Math.max(mMin, Math.round((x - mHeight / 2) * 1.0f / (r - mHeight / 2) * mMax));
        }
        return mProgress;
    }

    /**
     * Returns true for every event so the MOVE and UP events of the gesture keep arriving. Each
     * case clamps the touch x to the track and recomputes pressRadius before reporting.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = (int) event.getX();
                checkX();
                pressRadius = getR(x);
                if (mProgressListener != null) {
                    mProgressListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                checkX();
                pressRadius = getR(x);
                if (mProgressListener != null) {
                    mProgressListener.onProgressChanged(this, getProgress(), true);
                }
                break;
            case MotionEvent.ACTION_UP:
                x = (int) event.getX();
                checkX();
                pressRadius = getR(x);
                // Snaps the thumb to the position of the rounded value; setProgress reports it
                // with fromUser false before the stop callback.
                setProgress(getProgress());
                if (mProgressListener != null) {
                    mProgressListener.onStopTrackingTouch(this);
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Keeps x on the track from mHeight/2 to r so getR yields 0 up to mHeight/2.
     */
    private void checkX() {
        if (x <= mHeight / 2) {
            x = mHeight / 2;
        }
        if (x > r) {
            x = r;
        }
        if (x > r) {
            x = r;
        }
    }

    /**
     * Linear taper: (x - mHeight/2) / (mWidth - mHeight) times mHeight/2. When the width is at
     * least half the height, r - mHeight/2 equals mWidth - mHeight, so x = r gives the full
     * half-height. Example: width 600, height 100 and x 300 give 250 / 500 * 50 = 25.
     */
    private int getR(int x) {
        float scale = (x - mHeight / 2) * 1.0f / (mWidth - mHeight / 2 - mHeight / 2);
        int r = (int) (mHeight / 2f * scale);
        return r;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Requests layout so onLayout recomputes r, x and pressRadius for the new size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHeight = bottom - top;
        mWidth = right - left;
        r = Math.abs(mWidth - mHeight / 2);

        // Same mapping as setProgress, so a value set before the view had a size is placed once it
        // has one.
        int radius = r - mHeight / 2;
        float scale = mProgress * 1.0f / mMax;
        x = (int) (radius * scale) + mHeight / 2;
        pressRadius = getR(x);

        pressPath.moveTo(0, mHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // Right end cap: a circle of radius mHeight/2 centred at r, which the triangle below meets
        // at its top and bottom corners.
        canvas.drawCircle(r, mHeight / 2, mHeight / 2, backgroundPaint);

        if (backgroundPath != null) {
            this.backgroundPath.reset();
            // The triangle's tip sits at the left point and its base spans the full height at x =
            // r.
            backgroundPath.moveTo(mHeight / 2, mHeight / 2);
            backgroundPath.lineTo(r, 0);
            backgroundPath.lineTo(r, mHeight);
            backgroundPath.close();
            canvas.drawPath(this.backgroundPath, backgroundPaint);
        }
        if (pressPath != null) {
            this.pressPath.reset();
            // Same shape, cut at x with half-height pressRadius, so the filled part lies inside
            // the background wedge.
            pressPath.moveTo(mHeight / 2, mHeight / 2);
            pressPath.lineTo(x, mHeight / 2 - pressRadius);
            pressPath.lineTo(x, mHeight / 2 + pressRadius);
            pressPath.close();
            canvas.drawPath(this.pressPath, pressPaint);
        }

        // At the right end the translucent thumb is drawn over the fill circle; elsewhere the fill
        // circle is drawn over the thumb.
        if (pressRadius == mHeight / 2) {
            canvas.drawCircle(x, mHeight / 2, pressRadius, pressPaint);
            canvas.drawCircle(x, mHeight / 2, mHeight / 2, mPaint);
        } else {
            canvas.drawCircle(x, mHeight / 2, mHeight / 2, mPaint);
            canvas.drawCircle(x, mHeight / 2, pressRadius, pressPaint);
        }

    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.mProgressListener = onProgressChangedListener;
    }


    /**
     * fromUser is true only for values reported during ACTION_MOVE; setProgress reports with
     * false, including the snap on ACTION_UP.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(WeightPickerView mSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(WeightPickerView mSeekBar);

        void onStopTrackingTouch(WeightPickerView mSeekBar);
    }


}
