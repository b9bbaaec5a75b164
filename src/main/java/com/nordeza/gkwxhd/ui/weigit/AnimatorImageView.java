/*
 * Creates one looping translationY animator on the first call and reuses it after that: true
 * starts it, and false cancels it and resets the offset to 0.
 */
package com.nordeza.gkwxhd.ui.weigit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that bobs up and down while animator(true) runs; animator(false) puts it back.
 */
public class AnimatorImageView extends AppCompatImageView {
    private ObjectAnimator bob;

    public AnimatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animator(boolean start) {
        if (bob == null) {
            // Each 1.2 s cycle rises 12 px and comes back down, repeating without end.
            bob = ObjectAnimator.ofFloat(this, "translationY", 0f, -12f, 0f);
            bob.setDuration(1200);
            bob.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (start) {
            bob.start();
        } else {
            bob.cancel();
            setTranslationY(0f);
        }
    }
}
