package com.nordeza.gkwxhd.handwritten.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * The web pages' draft paper, under the short member names its screens call.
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
    public void i(int mode) {
        setMode(mode == MODE_ERASER ? Mode.ERASER : Mode.DRAW);
    }

    /** Ignore finger touches (only the pen writes). */
    public void setFilterFilger(boolean filter) {
        filterFinger = filter;
    }

    /** Undo. */
    public void o() {
        undo();
    }

    /** Redo. */
    public void p() {
        redo();
    }

    /** Clear all. */
    public void r() {
        clear();
    }

    /** Let the paper take strokes. */
    public void s(boolean canDraw) {
        drawable = canDraw;
    }

    /** The draft as a picture. */
    public Bitmap m() {
        return getBitmap();
    }
}
