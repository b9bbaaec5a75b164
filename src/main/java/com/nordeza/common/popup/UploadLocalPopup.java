/*
 * Shows upload progress for offline pen data. It plays a Lottie animation loaded from the app's
 * assets, and the caller pushes progress into a ProgressBar through setProgress.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;

public class UploadLocalPopup extends BaseGKPopupWindow {

    ProgressBar cProgress;
    LottieAnimationView animationView;

    public UploadLocalPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    private BtnClick btnClick;

    public interface BtnClick {
        void click();
    }

    public UploadLocalPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        cProgress = findViewById(R.id.cProgress);
        animationView = findViewById(R.id.animationView);

        animationView.setAnimation("lottie/upload_local.json");
        animationView.playAnimation();
    }

    /**
     * Skips the update when the layout has no cProgress view. ProgressBar itself clamps the value
     * to its range.
     */
    public void setProgress(int progress) {

        if (cProgress != null) {
            cProgress.setProgress(progress);
        }
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_upload_local);
    }

}
