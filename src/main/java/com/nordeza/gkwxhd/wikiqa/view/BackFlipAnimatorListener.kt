/*
 * Runs when the flip back ends. It restores both cards' 5 dp shadows, re-enables the cards and
 * ivStudyBack, shows cardFront and hides cardBack, unlocks the views and clears
 * isAnimationPlaying.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.pichs.common.widget.utils.XDisplayHelper

class BackFlipAnimatorListener(val wikiPVPView: WikiPVPView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        wikiPVPView.binding.let {
            //恢复两张卡片的阴影
            it.cardFront.shadowElevation = XDisplayHelper.dp2px(wikiPVPView.context, 5f).toFloat()
            it.cardBack.shadowElevation = XDisplayHelper.dp2px(wikiPVPView.context, 5f).toFloat()
            it.ivStudyBack.isEnabled = true
            // Resets the back card's scroll so its content starts from the top next time.
            it.backScroll.scrollTo(0, 0)
            it.cardFront.isEnabled = true
            it.cardBack.isEnabled = true
            visible(it.cardFront)
            invisible(it.cardBack)
            wikiPVPView.lockViews(false)
            wikiPVPView.isAnimationPlaying = false
        }
        // With isShowNext set, the view moves to the next card only once currentQA is answered; a
        // null currentQA never advances.
        if (wikiPVPView.isShowNext) {
            wikiPVPView.isAnimationPlaying = false
            if (wikiPVPView.currentQA?.isAnswered == true) {
                wikiPVPView.showNextCard()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
