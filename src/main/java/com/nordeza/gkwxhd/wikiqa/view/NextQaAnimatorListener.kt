/*
 * When the animation starts, calls changeToNextQA and shows the front card, question text and
 * answer list, so the new question appears during the animation. When it ends, re-enables both
 * cards and both side placeholders and clears isAnimationPlaying.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible

class NextQaAnimatorListener(val wikiPVPView: WikiPVPView) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator?) {
        wikiPVPView.changeToNextQA()
        visible(wikiPVPView.binding.cardFront)
        visible(wikiPVPView.binding.tvFrontQuestion)
        visible(wikiPVPView.binding.frontResultRecycler)
    }

    override fun onAnimationEnd(p0: Animator?) {
        wikiPVPView.binding.let {
            it.cardFront.isEnabled = true
            it.cardBack.isEnabled = true
            it.placeholderLeft.isEnabled = true
            it.placeholderRight.isEnabled = true
        }
        wikiPVPView.isAnimationPlaying = false
    }

    override fun onAnimationCancel(p0: Animator?) {

    }

    override fun onAnimationRepeat(p0: Animator?) {

    }

}
