/*
 * Builds a dialog that plays the Lottie asset "paper_ai.json" over a dimmed screen, and starts the
 * animation inside the constructor. The dialog is already animating when it is shown. It is marked
 * cancelable, but a touch outside its window does not close it.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog;

public final class AnimAiDialog {

    public static final class Builder extends BaseDialog.Builder<AnimAiDialog.Builder> {

        private LottieAnimationView lottie;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_anim_ai);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(true);
            setCancelable(true);
            setCanceledOnTouchOutside(false);

            lottie = (LottieAnimationView) findViewById(R.id.lottie);
            // RESTART only sets how a repeat begins (from the first frame); the number of repeats
            // is not set in this constructor.
            lottie.setRepeatMode(LottieDrawable.RESTART);
            lottie.setAnimation("paper_ai.json");
            lottie.playAnimation();
        }
    }
}
