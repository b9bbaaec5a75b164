/*
 * Gives each item half of leftRight on both sides and topBottom below it. When the colour is not
 * 0, it paints the gap under each visible item in that colour. The two-argument constructor passes
 * colour 0, so its gaps stay unpainted.
 */
package com.nordeza.gkwxhd.ui.weigit.recydecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces between a list's items: leftRight px beside each item, topBottom px under it, drawn in a colour. */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final Paint paint = new Paint();

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, 0);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Putting half on each side makes neighbours add up to leftRight: 20 gives 10 + 10.
        // Integer division drops a pixel for odd values, so 21 gives 10 on each side.
        outRect.left = leftRight / 2;
        outRect.right = leftRight / 2;
        outRect.bottom = topBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Colour 0 is fully transparent, so drawing would show nothing.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The painted band uses the unrounded half, 10.5 for 21, so it can reach half a pixel
            // past the offset.
            c.drawRect(child.getLeft() - leftRight / 2f, child.getBottom(), child.getRight() + leftRight / 2f,
                    child.getBottom() + topBottom, paint);
        }
    }
}
