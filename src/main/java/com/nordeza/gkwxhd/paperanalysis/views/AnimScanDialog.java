/*
 * Builds a non-dimming dialog that starts the Lottie asset "paper_scan.json" as soon as the
 * builder is constructed. It is marked cancelable but ignores touches outside its window.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog;

public final class AnimScanDialog {

    public static final class Builder extends BaseDialog.Builder<AnimScanDialog.Builder> {

        private LottieAnimationView lottie;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_anim_scan);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(true);
            setCanceledOnTouchOutside(false);

            lottie = (LottieAnimationView) findViewById(R.id.lottie);
            lottie.setRepeatMode(LottieDrawable.RESTART);
            // Bitmap layers referenced by the animation are resolved from the "images/" folder
            // under assets, so those files must sit there next to the JSON.
            lottie.setImageAssetsFolder("images/");
            lottie.setAnimation("paper_scan.json");
            lottie.playAnimation();
        }
    }
}
