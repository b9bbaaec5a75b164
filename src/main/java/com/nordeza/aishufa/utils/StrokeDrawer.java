package com.nordeza.aishufa.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.nordeza.aishufa.word.App;

/**
 * 把笔的点连成笔画画到一张位图上
 */
public class StrokeDrawer {

    private Bitmap strokeBitmap;
    private Canvas canvas;
    private final Paint paint = new Paint();
    private float lastX, lastY;

    public StrokeDrawer() {
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void createDrawer(int width, int height) {
        strokeBitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(strokeBitmap);
    }

    /**
     * index 0 starts a new stroke at (x, y); later indexes draw a line from the previous point. The
     * line is as wide as the chosen thickness (1 thin to 3 bold) plus the pen's force in hundredths.
     */
    public void drawDot(int index, int force, float x, float y) {
        if (canvas == null) return;
        paint.setStrokeWidth(App.getThickness() + force / 100f);
        if (index == 0) {
            canvas.drawPoint(x, y, paint);
        } else {
            canvas.drawLine(lastX, lastY, x, y, paint);
        }
        lastX = x;
        lastY = y;
    }

    public void clearDrawer() {
        if (canvas != null) canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public Bitmap getStrokeBitmap() {
        return strokeBitmap;
    }
}
