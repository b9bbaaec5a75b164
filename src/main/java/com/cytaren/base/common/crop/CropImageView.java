/*
 * Fits a bitmap inside the view, centred and uniformly scaled, and keeps a crop frame in view
 * coordinates over it. layoutImage works out imageRect, the picture's on-screen box, plus the
 * drawing matrix, and resets the frame to cover the whole picture whenever the bitmap or view size
 * changes. A touch-down picks a corner or the frame's inside, each move goes through drag, which
 * keeps the frame within imageRect and no smaller than a minimum side, and getCroppedImage maps
 * the frame back to bitmap pixels.
 */
package com.cytaren.base.common.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame over it. Dragging near a corner resizes
 * the frame, dragging inside it moves it; the frame stays on the picture. getCroppedImage cuts
 * the framed part out of the original bitmap.
 */
public class CropImageView extends View {

    /**
     * Smallest frame side in dp; drag lowers it to the picture's shorter shown side when that is
     * smaller.
     */
    private static final float MIN_SIZE_DP = 40f;
    /**
     * Half the side, in dp, of the square around each corner that counts as a hit.
     */
    private static final float TOUCH_DP = 24f;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final float density;

    private Bitmap bitmap;
    private int dragCorner = -1; // 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom, 4 move
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        shadePaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Null clears imageRect, after which drawing, touches and cropping do nothing.
        layoutImage(true);
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    /** Turns the picture by the given degrees, clockwise; the frame covers the whole turned picture again. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix turn = new Matrix();
        turn.postRotate(degrees);
        // A new bitmap sized to the turned bounds, so 400x300 turned by 90 becomes 300x400.
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), turn, true));
    }

    public CropperImage getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) {
            return new CropperImage(null);
        }
        // The fit is uniform, so the width ratio serves both axes: a 2000-px-wide bitmap shown 500
        // px wide gives 4, and a frame 50 px right of imageRect.left starts at bitmap x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        // The clamps keep x and y inside the bitmap and w and h at least 1 without running past
        // its right or bottom edge, so rounding cannot push createBitmap out of bounds.
        int x = clamp(Math.round((cropRect.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((cropRect.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(cropRect.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(cropRect.height() * scale), 1, bitmap.getHeight() - y);
        // The last four values are the frame in view coordinates, not bitmap pixels.
        return new CropperImage(Bitmap.createBitmap(bitmap, x, y, w, h), cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change puts the frame back over the whole picture, dropping the user's
        // adjustment.
        layoutImage(true);
    }

    private void layoutImage(boolean resetFrame) {
        imageRect.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 1000x500 bitmap in a 400x400 view: min(0.4, 0.8) = 0.4, shown 400x200
        // with its top at 100.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        matrix.setScale(scale, scale);
        matrix.postTranslate(imageRect.left, imageRect.top);
        if (resetFrame) {
            cropRect.set(imageRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // Bands above and below span the picture's width; the side pieces span only the frame's
        // height, so no area is shaded twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragCorner = hitCorner(x, y);
                if (dragCorner < 0 && cropRect.contains(x, y)) {
                    dragCorner = 4;
                }
                lastX = x;
                lastY = y;
                // False when the touch misses every corner and the frame, so the view gets no
                // further events of that gesture.
                return dragCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner >= 0) {
                    drag(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragCorner = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int hitCorner(float x, float y) {
        float r = TOUCH_DP * density;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        // Corners are tried from 0 to 3 and the first hit wins, so on a frame narrower than twice
        // the hit radius the earlier corner takes overlapping touches.
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= r && Math.abs(y - corners[i][1]) <= r) {
                return i;
            }
        }
        return -1;
    }

    private void drag(float dx, float dy) {
        float min = Math.min(MIN_SIZE_DP * density, Math.min(imageRect.width(), imageRect.height()));
        if (dragCorner == 4) {
            // Moving clamps the step so the whole frame stays inside imageRect at its size: with
            // 10 px to spare on the left, a drag of -30 moves only -10.
            dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
            dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
            cropRect.offset(dx, dy);
            return;
        }
        if (dragCorner == 0 || dragCorner == 3) {
            // Corners 0 and 3 move the left edge, the others the right; each edge stops at
            // imageRect and at min from the opposite edge.
            cropRect.left = Math.max(imageRect.left, Math.min(cropRect.right - min, cropRect.left + dx));
        } else {
            cropRect.right = Math.min(imageRect.right, Math.max(cropRect.left + min, cropRect.right + dx));
        }
        if (dragCorner == 0 || dragCorner == 1) {
            cropRect.top = Math.max(imageRect.top, Math.min(cropRect.bottom - min, cropRect.top + dy));
        } else {
            cropRect.bottom = Math.min(imageRect.bottom, Math.max(cropRect.top + min, cropRect.bottom + dy));
        }
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
