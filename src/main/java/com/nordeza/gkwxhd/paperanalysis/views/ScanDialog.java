/*
 * Builds a non-dimming dialog in which a scan-line image sweeps down and back up across its parent
 * in an endless loop. The animation starts in the constructor. startAnim starts the same animation
 * object again, and layout resizes the container the line sits in.
 */
package com.nordeza.gkwxhd.paperanalysis.views;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog;

public final class ScanDialog {

    public static final class Builder extends BaseDialog.Builder<ScanDialog.Builder> {

        private TranslateAnimation mAnimation;
        private final LinearLayout loadLayout;
        private final ImageView scanLine;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_scan);
            setAnimStyle(android.R.style.Animation_Toast);
            setBackgroundDimEnabled(false);
            setCancelable(true);
            setCanceledOnTouchOutside(false);

            loadLayout = (LinearLayout) findViewById(R.id.load_layout);
            scanLine = (ImageView) findViewById(R.id.scanLine);

            // X stays at 0, and Y runs from 0 to 1 times the parent's height, so the sweep follows
            // whatever height the parent ends up with.
            mAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
            mAnimation.setDuration(1500);
            // -1 is Animation.INFINITE. With REVERSE, each 1500 ms pass alternates between down
            // and up at constant speed.
            mAnimation.setRepeatCount(-1);
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setInterpolator(new LinearInterpolator());
            scanLine.startAnimation(mAnimation);
        }

        public ScanDialog.Builder startAnim(){
            if (mAnimation != null) {
                scanLine.startAnimation(mAnimation);
            }
            return this;
        }

        /**
         * Width and height are written straight into the existing LayoutParams, so they are pixels
         * or constants such as MATCH_PARENT, and the inflated layout must already have params.
         */
        public ScanDialog.Builder layout(int w, int h){
            ViewGroup.LayoutParams layoutParam = loadLayout.getLayoutParams();
            layoutParam.width = w;
            layoutParam.height = h;
            loadLayout.setLayoutParams(layoutParam);
            return this;
        }
    }
}
