/*
 * When a flip animation ends, this restores the WikiRankView's card state. It re-enables the back
 * button and both cards, gives both cards a 5 dp shadow and shows the front flip layout.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible
import com.pichs.common.widget.utils.XDisplayHelper

class FlipBackAnimatorListener(private val wikiRankView: WikiRankView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        wikiRankView.binding.ivStudyBack.isEnabled = true
        // dp2px turns 5 dp into pixels for this context, e.g. 10 px at a density of 2, so the
        // shadow looks the same size on every screen.
        wikiRankView.binding.cardFront.setShadowElevation(XDisplayHelper.dp2px(wikiRankView.context, 5f))
        wikiRankView.binding.cardBack.setShadowElevation(XDisplayHelper.dp2px(wikiRankView.context, 5f))
        wikiRankView.binding.llFlipCardFront.visible()
        wikiRankView.binding.cardFront.isEnabled = true
        wikiRankView.binding.cardBack.isEnabled = true
        // The flag is reset only here; onAnimationCancel leaves it unchanged.
        wikiRankView.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
