package com.nordeza.gkwxhd.ui.weigit;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The word-listening play button: the dictation's ring button (com.nordeza.tingxie.weight) under the name this
 * package's screens use.
 */
public class CircularMusicProgressBar extends com.nordeza.tingxie.weight.CircularMusicProgressBar {
    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
