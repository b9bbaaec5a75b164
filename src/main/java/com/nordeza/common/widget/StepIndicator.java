/*
 * Draws a rounded track split into equal segments, one per step, and highlights the segment for
 * the current step, sliding the highlight when the step changes. XML attributes and setters take
 * 1-based step numbers and store them as 0-based indexes. onMeasure derives the segment width and
 * the highlight's x offset from the measured width. onDraw paints the track and onDrawForeground
 * paints the highlight over it. An animated change posts Handler messages that move the offset
 * 10px each and redraw until it reaches the target, and further animated calls are ignored while
 * that runs.
 */
package com.nordeza.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.nordeza.common.R;
import com.pichs.common.widget.utils.XDisplayHelper;

/**
 * 多步提示栏
 */
public class StepIndicator extends View {

    // 画笔
    private Paint selectedPaint;
    private Paint normalPaint;

    // 测量
    private float width;
    private float height;

    // 步骤
    private float stepWidth;
    /**
     * Pixel height of the highlight; if it is still 0 or less at measure time it becomes the view
     * height minus 2dp.
     */
    private float stepHeight;
    /**
     * Index of the last step, so the total step count minus one; init replaces this default.
     */
    private int maxStep = 3;
    // 当前的步骤
    private int currentStep = 0;
    // 上一次的步骤
    private int lastStep = 0;

    // 锚点X轴的位置
    private float offsetX = 0f;

    // 选中颜色
    private int selectedColor;
    // 背景颜色
    private int normalColor;

    // 进度条动画方向
    private boolean animFroward = true;
    /**
     * Set while the Handler is still stepping the offset; setCurrentStep(int) returns at once
     * while it is true.
     */
    private boolean isAnimationing = false;

    public StepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public StepIndicator(Context context) {
        this(context, null);
    }

