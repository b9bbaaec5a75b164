/*
 * Draws a pie slice in the c4ECC75 colour that grows clockwise from the top as progress rises, and
 * once progress passes 100 it shows the icon_point_success bitmap in the same square. start() adds
 * 5 and reset() sets 0; both only post an invalidate, and onDraw recomputes the geometry from the
 * current width on every pass.
 */
package com.nordeza.common.player.videopoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.nordeza.common.R;

public class DrawHookView extends View {
    private int radius;
    private Paint paint;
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
        paint.setStrokeWidth(5);// 画笔宽度
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);// 设置画笔为抗锯齿
        // The cast needs this resource to decode to a BitmapDrawable, otherwise init throws
        // ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) getContext().getResources().getDrawable(R.mipmap.icon_point_success);
        bitmap = bd.getBitmap();
        src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        center = getWidth() / 2;
        // Only the width is read. For example, width 100 gives center 50, radius 45 and a rect
        // from 4 to 96 on both axes, so a taller view draws in its top square.
        radius = getWidth() / 2 - 5;
        rectF = new RectF(center - radius - 1, center - radius - 1, center + radius + 1, center + radius + 1);
        // Progress first exceeds 100 at 105, on the 21st start() after a reset.
        if (progress <= 100) {
            // Integer math: progress 35 sweeps 360*35/100 = 126 degrees from 270 (the top), and
            // useCenter true fills it as a wedge.
            canvas.drawArc(rectF, 270, 360 * progress / 100, true, paint);
        } else {
            canvas.drawBitmap(bitmap, src, rectF, paint);
        }
    }

    public void start() {
        this.progress = this.progress + 5;
        postInvalidate();
    }

    public void reset() {
        progress = 0;
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }
}
