/*
 * Text view that measures to zero width when its text is exactly one newline. A newline entry in a
 * row of character views therefore takes no horizontal space but keeps its height, and
 * isChangeLine records that case. It can also pulse its text colour until dismissed.
 */
package com.nordeza.gkwxhd.recite.view.reader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LineFeedTextView extends AppCompatTextView {
    private boolean isChangeLine;
    private boolean isShining = false;
    private ValueAnimator shineAnimation;

    public LineFeedTextView(Context context) {
        this(context, null);
    }

    public LineFeedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineFeedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChangeLine() {
        return isChangeLine;
    }

    public void setChangeLine(boolean changeLine) {
        isChangeLine = changeLine;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only text equal to exactly "\n" counts; a newline inside longer text does not.
        if (text != null && "\n".contentEquals(text)) {
            setChangeLine(true);
        } else {
            setChangeLine(false);
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if ("\n".contentEquals(getText())) {
            isChangeLine = true;
            // Width is 0 and height is the spec's size, whatever the spec's mode.
            setMeasuredDimension(0, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            isChangeLine = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void showShineAnimation(int highlightColor) {
        // Stops a second call from starting another animator over the running one.
        if (isShining) {
            return;
        }
        // Animates from ARGB 0 (fully transparent) to highlightColor and back, 500 ms each way,
        // repeating forever.
        shineAnimation = ValueAnimator.ofArgb(0, highlightColor);
        shineAnimation.setRepeatMode(ValueAnimator.REVERSE);
        shineAnimation.setRepeatCount(ValueAnimator.INFINITE);
        shineAnimation.setDuration(500);
        shineAnimation.addUpdateListener(animation -> {
            setTextColor((Integer) animation.getAnimatedValue());
        });
        shineAnimation.start();
        isShining = true;
    }

    public void dismissShineAnimation() {
        // Cancelling leaves the text at the last animated colour; the earlier colour is not
        // restored.
        if (shineAnimation != null) {
            shineAnimation.cancel();
            shineAnimation = null;
            isShining = false;
        }
    }
}
