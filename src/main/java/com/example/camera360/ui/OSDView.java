/*
 * Draws a green outline with four sides over the view, using eight corner coordinates supplied
 * through updateShape. updateShape copies the points, rescales them from the source frame's size
 * to the view's size and invalidates. onDraw then joins each corner to the next and the last
 * corner back to the first.
 */
package com.example.camera360.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.camera360.api.DocHelper;

import java.util.Arrays;

public class OSDView extends View {
    private Paint mPaint;
    private static final int LINE_COUNT = 4;
    private int[] mShape;
    private DocHelper docHelper;
    private boolean mClear;

    public OSDView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public OSDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OSDView(Context context) {
        this(context, null);
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.GREEN);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
        mPaint.setStyle(Paint.Style.STROKE);
        mShape = new int[LINE_COUNT*2];
    }

    /**
     * Expects shape as x0,y0 … x3,y3 in source-frame pixels; null or fewer than eight values zero
     * every point. For ori 90 or 270 the frame is swapped first: 1280x720 becomes 720x1280, so on
     * a 360-wide view x=360 scales by 0.5 to 180.
     */
    public void updateShape(int ori, int shapeWidth, int shapeHeight, int[] shape, DocHelper docHelper) {
        this.docHelper = docHelper;
        if (shape != null && shape.length >= LINE_COUNT*2) {
            System.arraycopy(shape, 0, mShape, 0, LINE_COUNT*2);
            mClear = false;
            if (ori == 90 || ori == 270) {
                int tmp = shapeWidth;
                shapeWidth = shapeHeight;
                shapeHeight = tmp;
            }
            float wRatio = getWidth() * 1.0f / shapeWidth;
            float hRatio = getHeight() * 1.0f / shapeHeight;
            for(int i=0; i<mShape.length-1; i+=2) {
                // The compound assignment casts the float product back to int, which drops any
                // fraction.
                mShape[i] *= wRatio;
                mShape[i + 1] *= hRatio;
            }
        } else {
            Arrays.fill(mShape, 0);
            mClear = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShape == null || mShape.length != LINE_COUNT * 2) return;

        // connect consecutive corner points, closing the quadrilateral
        for(int i=0; i<mShape.length-1; i+=2){
            // For the last corner, i = 6 and next = 8 % 8 = 0, which draws the closing edge.
            int next = (i+2) % mShape.length;
            canvas.drawLine(mShape[i], mShape[i + 1], mShape[next], mShape[next + 1], mPaint);
        }
    }
}
