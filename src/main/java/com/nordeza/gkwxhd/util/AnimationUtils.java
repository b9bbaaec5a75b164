/*
 * Slides a view up from one of its own heights below its place, and back down again, each over 300
 * ms; the slide down tells a listener when it ends.
 */
package com.nordeza.gkwxhd.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides a dialog's view in from the bottom and out again.
 */
public class AnimationUtils {

    public interface AnimationListener {
        void onFinish();
    }

    public static void slideToUp(View view) {
        // Y goes from 1 to 0 in units of the view's own height, so the view starts just below
        // where it sits.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(300);
        view.startAnimation(slide);
    }

    /** The listener hears when the view is out of sight. */
    public static void slideToDown(View view, final AnimationListener listener) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        // No fill-after is set, so the view jumps back into place when the animation ends;
        // onFinish is where the caller hides or dismisses it.
        slide.setDuration(300);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener must not be null, because it is called here without a check.
                listener.onFinish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slide);
    }
}
