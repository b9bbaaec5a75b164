/*
 * When the card-change animation ends, this resets the WikiRankView to its idle front-facing
 * state. It restores both cards' 5 dp shadow and re-enables the back button and both cards. It
 * scrolls the back content to the top, shows the front card, hides the back card, unlocks the
 * views and clears isAnimationPlaying. If isShowNext is set and the current question is already
 * answered, it then calls showNextCard.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.pichs.common.widget.utils.XDisplayHelper

class ShowNextAnimatorListener(private val wikiRankView: WikiRankView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        wikiRankView.binding.cardFront.setShadowElevation(XDisplayHelper.dp2px(wikiRankView.context, 5f))
        wikiRankView.binding.cardBack.setShadowElevation(XDisplayHelper.dp2px(wikiRankView.context, 5f))
        wikiRankView.binding.ivStudyBack.isEnabled = true
        // This resets the back scroll, so the next time the back face is shown it starts at the
        // top.
        wikiRankView.binding.backScroll.scrollTo(0, 0)
        wikiRankView.binding.cardFront.isEnabled = true
        wikiRankView.binding.cardBack.isEnabled = true
        wikiRankView.binding.cardFront.visible()
        wikiRankView.binding.cardBack.invisible()
        wikiRankView.lockViews(false)
        wikiRankView.isAnimationPlaying = false
        // isAnimationPlaying has already been cleared above, so showNextCard starts with the view
        // marked idle. Nothing further happens when currentQA is null or not yet answered.
        if (wikiRankView.isShowNext) {
            wikiRankView.isAnimationPlaying = false
            wikiRankView.currentQA?.let {
                //判断并显示下一个
                if (it.isAnswered) {
                    wikiRankView.showNextCard()
                }
            }

        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
