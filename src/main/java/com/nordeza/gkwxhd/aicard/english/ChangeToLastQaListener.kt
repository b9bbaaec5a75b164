/*
 * Animator listener for switching to the previous question card: on start it has the activity load
 * the last QA and shows the front card, and on end it re-enables the card and placeholder views
 * and clears the activity's animation flag.
 */
package com.nordeza.gkwxhd.aicard.english

import android.animation.Animator
import com.nordeza.common.ktx.visible
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityEnglishStudyBinding

internal class ChangeToLastQaListener(private val activity: AICardEnglishStudyActivity) : Animator.AnimatorListener {
    private val binding: WikiActivityEnglishStudyBinding
        get() = activity.binding

    /**
     * The content swap happens at start, so the front card already shows the previous question
     * while the animation runs.
     */
    override fun onAnimationStart(animator: Animator) {
        activity.changeToLastQA()
        binding.cardFront.visible()
    }

    /**
     * Input on both cards and both placeholders is restored only once the animation finishes, and
     * isAnimationPlaying is reset last.
     */
    override fun onAnimationEnd(animator: Animator) {
        binding.cardFront.isEnabled = true
        binding.cardBack.isEnabled = true
        binding.placeholderLeft.isEnabled = true
        binding.placeholderRight.isEnabled = true
        activity.isAnimationPlaying = false
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
