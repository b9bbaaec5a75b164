/*
 * Drives the flip to the next question. At animation start it switches to the next QA and shows
 * the front card, question text and result list, so the new content turns into view. At the end it
 * re-enables both cards and placeholders and clears the playing flag.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible

/**
 * @Description 翻转下一题
 */
class FlipToNextQaListener(private val studyView: WikiStudyView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        studyView.changeToNextQA()
        studyView.binding.cardFront.visible()
        studyView.binding.tvFrontQuestion.visible()
        studyView.binding.frontResultRecycler.visible()
    }

    override fun onAnimationEnd(animation: Animator) {
        studyView.binding.cardFront.isEnabled = true
        studyView.binding.cardBack.isEnabled = true
        studyView.binding.placeholderLeft.isEnabled = true
        studyView.binding.placeholderRight.isEnabled = true
        studyView.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
