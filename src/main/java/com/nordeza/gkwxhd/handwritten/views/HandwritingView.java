package com.nordeza.gkwxhd.handwritten.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The web pages' draft paper.
 */
public class HandwritingView extends TaletteViews {

    public static final int MODE_PEN = 1;
    public static final int MODE_ERASER = 3;

    public HandwritingView(Context context) {
        super(context);
    }

    public HandwritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pen ({@link #MODE_PEN}) or eraser ({@link #MODE_ERASER}). */
    public void setDrawMode(int mode) {
        setMode(mode == MODE_ERASER ? Mode.ERASER : Mode.DRAW);
    }

    /** Ignore finger touches (only the pen writes). */
    public void setFilterFilger(boolean filter) {
        filterFinger = filter;
    }

    /** Let the paper take strokes. */
    public void setCanDraw(boolean canDraw) {
        drawable = canDraw;
    }
}
