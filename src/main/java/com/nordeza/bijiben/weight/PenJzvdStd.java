/*
 * Adds nothing to GKVideo; the two constructors let it be created in code or inflated from XML
 * with attributes.
 */
package com.nordeza.bijiben.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.nordeza.common.player.GKVideo;

/**
 * Player of the notebook and micro-lesson screens.
 */
public class PenJzvdStd extends GKVideo {

    public PenJzvdStd(Context context) {
        super(context);
    }

    public PenJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
