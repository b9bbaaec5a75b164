/*
 * Draws a green outlined square centred in the view, its half-side a quarter of the shorter side,
 * so it spans half of that side. It starts invisible, and CameraPreview switches it on and off.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The square the camera preview shows in its middle while it focuses. */
public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp scaled by screen density, e.g. 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRect(getWidth() / 2f - side, getHeight() / 2f - side, getWidth() / 2f + side, getHeight() / 2f + side, paint);
    }
}
