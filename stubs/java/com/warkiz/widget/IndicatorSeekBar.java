// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: a bar with a float
// max and progress, drawn as a track and its filled part; dragging moves the progress and reports to
// an OnSeekChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches pass through unless a listener is set and the width is nonzero. Each touch event sets
 * progress to max*x/width, clamped to 0..max, and reports it rounded with fromUser true. A down
 * event also starts tracking, and an up event also stops it.
 */
public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;
    private float max = 100;
    private float progress;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(24);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onStartTrackingTouch(this);
        }
        setProgress(max * event.getX() / getWidth());
        SeekParams params = new SeekParams();
        params.progress = getProgress();
        params.fromUser = true;
        listener.onSeeking(params);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onStopTrackingTouch(this);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, y, getWidth(), y, paint);
        paint.setColor(Color.rgb(0xE0, 0x8A, 0x3C));
        canvas.drawLine(0, y, max <= 0 ? 0 : getWidth() * progress / max, y, paint);
    }
}
