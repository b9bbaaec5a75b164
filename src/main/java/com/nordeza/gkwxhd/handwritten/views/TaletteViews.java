/*
 * Keeps each stroke as a Path and its own Paint in two parallel lists with the same indexes.
 * onDraw replays them in order, and undo and redo move the last pair between these lists and a
 * matching pair of undone lists. A touch-down starts a new pair and empties the undone lists. The
 * Paint is built at touch-down from the current mode, colour and width, so a later change affects
 * only the next stroke.
 */
package com.nordeza.gkwxhd.handwritten.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nordeza.gkwxhd.handwritten.constant.ColorConstant;
import com.nordeza.gkwxhd.handwritten.constant.StrokeWidthConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * Draft paper: finger or pen strokes in the palette's colour and width, an eraser, undo and redo.
 */
public class TaletteViews extends View {

    public enum Mode {DRAW, ERASER}

    /**
     * paths and paints always grow and shrink together; onDraw reads the same index from both.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final List<Path> undonePaths = new ArrayList<>();
    private final List<Paint> undonePaints = new ArrayList<>();
    private Mode mode = Mode.DRAW;
    private Integer penColor;
    private Float penSize;
    protected boolean filterFinger;
    protected boolean drawable = true;

    public TaletteViews(Context context) {
        this(context, null);
    }

    public TaletteViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A software layer gives the view its own bitmap, so a CLEAR-mode eraser wipes only the
        // pixels of this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenRawSize(float size) {
        penSize = size;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public int getStrokeCount() {
        return paths.size();
    }

    public void clear() {
        paths.clear();
        paints.clear();
        undonePaths.clear();
        undonePaints.clear();
        invalidate();
    }

    public void undo() {
        if (!paths.isEmpty()) {
            // Moves the newest stroke onto the undone stack; redo pops from the end, so undo A
            // then B and redo gives back B first.
            undonePaths.add(paths.remove(paths.size() - 1));
            undonePaints.add(paints.remove(paints.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undonePaths.isEmpty()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            paints.add(undonePaints.remove(undonePaints.size() - 1));
            invalidate();
        }
    }

    /** The strokes as a picture on white, as the draft is saved. */
    public Bitmap getBitmap() {
        // createBitmap rejects zero sizes, so a view not yet laid out gives a 1×1 white picture
        // instead of failing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Without setPenRawSize, the shared width applies, 6 by default.
        float size = penSize != null ? penSize : StrokeWidthConstant.LAST_PEN_STROKE_SIZE;
        if (mode == Mode.ERASER) {
            // With the default "#FFFFFF", alpha is 255, so the eraser paints white; only a colour
            // with alpha 0 switches on CLEAR.
            int clear = Color.parseColor(ColorConstant.COLOR_NORMAL_CLEAR);
            paint.setColor(clear);
            if (Color.alpha(clear) == 0) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            // The eraser is four times the pen width: 6 gives 24.
            paint.setStrokeWidth(size * 4);
        } else {
            paint.setColor(penColor != null ? penColor : Color.parseColor(ColorConstant.CURRENT_STROKE_COLOR));
            paint.setStrokeWidth(size);
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the first down event means the view gets no more events for that
        // gesture, so filtered finger touches never start a stroke.
        if (!drawable || filterFinger && event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                // The Paint is made here and stored with its path, so colour and width are fixed
                // for the whole stroke.
                paints.add(newPaint());
                // A new stroke ends the redo history, as in an editor.
                undonePaths.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!paths.isEmpty()) {
                    // Only the newest stroke grows, by one straight line to each event point;
                    // historical points in a batched move are not used, so a fast move draws
                    // straight segments.
                    paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        // Redraws after every handled event, so a stroke shows while it is drawn.
        invalidate();
        return true;
    }
}
