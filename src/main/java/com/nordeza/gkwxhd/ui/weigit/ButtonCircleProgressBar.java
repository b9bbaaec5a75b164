/*
 * Draws a light grey ring with a blue arc over it, starting at 12 o'clock and sweeping clockwise
 * by progress out of max, plus a filled mark in the middle chosen by status. setStatus, setMax and
 * setProgress each store their value and redraw; status starts at End and max at 100.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress ring that is also its button: a pause mark while Starting, a play mark at End.
 */
public class ButtonCircleProgressBar extends View {

    public enum Status {
        Starting, End
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Status status = Status.End;
    private int max = 100;
    private int progress;

    public ButtonCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side less 4 px, so the 4 px stroke is not clipped at the
        // edges.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 - 4;
        oval.set(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        // For example, progress 25 of max 100 gives a 90-degree sweep, a quarter ring; a max of 0
        // or less draws no arc rather than dividing by it.
        canvas.drawArc(oval, -90, max > 0 ? 360f * progress / max : 0, false, paint);
        paint.setStyle(Paint.Style.FILL);
        if (status == Status.Starting) {
            // Two bars, each 2r/9 wide and 2r/3 tall, with a 2r/9 gap at the centre.
            canvas.drawRect(w / 2 - r / 3, h / 2 - r / 3, w / 2 - r / 9, h / 2 + r / 3, paint);
            canvas.drawRect(w / 2 + r / 9, h / 2 - r / 3, w / 2 + r / 3, h / 2 + r / 3, paint);
        } else {
            android.graphics.Path play = new android.graphics.Path();
            play.moveTo(w / 2 - r / 4, h / 2 - r / 3);
            play.lineTo(w / 2 + r / 3, h / 2);
            play.lineTo(w / 2 - r / 4, h / 2 + r / 3);
            play.close();
            canvas.drawPath(play, paint);
        }
    }
}
