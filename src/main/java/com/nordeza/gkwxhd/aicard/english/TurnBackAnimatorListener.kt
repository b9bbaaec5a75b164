/*
 * Animator listener for the end of the scale animation that follows the flip to the back. It
 * restores input and shadows so the user can interact again, and it is the last step of the chain
 * started in Turn2BackAnimatorListener.
 */
package com.nordeza.gkwxhd.aicard.english

import android.animation.Animator
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityEnglishStudyBinding
import com.pichs.common.widget.utils.XDisplayHelper

/**
 * 翻到背面后缩放动画结束回调
 */
class TurnBackAnimatorListener(private val activity: AICardEnglishStudyActivity) : Animator.AnimatorListener {
    private val binding: WikiActivityEnglishStudyBinding
        get() = activity.binding

    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Unlike ShowNextAnimatorListener, this does not change face visibility or call lockViews, so
     * the back face stays shown.
     */
    override fun onAnimationEnd(animation: Animator) {
        binding.ivStudyBack.isEnabled = true
        binding.cardFront.shadowElevation = XDisplayHelper.dp2px(activity, 5f)
        binding.cardBack.shadowElevation = XDisplayHelper.dp2px(activity, 5f)
        binding.cardFront.isEnabled = true
        binding.cardBack.isEnabled = true
        activity.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
