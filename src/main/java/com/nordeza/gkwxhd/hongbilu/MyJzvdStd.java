package com.nordeza.gkwxhd.hongbilu;

import android.content.Context;
import android.util.AttributeSet;

import com.nordeza.common.player.GKVideo;

/**
 * The cartoon screen's player: the shared course player under the name its layout gives.
 */
public class MyJzvdStd extends GKVideo {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
