/*
 * Success popup that slides in from the right and out to the right, each over 300 ms. The
 * constructor sets the layout by resource id before looking up the back image and the close text.
 * Both controls only dismiss the popup, so closing either way looks the same to callers.
 */
package com.nordeza.common.liteapp.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.clickhelper.FastClickHelper;
import com.nordeza.common.utils.GkAnimUtilKt;
import com.pichs.common.widget.roundview.XRoundTextView;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class LiteSuccessPopup extends BaseGKPopupWindow {

    private BtnClick btnClick;

    private ImageView image_close;
    private XRoundTextView textClose;

    public LiteSuccessPopup(Context context) {
        super(context);
        setContentView(R.layout.popup_lite_success);
        image_close = (ImageView) findViewById(R.id.back);
        textClose = (XRoundTextView) findViewById(R.id.textClose);
        // Both click handlers go through FastClickHelper and both end in dismiss, so either
        // control closes the popup.
        FastClickHelper.clicks(image_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteSuccessPopup.this.dismiss();
            }
        });
        FastClickHelper.clicks(textClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteSuccessPopup.this.dismiss();
            }
        });
    }

    public LiteSuccessPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    /**
     * Dismissal translates the popup toward the right over 300 ms with the shared fast-then-slow
     * interpolator. The show animation below mirrors it from the right, so the popup enters and
     * leaves on the same side.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        Animation alphaAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_RIGHT)
                .toDismiss();
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(GkAnimUtilKt.getCubicFastSlowInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation alphaAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_RIGHT)
                .toShow();
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(GkAnimUtilKt.getCubicFastSlowInterpolator());
        return alphaAnimation;
    }

    public interface BtnClick {
        void click();
    }

}
