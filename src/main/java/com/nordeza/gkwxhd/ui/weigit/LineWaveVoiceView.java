/*
 * Draws eight bars on each side of a centred text label. While recording, bar heights follow a
 * sine of a tick count; each draw advances the tick and schedules another redraw 150 ms later, so
 * the wave animates until stopRecord clears the flag. startRecord sets the starting tick, and when
 * idle every bar is drawn at a fifth of the view height.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The recording screen's wave: bars that move while recording, with the recorded time between them.
 */
public class LineWaveVoiceView extends View {
    private static final int BARS = 8;
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean recording;
    private int tick;

    public LineWaveVoiceView(Context context) {
        this(context, null);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar.setColor(Color.parseColor("#33A8FF"));
        label.setColor(Color.DKGRAY);
        label.setTextAlign(Paint.Align.CENTER);
        label.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void startRecord(int from) {
        recording = true;
        tick = from;
        postInvalidate();
    }

    public void stopRecord(int state, long recordedMillis) {
        recording = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cy = h / 2;
        // Half the text width plus 16 px leaves a margin between the label and the inner bars.
        float textHalf = label.measureText(text) / 2 + 16;
        // Each bar takes one width and leaves one as a gap, so 8 bars fill 16 widths of the space
        // on each side; no bar is narrower than 2 px.
        float barW = Math.max(2, (w / 2 - textHalf) / (BARS * 2));
        for (int i = 0; i < BARS; i++) {
            // Heights range from 30% to 100% of the view, and the +i offset shifts each bar's
            // phase by 0.7 radians so neighbouring bars differ.
            float amp = recording ? (float) (0.3 + 0.7 * Math.abs(Math.sin((tick + i) * 0.7))) : 0.2f;
            float half = amp * h / 2;
            float left = w / 2 - textHalf - (i + 1) * barW * 2;
            float right = w / 2 + textHalf + i * barW * 2;
            canvas.drawRect(left, cy - half, left + barW, cy + half, bar);
            canvas.drawRect(right, cy - half, right + barW, cy + half, bar);
        }
        canvas.drawText(text, w / 2, cy - (label.descent() + label.ascent()) / 2, label);
        if (recording) {
            tick++;
            postInvalidateDelayed(150);
        }
    }
}