    public StepIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the XML attributes and turns the 1-based total and current step into indexes, clamping
     * current into 0..maxStep; e.g. max 3 and current 5 give maxStep 2 and currentStep 2.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepIndicator);
        // 换算成数组位置
        maxStep = ta.getInt(R.styleable.StepIndicator_gk_indicator_max_step, 3) - 1;
        // 换算成数组位置
        currentStep = ta.getInt(R.styleable.StepIndicator_gk_indicator_current_step, 1) - 1;
        selectedColor = ta.getColor(R.styleable.StepIndicator_gk_indicator_color, Color.BLUE);
        normalColor = ta.getColor(R.styleable.StepIndicator_gk_indicator_background_color, Color.LTGRAY);
        stepHeight = ta.getDimensionPixelOffset(R.styleable.StepIndicator_gk_indicator_height, 0);
        if (maxStep < 0) {
            maxStep = 1;
        }
        if (currentStep < 0) {
            currentStep = 0;
        }
        if (currentStep > maxStep) {
            currentStep = maxStep;
        }
        // Starting lastStep at the current index makes the first animated change slide from the
        // initial position.
        lastStep = currentStep;
        ta.recycle();
        // 高亮部分
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
        // 未高亮部分
        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // With width 300 and maxStep 2, each of the three segments is 100px wide and step index 1
        // starts at offsetX 100.
        stepWidth = width / (maxStep + 1);
        offsetX = stepWidth * currentStep;
        if (stepHeight <= 0) {
            // 设置默认高度
            stepHeight = height - XDisplayHelper.dp2px(getContext(), 2.0f);
        }
    }

    /**
     * The track is a full-size pill whose corner radius is half the view height.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景
        canvas.drawRoundRect(0, 0, width, height, height / 2, height / 2, normalPaint);
    }

    // 平滑动画 滑动
    public void setCurrentStep(int curStep) {
        // The call is dropped while a slide runs, so the target cannot change partway through.
        if (isAnimationing) {
            return;
        }
        currentStep = curStep - 1;
        if (currentStep < 0) {
            currentStep = 0;
        }
        if (currentStep > maxStep) {
            currentStep = maxStep;
        }

        // The slide starts from the last settled step. A target equal to it takes the backward
        // branch, snaps on the first message and ends.
        offsetX = stepWidth * lastStep;
        if (lastStep < currentStep) {
            animFroward = true;
            mHandler.sendEmptyMessage(1);
        } else {
            animFroward = false;
            mHandler.sendEmptyMessage(2);
        }
    }

    // 选择是否平滑滑动
    public void setCurrentStep(int curStep, boolean anim) {
        if (anim) {
            setCurrentStep(curStep);
        } else {
            // Without animation the index is clamped the same way, lastStep is synced and the
            // offset jumps straight to the target.
            currentStep = curStep - 1;
            if (currentStep < 0) {
                currentStep = 0;
            }
            if (currentStep > maxStep) {
                currentStep = maxStep;
            }
            lastStep = currentStep;
            offsetX = stepWidth * currentStep;
            invalidate();
        }
    }

    // 获取当前位置
    public int getCurrentStep() {
        // Converts the stored index back to the 1-based step number callers pass in.
        return currentStep + 1;
    }

    // 设置最大值
    // 设置总步数
    public void setMaxStep(int maxStep) {
        // Uses the width from the last measure; before the first layout width is 0, and onMeasure
        // later recomputes stepWidth and offsetX.
        this.maxStep = maxStep - 1;
        if (currentStep > this.maxStep) {
            currentStep = this.maxStep;
        }
        if (currentStep < 0) {
            currentStep = 0;
        }
        // A lastStep past the new end is pulled to currentStep so the next slide starts inside the
        // track.
        if (lastStep > this.maxStep) {
            lastStep = currentStep;
        }
        stepWidth = width / (this.maxStep + 1);
        offsetX = stepWidth * currentStep;
        invalidate();
    }

    // 获取最大值
    public int getMaxStep() {
        return maxStep + 1;
    }

    // 设置锚点颜色
    public void setIndicatorColor(int color) {
        selectedColor = color;
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Overrides View.setBackgroundColor without calling super, so only the track paint changes
        // and the view's own background stays as it is.
        normalColor = color;
        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
        invalidate();
    }

    // 设置锚点高度
    public void setIndicatorHeight(int height) {
        // No remeasure happens; the new pixel height is used on the next draw.
        stepHeight = height;
        invalidate();
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        // The outer edge of the first segment is moved in by (height - stepHeight) / 2 so its
        // rounded end sits inside the track's rounded end; with height 40 and stepHeight 36 the
        // highlight starts 2px in.
        if (currentStep == 0) {
            canvas.drawRoundRect(
                    //左上角为锚点 因此最贴边的一边需要加/减 (height - stepHeight) / 2;
                    offsetX + (height - stepHeight) / 2,
                    // 垂直居中
                    (height - stepHeight) / 2,
                    offsetX + stepWidth,
                    (height / 2 + stepHeight / 2),
                    stepHeight / 2, stepHeight / 2,
                    selectedPaint);
        } else if (currentStep == maxStep) {
            // The last segment gets the same inset on its right edge instead.
            canvas.drawRoundRect(offsetX,
                    (height - stepHeight) / 2,
                    offsetX + stepWidth - (height - stepHeight) / 2,
                    (height / 2 + stepHeight / 2), stepHeight / 2, stepHeight / 2, selectedPaint);
        } else {
            canvas.drawRoundRect(offsetX,
                    (height - stepHeight) / 2,
                    offsetX + stepWidth,
                    (height / 2 + stepHeight / 2),
                    stepHeight / 2, stepHeight / 2,
                    selectedPaint);
        }
    }


    /**
     * Runs on the looper of the thread that builds the view. Messages 1 and 2 move offsetX 10px
     * forward or back and repost after 1ms until stepWidth * currentStep is reached or passed.
     * They then snap to it and post 0 or 3, which record lastStep and clear isAnimationing. E.g.
     * going from index 0 to 2 with stepWidth 100 takes 20 forward messages: 10, 20 … 200.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    lastStep = currentStep;
                    isAnimationing = false;
                    mHandler.removeMessages(1);
                    break;
                case 1:
                    offsetX += 10;
                    if (offsetX < (stepWidth * currentStep)){
                        isAnimationing = true;
                        mHandler.sendEmptyMessageDelayed(1, 1);
                    }else{
                        offsetX = stepWidth * currentStep;
                        mHandler.sendEmptyMessageDelayed(0, 1);
                    }
                    invalidate();
                    break;
                case 2:
                    offsetX -= 10;
                    if (offsetX > (stepWidth * currentStep)){
                        isAnimationing = true;
                        mHandler.sendEmptyMessageDelayed(2, 1);
                    }else{
                        offsetX = stepWidth * currentStep;
                        mHandler.sendEmptyMessageDelayed(3, 1);
                    }
                    invalidate();
                    break;
                case 3:
                    lastStep = currentStep;
                    isAnimationing = false;
                    mHandler.removeMessages(2);
                    break;
            }
        }
    };
}
