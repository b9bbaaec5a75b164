package com.nordeza.gkwxhd.shurufa.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the input pad's strokes onto one bitmap: point 0 starts a stroke, later points join it, the end
 * marker closes it. Kept strokes can be taken back one by one (clearLastDraw).
 */
class StrokeShurufaDrawer {

    private Bitmap strokeBitmap;
    private Canvas canvas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<float[]> current = new ArrayList<>();
    private final List<List<float[]>> strokes = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private float width = 4;
    private boolean save = true;

    StrokeShurufaDrawer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
    }

    public void createDrawer(int w, int h) {
        strokeBitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(strokeBitmap);
    }

    public Bitmap getStrokeBitmap() {
        return strokeBitmap;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** Whether finished strokes are kept, so that clearLastDraw can take them back. */
    public void setSave(boolean save) {
        this.save = save;
    }

    public void setStrokeColor(String color) {
        paint.setColor(Color.parseColor(color));
    }

    /** Point {@code index} of a stroke; {@code isEnd} closes the stroke without drawing. */
    public void drawDot(int index, int force, float x, float y, String color, boolean eraser, boolean isEnd) {
        if (isEnd) {
            if (save && !current.isEmpty()) {
                strokes.add(new ArrayList<>(current));
                colors.add(paint.getColor());
            }
            current.clear();
            return;
        }
        if (index == 0) {
            current.clear();
        }
        paint.setColor(Color.parseColor(color));
        paint.setStrokeWidth(width);
        current.add(new float[]{x, y});
        if (canvas != null) {
            drawLast(current);
        }
    }

    private void drawLast(List<float[]> points) {
        float[] p = points.get(points.size() - 1);
        float[] q = points.size() > 1 ? points.get(points.size() - 2) : p;
        canvas.drawLine(q[0], q[1], p[0], p[1], paint);
    }

    public void clearDrawer() {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    public void clearDrawData() {
        strokes.clear();
        colors.clear();
        current.clear();
    }

    /** Takes back the last kept stroke and draws the others again. */
    public void clearLastDraw() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            colors.remove(colors.size() - 1);
        }
        clearDrawer();
        if (canvas == null) {
            return;
        }
        paint.setStrokeWidth(width);
        for (int i = 0; i < strokes.size(); i++) {
            paint.setColor(colors.get(i));
            List<float[]> s = strokes.get(i);
            for (int j = 1; j <= s.size(); j++) {
                drawLast(s.subList(0, j));
            }
        }
    }
}
