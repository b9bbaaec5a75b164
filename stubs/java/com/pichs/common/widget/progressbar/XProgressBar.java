// Stand-in for the xwidget view library's XProgressBar (com.pichs.common.widget.progressbar): a rounded horizontal
// bar filled to progress/maxValue, with an optional centred text made by an XProgressBarTextGenerator.
package com.pichs.common.widget.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class XProgressBar extends View {

    public interface XProgressBarTextGenerator {
        String generateText(XProgressBar progressBar, int progress, int maxValue);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMaxValue = 100;
    private int mProgress;
    private float mShown;
    private ValueAnimator mAnimator;
    private XProgressBarTextGenerator mTextGenerator;
    private int mBackgroundColor = 0xFFE8E8E8;
    private int mProgressColor = 0xFF3AA6FA;
    private int mTextColor = 0xFFFFFFFF;

    public XProgressBar(Context context) {
        this(context, null);
    }

    public XProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = Math.max(0, maxValue);
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setProgress(int progress, boolean animate) {
        mProgress = Math.max(0, progress);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mShown, mProgress);
            mAnimator.addUpdateListener(a -> {
                mShown = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mShown = mProgress;
            invalidate();
        }
    }

    public void setXProgressBarTextGenerator(XProgressBarTextGenerator generator) {
        mTextGenerator = generator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = h / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        mPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        float fraction = mMaxValue <= 0 ? 0 : Math.min(1f, mShown / mMaxValue);
        if (fraction > 0) {
            mRect.right = mRect.left + Math.max(h, w * fraction);
            mPaint.setColor(mProgressColor);
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
        if (mTextGenerator != null) {
            String text = mTextGenerator.generateText(this, mProgress, mMaxValue);
            if (text != null) {
                mPaint.setColor(mTextColor);
                float y = getPaddingTop() + h / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
                canvas.drawText(text, getPaddingLeft() + w / 2, y, mPaint);
            }
        }
    }
}
