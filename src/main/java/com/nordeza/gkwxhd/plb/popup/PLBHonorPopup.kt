/*
 * A popup window for popup_plb_honor that sits at the bottom, centered horizontally. It binds its
 * views in onViewCreated and closes through a throttled close button. It slides up from the bottom
 * to show and back down to dismiss, over 300 ms each way.
 */
package com.nordeza.gkwxhd.plb.popup

import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.databinding.PopupPlbHonorBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class PLBHonorPopup(activity: AppCompatActivity) : BasePopupWindow(activity) {
    /**
     * Assigned only in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private  lateinit var binding: PopupPlbHonorBinding
    var activity:AppCompatActivity = activity

    init {
        setContentView(R.layout.popup_plb_honor)
    }
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        binding = PopupPlbHonorBinding.bind(contentView)
        // Throttled close click: at most one click per second, with a click sound
        RxView.clicks(binding.ivClose)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(Consumer<Any> {
                // throttleFirst drops further taps for one second, so a double tap during the 300
                // ms dismiss animation calls dismiss only once.
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            })

    }

    /**
     * Builds a new animation on each call, moving the content up from below to its place.
     */
    override fun onCreateShowAnimation(): Animation? {
        val animAsAnimation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
        animAsAnimation.duration = 300
        animAsAnimation.interpolator = cubicFastSlowInterpolator
        return animAsAnimation
    }

    /**
     * The mirror of the show animation: the content moves down out of view with the same duration
     * and interpolator.
     */
    override fun onCreateDismissAnimation(): Animation? {
        val animAsAnimation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
        animAsAnimation.duration = 300
        animAsAnimation.interpolator = cubicFastSlowInterpolator
        return animAsAnimation
    }
}
