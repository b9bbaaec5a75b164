/*
 * Forwards the three view constructors to LoadingLayout and adds nothing else, so status pages,
 * setters and reload handling behave exactly as in the parent class.
 */
package com.cytaren.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LoadingLayout drawn over its content on a transparent background.
 */
public class LoadingTransLayout extends LoadingLayout {

    public LoadingTransLayout(Context context) {
        super(context);
    }

    public LoadingTransLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingTransLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
