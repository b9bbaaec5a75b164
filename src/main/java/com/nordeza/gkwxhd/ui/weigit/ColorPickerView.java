/*
 * Paints a gradient of eight fixed colours, black through white, along the view's width or height
 * depending on orientation, with a circle marking the current pick. Each touch event turns the
 * finger's position into a fraction of the length, clamped to 0..1, and asks colorAt for the
 * colour there. That colour goes to the listener, with start and stop calls around it on down and
 * up. colorAt uses the same even spacing as the drawn gradient, mixing the two neighbouring
 * colours linearly.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour strip of the draft-paper palette: a touch picks the colour under the finger and marks it with the
 * indicator.
 */
public class ColorPickerView extends View {

    public enum Orientation {HORIZONTAL, VERTICAL}

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Orientation orientation = Orientation.HORIZONTAL;
    private OnColorPickerChangeListener listener;
    /**
     * The indicator's position, as a fraction from 0 at the left or top to 1 at the right or
     * bottom; it starts at 0.
     */
    private float fraction;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumWidth(48);
        setMinimumHeight(48);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    private boolean horizontal() {
        return orientation == Orientation.HORIZONTAL;
    }

    /** The colour of the strip at a fraction (0..1) of its length. */
    public static int colorAt(float f) {
        // For example, f = 0.5 gives p = 3.5 over seven segments, so i = 3 (green) and t = 0.5
        // toward cyan, which returns rgb(0, 255, 127).
        float p = Math.max(0, Math.min(1, f)) * (COLORS.length - 1);
        // Capping i at length minus 2 keeps f = 1 on the last segment with t = 1, instead of
        // reading one past the array.
        int i = Math.min((int) p, COLORS.length - 2);
        float t = p - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, horizontal() ? w : 0, horizontal() ? 0 : h, COLORS, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        float r = Math.min(w, h) / 2f;
        // The indicator's radius is half the shorter side, so it fills the strip's thickness.
        canvas.drawCircle(horizontal() ? fraction * w : w / 2f, horizontal() ? h / 2f : fraction * h, r, indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float length = horizontal() ? getWidth() : getHeight();
        // Before layout the length is 0, so the event is refused rather than divided by it.
        if (length <= 0) {
            return false;
        }
        fraction = Math.max(0, Math.min(1, (horizontal() ? event.getX() : event.getY()) / length));
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this);
            }
            listener.onColorChanged(this, colorAt(fraction));
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStopTrackingTouch(this);
            }
        }
        invalidate();
        return true;
    }
}
