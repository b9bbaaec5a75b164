package com.nordeza.gkwxhd.ui.weigit.rattingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A three-star score display: callers set a score out of 100 as stars (score / 33).
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(3);
        setStepSize(0.1f);
        setIsIndicator(true);
    }
}
