/*
 * Draws a rounded track the height of the view and, once a RecyclerView is attached, an orange
 * thumb sized and placed from the list's scroll range, extent and offset. The bar does not listen
 * to the list itself: the owner must call sroll on each scroll to redraw it.
 */
package com.nordeza.gkwxhd.hongbilu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical scroll bar beside the cartoon list: the thumb shows which part of the list is in view.
 */
public class ScrollBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;

    public ScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        invalidate();
    }

    /** Moves the thumb after the list scrolled. */
    public void sroll() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the width gives the track and thumb fully round ends.
        float w = getWidth(), h = getHeight(), r = w / 2;
        rect.set(0, 0, w, h);
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRoundRect(rect, r, r, paint);
        if (recyclerView == null) return;
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        // When the list is empty or fits in view, only the track shows; this also keeps range
        // minus extent from being 0 in the division below.
        if (range <= 0 || extent >= range) return;
        // Thumb height is the visible fraction of the track: h 200, range 1000 and extent 250 give
        // 50.
        float thumb = h * extent / range;
        // The offset spreads over the free track: with those values and offset 375, top is 150 ×
        // 375 / 750 = 75.
        float top = (h - thumb) * recyclerView.computeVerticalScrollOffset() / (range - extent);
        rect.set(0, top, w, top + thumb);
        paint.setColor(Color.parseColor("#FF9800"));
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
