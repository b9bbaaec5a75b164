/*
 * Draws the normal text first and then a cover bitmap over it. Each touch clears pixels of that
 * cover along the finger's path, so the text shows through. initScratchCard must run before
 * touches scratch anything; until then the view acts as a plain text view.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text under a scratch card: the cover hides the text until a finger rubs it away.
 */
public class ScratchTextView extends AppCompatTextView {
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap cover;
    private Canvas coverCanvas;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes every pixel the stroke touches fully transparent in the cover, rather than
        // painting a colour on it.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Lays a fresh cover of the colour and size (corners rounded by radius); strokeWidth is the rubbing width. */
    public void initScratchCard(int coverColor, int strokeWidth, int radius, int width, int height) {
        eraser.setStrokeWidth(strokeWidth);
        // createBitmap rejects a size of zero or less, so each side is at least 1 px; the rounded
        // rect still uses the raw size.
        cover = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(coverColor);
        coverCanvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, fill);
        // Drops the old strokes so they are not erased again into the new cover.
        path.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coverCanvas == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else {
            path.lineTo(event.getX(), event.getY());
        }
        // The whole path, with every stroke since the last init, is redrawn on each event; a new
        // touch adds a contour with moveTo rather than clearing the path.
        coverCanvas.drawPath(path, eraser);
        invalidate();
        // Consuming the down event is what makes the later move events come to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }
}
