/*
 * Animator listener run when a card animation finishes. It restores a 5dp shadow on both card
 * faces, re-enables the back button and both cards, shows the front face and hides the back, then
 * unlocks views and clears the animation flag. If the activity's isShowNext flag is set and the
 * current data is answered, it then advances to the next card.
 */
package com.nordeza.gkwxhd.aicard.english

import android.animation.Animator
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityEnglishStudyBinding
import com.pichs.common.widget.utils.XDisplayHelper

/**
 * 动画结束后显示正面，需要时切换到下一张卡片
 */
class ShowNextAnimatorListener(private val activity: AICardEnglishStudyActivity) : Animator.AnimatorListener {
    private val binding: WikiActivityEnglishStudyBinding
        get() = activity.binding

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // dp2px converts 5dp to pixels for the screen density, so the elevation looks the same
        // across devices.
        binding.cardFront.shadowElevation = XDisplayHelper.dp2px(activity, 5f)
        binding.cardBack.shadowElevation = XDisplayHelper.dp2px(activity, 5f)

        binding.ivStudyBack.isEnabled = true
        binding.cardFront.isEnabled = true
        binding.cardBack.isEnabled = true
        binding.cardFront.visible()
        binding.cardBack.invisible()
        // Views are unlocked and the flag is cleared before showNextCard, so that call sees no
        // animation in progress.
        activity.lockViews(false)
        activity.isAnimationPlaying = false
        if (activity.isShowNext) {
            activity.isAnimationPlaying = false
            val currentData = activity.currentData
            // A null currentData or an unanswered one leaves the current card in place.
            if (currentData != null && currentData.isAnswered) {
                activity.showNextCard()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
