/*
 * Shows a tips popup with a message, optional tip text, two optional buttons and an optional close
 * icon; each optional view is shown only when its value is given. The OK tap passes the popup to
 * onOkClick without dismissing it. The close icon runs onCancel and then dismisses. A tap on the
 * root layout dismisses without calling either callback. Both show and dismiss combine a centered
 * scale with a fade.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingTipsMessageBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

//训练营通用sheet
class TrainingTipsPopup(var context: Context,
                            var message: String,
                            var closeVisible: Boolean = false,
                            var tipsMessage: String? = null,
                            var cancelBtn: String? = null,
                            var okBtn: String? = null,
                            var onCancel: (basePopup: BasePopupWindow) -> Unit = {},
                            var onOkClick: (basePopup: BasePopupWindow) -> Unit): BasePopupWindow(context) {

    private lateinit var binding: PopupTrainingTipsMessageBinding

    init {
        setContentView(R.layout.popup_training_tips_message)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingTipsMessageBinding.bind(contentView)

        // All three start GONE, so a null label or tip leaves no empty view behind.
        binding.tvCancel.visibility = View.GONE
        binding.tvOk.visibility = View.GONE
        binding.tvTips.visibility = View.GONE

        cancelBtn?.let {
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvCancel.text = it
        }

        okBtn?.let {
            binding.tvOk.visibility = View.VISIBLE
            binding.tvOk.text = it
        }

        tipsMessage?.let {
            binding.tvTips.visibility = View.VISIBLE
            binding.tvTips.text = it
        }

        binding.tvTitle.text = message

        binding.ivClose.visibility = if (closeVisible) View.VISIBLE else View.GONE

        // Taps within one second of an accepted tap are dropped, so onOkClick runs at most once
        // per second; closing is left to the callback, which receives this popup.
        RxView.clicks(binding.tvOk).throttleFirst(1 , TimeUnit.SECONDS).subscribe{
            onOkClick(this)
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        RxView.clicks(binding.ivClose).throttleFirst(1 , TimeUnit.SECONDS).subscribe{
            // onCancel runs before dismiss, so the callback still sees the popup showing.
            onCancel(this)
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        binding.clRoot.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .withAlpha(AlphaConfig.IN)//结合缩放做个渐入渐出显示
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .withAlpha(AlphaConfig.OUT)//结合缩放做个渐入渐出显示
                .toDismiss()
    }
}
