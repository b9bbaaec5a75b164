package com.nordeza.gkwxhd.ui.tackcamera;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spacing and divider work a list decoration hands to the entrust for its layout manager:
 * gaps of leftRight and topBottom px, drawn in the colour when it is not 0.
 */
public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }

    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
