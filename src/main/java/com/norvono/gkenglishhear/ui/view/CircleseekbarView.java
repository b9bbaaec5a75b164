/*
 * Draws a filled centre circle, a full background ring around it and, on top, a progress arc that
 * starts at twelve o'clock and sweeps the share of progress over a total. Sizes and colours come
 * from the TasksCompletedView styleable attributes at construction. setChangeSize, setRingColor,
 * setTatal and setProgress change them later. The view extends ProgressBar but keeps its own
 * progress and total fields, and onDraw reads only those.
 */
package com.norvono.gkenglishhear.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.norvono.gkenglishhear.R;

public class CircleseekbarView extends ProgressBar {
    private Paint mCirclePaint;

    private Paint mRingPaint;
    private Paint mRingPaintBg;

    private Paint mTextPaint;

    /**绘制圆的半径*/
    private float mRadius;

    /**圆环的半径*/
    private float mRingRadius;

    /**圆环的宽度*/
    private float mStrokeWidth;

    /**圆心x坐标*/
    private int mXCenter;
    /**圆心y坐标*/
    private int mYCenter;

    /**字的长度*/
    private float mTxtWidth;

    /**字的高度*/
    private float mTxtHeight;

    /**
     * Progress and total that onDraw uses: the sweep is mProgress / mTotalProgress of a full turn,
     * and the total defaults to 100.
     */
    private int mProgress;
    private int mTotalProgress = 100;

    private int mCircleColor;
    private int mRingColor;
    private int mRingBgColor;

    public CircleseekbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    /**
     * 初始化属性(自定义属性)
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);
        // getDimension returns pixels, so without the attribute the circle radius is 40 px and the
        // ring stroke is 10 px. Unset colours read as 0, which is fully transparent.
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_circleRadius, 40);
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, 0);
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0);
        mRingBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor, 0);
        typedArray.recycle();
        // The ring's centre line sits half a stroke outside the circle, so the stroke's inner edge
        // touches it. Radius 40 and stroke 10 give 45, and the stroke covers 40 to 50 from the
        // centre.
        mRingRadius = mRadius+mStrokeWidth/2;
    }

    /**
     * 初始化画笔和其他变量
     */
    private void initVariable(){
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

    }

    /**
     * Only the paint is updated, so the new colour shows on the next redraw.
     */
    public void setRingColor(int mRingColor) {
        this.mRingColor = mRingColor;
        mRingPaint.setColor(mRingColor);
    }


    /**
     * Keeps the same ring-radius rule as initAttrs and pushes the stroke width into both ring
     * paints. postInvalidate queues a redraw and may be called off the UI thread.
     */
    public void setChangeSize(int radius, int stroke){
        mRadius = radius;
        mStrokeWidth = stroke;
        mRingRadius = mRadius+mStrokeWidth/2;
        mRingPaintBg.setStrokeWidth(mStrokeWidth);;
        mRingPaint.setStrokeWidth(mStrokeWidth);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw from the current size, so the rings stay centred
        // after the view is resized.
        mXCenter = getWidth()/2;
        mYCenter = getHeight()/2;

        //画中心圆
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

        //画圆环外圆环
        RectF oval2 = new RectF();
        oval2.left = mXCenter-mRingRadius;
        oval2.top = mYCenter-mRingRadius;
        // Left plus the diameter, which equals the centre plus the ring radius.
        oval2.right = mXCenter-mRingRadius + mRingRadius*2;
        oval2.bottom = mYCenter-mRingRadius + mRingRadius*2;
        canvas.drawArc(oval2, 0, 360, false, mRingPaintBg);



        // Zero or negative progress draws no arc, leaving only the background ring.
        if(mProgress>0) {
            //画圆环圆环
            RectF oval = new RectF();
            oval.left = mXCenter-mRingRadius;
            oval.top = mYCenter-mRingRadius;
            oval.right = mXCenter-mRingRadius + mRingRadius*2;
            oval.bottom = mYCenter-mRingRadius + mRingRadius*2;


            // Starts at -90 degrees (the top) and sweeps clockwise. Progress 25 of 100 gives 0.25
            // × 360 = 90 degrees, ending at three o'clock.
            canvas.drawArc(oval, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);  //根据进度画圆弧


        }

    }


    /**
     * Changes the divisor without redrawing, so the new total appears on the next draw, for
     * example after setProgress.
     */
    public void setTatal(int total){
        this.mTotalProgress = total;
    }

    public int getTatal() {
        return mTotalProgress;
    }

    /**
     * Stores the value in this view's own field instead of calling super, so ProgressBar's own
     * progress and range do not affect drawing. postInvalidate then redraws.
     */
    @Override
    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();

    }
}
