package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.util.AttributeSet;

import com.nordeza.gkwxhd.handwritten.views.TaletteViews;

/**
 * TextActivity's draft paper: the draft view, drawn in the colour the picker gives.
 */
public class DrawView extends TaletteViews {

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        setPenColor(color);
    }
}
