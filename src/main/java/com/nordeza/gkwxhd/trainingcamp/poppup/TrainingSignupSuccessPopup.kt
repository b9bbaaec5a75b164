/*
 * Shows a centred popup that reports a successful sign-up and scales in and out from the centre.
 * If timeMessage is not null, it is made visible in tvTime. The close icon and tvChangeMessage
 * both dismiss the popup and play the shared click sound. Each button acts only on the first tap
 * in any one-second window.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingSignupPopupBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 训练营报名成功弹窗
 */
class TrainingSignupSuccessPopup(
    context: Context,
    var timeMessage: String?
) :
    BasePopupWindow(context) {
    private var context: Context = context

    init {

        setContentView(R.layout.popup_training_signup_popup)
    }

    private lateinit var binding: PopupTrainingSignupPopupBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = PopupTrainingSignupPopupBinding.bind(contentView)
        // Gravity is set here, after the content view is bound, and centres the popup.
        popupGravity = Gravity.CENTER


        // throttleFirst drops taps that come within one second of an accepted one, so a double tap
        // does not run dismiss twice.
        RxView.clicks(binding.ivClose)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(unit: Any) {
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
            })
        // A null message leaves tvTime as the layout defines it; an empty string still makes it
        // visible with no text.
        timeMessage?.let {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = it
        }
        // This button closes the popup and plays the same sound as the close icon.
        RxView.clicks(binding.tvChangeMessage)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Any> {
                override fun accept(unit: Any) {
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
            })
    }


    /**
     * The popup scales in and out from its centre.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

}
