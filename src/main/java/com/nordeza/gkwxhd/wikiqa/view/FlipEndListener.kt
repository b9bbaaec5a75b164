/*
 * Restores the study view when a flip animation ends, then may move on to the next card. Only
 * onAnimationEnd does any work; the start, cancel and repeat callbacks are empty.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.pichs.common.widget.utils.XDisplayHelper

/**
 * @Description 翻转结束
 */
class FlipEndListener(private val studyView: WikiStudyView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        studyView.binding.cardFront.shadowElevation =
            XDisplayHelper.dp2px(studyView.context, 5f)
        studyView.binding.cardBack.shadowElevation =
            XDisplayHelper.dp2px(studyView.context, 5f)

        studyView.binding.ivStudyBack.isEnabled = true
        // Return the back side's scroll to the top before the back card is hidden.
        studyView.binding.backScroll.scrollTo(0, 0)
        studyView.binding.cardFront.isEnabled = true
        studyView.binding.cardBack.isEnabled = true
        studyView.binding.cardFront.visible()
        studyView.binding.cardBack.invisible()

        // The views are unlocked and the playing flag is cleared before the advance below, so
        // showNextCard runs on a view no longer marked as animating.
        studyView.lockViews(false)
        studyView.isAnimationPlaying = false

        // Advance only when a next card was requested and the current question is answered; a null
        // currentQA never advances.
        if (studyView.isShowNext) {
            studyView.isAnimationPlaying = false
            if (studyView.currentQA?.isAnswered == true) {
                studyView.showNextCard()
            }
        }


    }


    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
