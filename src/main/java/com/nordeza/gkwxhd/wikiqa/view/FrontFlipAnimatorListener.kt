/*
 * Runs when a card flip ends. It re-enables ivStudyBack and both cards, restores the 5 dp shadows,
 * shows llFlipCardFront and clears isAnimationPlaying.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible
import com.pichs.common.widget.utils.XDisplayHelper

class FrontFlipAnimatorListener(val wikiPVPView: WikiPVPView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        wikiPVPView.binding.ivStudyBack.isEnabled = true
        // 5 dp is converted to pixels for the view's display density on each call.
        wikiPVPView.binding.cardFront.shadowElevation =
            XDisplayHelper.dp2px(wikiPVPView.context, 5f).toFloat()
        wikiPVPView.binding.cardBack.shadowElevation =
            XDisplayHelper.dp2px(wikiPVPView.context, 5f).toFloat()
        visible(wikiPVPView.binding.llFlipCardFront)
        wikiPVPView.binding.cardFront.isEnabled = true
        wikiPVPView.binding.cardBack.isEnabled = true
        wikiPVPView.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
