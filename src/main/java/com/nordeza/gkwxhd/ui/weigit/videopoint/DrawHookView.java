/*
 * A view that shows a pie wedge which grows clockwise from the top in steps of 5 percent and then
 * shows a success bitmap once progress passes 100. init prepares the paint and bitmap, start
 * advances progress and reset returns it to 0, and each asks for a redraw. onDraw works out the
 * circle from the current width every frame.
 */
package com.nordeza.gkwxhd.ui.weigit.videopoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.nordeza.gkwxhd.R;

/**
 * 状态显示
 */
public class DrawHookView extends View {

    private Paint paint;
    private int radius;
    private RectF rectF;
    private int center;
    private int progress = 0;
    private Bitmap bitmap;
    Rect src;

    public DrawHookView(Context context) {
        super(context);
        init();
    }

    public DrawHookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawHookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.c4ECC75));
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.icon_point_success)).getBitmap();
        // src covers the whole bitmap, so drawBitmap scales the full image into rectF.
        src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());//原图
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        center = getWidth() / 2;
        // For a width of 100, center is 50, radius is 45 and rectF spans 4 to 96; only the width
        // is used for both axes.
        radius = getWidth() / 2 - 5;
        rectF = new RectF(center - radius - 1, center - radius - 1, center + radius + 1, center + radius + 1);
        if (progress <= 100) {
            // The sweep uses integer math and starts at 270 degrees, which is 12 o'clock, and
            // useCenter draws a filled wedge. For example, progress 25 gives 90 degrees. After 21
            // start calls progress reaches 105 and the bitmap replaces the arc.
            canvas.drawArc(rectF, 270, progress * 360 / 100, true, paint);
        } else {
            canvas.drawBitmap(bitmap, src, rectF, paint);
        }
    }


    public void start() {
        progress += 5;
        postInvalidate();
    }

    public void reset() {
        progress=0;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }
}
