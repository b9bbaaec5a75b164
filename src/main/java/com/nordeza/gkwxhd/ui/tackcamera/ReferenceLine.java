/*
 * Draws a rule-of-thirds guide of two white vertical and two white horizontal one-pixel lines. The
 * spacing comes from the screen size returned by Utils.getScreenWH, not from this view's own size.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReferenceLine extends View
{
    private Paint mLinePaint;


    public ReferenceLine(Context context)
    {
        super(context);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ReferenceLine(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Every constructor calls init, so the paint exists before the first draw and onDraw
        // allocates none.
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#FFFFFF"));
        mLinePaint.setStrokeWidth(1);

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        int width_screen = Utils.getScreenWH(getContext()).widthPixels;
        int heigh_screen = Utils.getScreenWH(getContext()).heightPixels;
        // Integer thirds. With a 1081-pixel width the step is 360, and a third line at 1080 still
        // lies below 1081, so the count cap is what keeps it to two lines.
        int width = width_screen / 3;
        int height = heigh_screen / 3;

        int count = 0;//计数

        //画竖线
        for (int i = width; i < width_screen && count < 2; i += width, count++)
        {
            canvas.drawLine(i, 0, i, heigh_screen, mLinePaint);
        }
        //画横线
        count = 0;//重新计数
        for (int i = height; i < heigh_screen && count < 2; i += height, count++)
        {
            canvas.drawLine(0, i, width_screen, i, mLinePaint);
        }

    }
}
