/*
 * Draws the text twice: its layout goes through the shared TextPaint in stroke style to make a
 * brown outline, then the paint is set back to fill and the normal TextView drawing paints the
 * body on top.
 */
package com.nordeza.gkwxhd.hongbilu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with an outline (the level numbers of the garden): the text is drawn stroked, then filled on top.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            // Outline width in pixels; half of it lies outside the glyphs.
            paint.setStrokeWidth(4);
            paint.setColor(Color.parseColor("#8B4513"));
            canvas.save();
            // Moves to where TextView itself places the layout, so the outline lines up with the
            // filled text drawn later.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            // Must go back to FILL before super draws, or the body would also be drawn as an
            // outline; super then sets the paint to the text colour.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
