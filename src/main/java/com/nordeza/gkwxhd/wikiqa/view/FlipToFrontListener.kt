/*
 * Finishes a flip back to the front side. When the animation ends, it re-enables ivStudyBack and
 * both cards, restores their 5 dp shadows, shows llFlipCardFront and clears the playing flag.
 * Unlike FlipEndListener, it leaves card visibility, scrolling and the view lock as they are.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.Animator
import com.nordeza.common.ktx.visible
import com.pichs.common.widget.utils.XDisplayHelper

/**
 * @Description 翻正面的动画监听
 */
class FlipToFrontListener(private val studyView: WikiStudyView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        studyView.binding.ivStudyBack.isEnabled = true
        studyView.binding.cardFront.shadowElevation =
            XDisplayHelper.dp2px(studyView.context, 5f)
        studyView.binding.cardBack.shadowElevation =
            XDisplayHelper.dp2px(studyView.context, 5f)
        studyView.binding.llFlipCardFront.visible()
        studyView.binding.cardFront.isEnabled = true
        studyView.binding.cardBack.isEnabled = true
        studyView.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
