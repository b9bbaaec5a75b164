/*
 * Listener for a slide animation. At start it calls changeToLastQA and shows the front card, its
 * question and its answer list. At end it re-enables both cards and both placeholders, then clears
 * isAnimationPlaying.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible

class LeftSlideListener(private val wikiRankView: WikiRankView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // This runs at start, so the new content is already in place while the slide plays.
        wikiRankView.changeToLastQA()
        wikiRankView.binding.cardFront.visible()
        wikiRankView.binding.tvFrontQuestion.visible()
        wikiRankView.binding.frontResultRecycler.visible()
    }

    override fun onAnimationEnd(animation: Animator) {
        wikiRankView.binding.cardFront.isEnabled = true
        wikiRankView.binding.cardBack.isEnabled = true
        wikiRankView.binding.placeholderLeft.isEnabled = true
        wikiRankView.binding.placeholderRight.isEnabled = true
        wikiRankView.isAnimationPlaying = false

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
