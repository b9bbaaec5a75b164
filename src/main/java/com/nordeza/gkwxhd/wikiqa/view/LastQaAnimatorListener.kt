/*
 * When the animation starts, calls changeToLastQA and shows the front card, question text and
 * answer list, so the content changes while the card animates. When it ends, re-enables both cards
 * and both placeholders and clears isAnimationPlaying.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible

class LastQaAnimatorListener(val wikiPVPView: WikiPVPView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        wikiPVPView.changeToLastQA()
        visible(wikiPVPView.binding.cardFront)
        visible(wikiPVPView.binding.tvFrontQuestion)
        visible(wikiPVPView.binding.frontResultRecycler)
    }


    override fun onAnimationEnd(animation: Animator?) {
        wikiPVPView.binding.let {
            it.cardFront.isEnabled = true
            it.cardBack.isEnabled = true
            it.placeholderLeft.isEnabled = true
            it.placeholderRight.isEnabled = true
        }
        wikiPVPView.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
