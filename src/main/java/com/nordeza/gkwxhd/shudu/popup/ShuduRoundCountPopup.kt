/*
 * Shows a round-number banner that the user cannot dismiss by tapping outside or pressing back. It
 * slides in from the right over 500 ms, plays the matching round audio 800 ms after its view is
 * created, and dismisses itself 3000 ms after being shown by sliding out to the left over 1000 ms.
 * The level chooses both the image and the audio clip.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.animation.Animator
import android.content.Context
import android.view.View
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduRoundCountBinding
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XColorHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ShuduRoundCountPopup(
    // JVM getter renamed so it does not clash with BasePopupWindow.getContext()
    @get:JvmName("getContext_2") var context: Context,
    var level: Int
) : BasePopupWindow(context) {

    private lateinit var binding: PopupShuduRoundCountBinding

    init {
        setContentView(R.layout.popup_shudu_round_count)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduRoundCountBinding.bind(contentView)
        // These three calls together block every user dismissal, so the popup closes only through
        // the timer in showPopupWindow.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
        setBackgroundColor(XColorHelper.parseColor("#A000"))
        binding.apply {
            ivRoundCount.setImageResource(getImgRes(level))
            ThreadUtils.postDelay(800) {
                AudioUtils.openAssetMusics(context, getAudioPath(level))
            }
        }
    }


    private fun getImgRes(level: Int): Int {
        // Levels 0, 3 and any unknown level all use the round-3 image, so only levels 1 and 2 have
        // their own pictures.
        val res = when (level) {
            0 -> R.drawable.ic_shudu_round3
            1 -> R.drawable.ic_shudu_round1
            2 -> R.drawable.ic_shudu_round2
            3 -> R.drawable.ic_shudu_round3
            else -> R.drawable.ic_shudu_round3
        }
        return res
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.TO_LEFT).toDismiss().apply {
            // This curve goes below zero at the start, so the banner pulls back slightly before
            // sliding out.
            interpolator = XInterpolators.cubicBezier(0.26f, -0.34f, 0.00f, 0.95f)
            duration = 1000
        }
    }

    override fun onCreateShowAnimator(): Animator {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_RIGHT).toShow().apply {
            interpolator = XInterpolators.cubicBezier(0.95f, 1.19f, 0.84f, 1.09f)
            duration = 500
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The delay is counted from the show call, so it includes the 500 ms entry animation.
        ThreadUtils.postDelay(3000) {
            dismiss()
        }
    }

    private fun getAudioPath(level: Int): String {
        // This mirrors getImgRes: levels 1 and 2 get their own clip, and every other level plays
        // the round-3 clip.
        val s = when (level) {
            1 -> "shudu/audio/round1.mp3"
            2 -> "shudu/audio/round2.mp3"
            else -> "shudu/audio/round3.mp3"
        }
        return s
    }
}
