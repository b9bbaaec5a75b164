/*
 * Animator listener for the end of the flip toward the back. It swaps visibility so the back face
 * shows, then scales the back card from frontCardMaxScale down to 1. That scale animator is built
 * once, stored on the activity as turnBackScaleAnim and reused on later flips.
 * TurnBackAnimatorListener handles its end.
 */
package com.nordeza.gkwxhd.aicard.english

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityEnglishStudyBinding
import com.pichs.common.widget.interpolator.XInterpolators

/**
 * 翻到背面动画结束回调
 */
class Turn2BackAnimatorListener(private val activity: AICardEnglishStudyActivity) : Animator.AnimatorListener {
    private val binding: WikiActivityEnglishStudyBinding
        get() = activity.binding

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.cardFront.invisible()
        binding.cardBack.visible()

        // The animator is built lazily on the first flip and later flips restart the same one, so
        // its listener is added only once.
        if (activity.turnBackScaleAnim == null) {
            // Both axes go from frontCardMaxScale to 1f over 150 ms at a linear rate after a 150
            // ms delay, so the scale-down ends 300 ms after start is called.
            activity.turnBackScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardBack,
                PropertyValuesHolder.ofFloat("scaleY", activity.frontCardMaxScale, 1f),
                PropertyValuesHolder.ofFloat("scaleX", activity.frontCardMaxScale, 1f)
            )
            activity.turnBackScaleAnim?.addListener(TurnBackAnimatorListener(activity))
            activity.turnBackScaleAnim?.duration = 150
            activity.turnBackScaleAnim?.interpolator = XInterpolators.linear
            activity.turnBackScaleAnim?.startDelay = 150
        }
        // start runs on every flip, whether the animator was just built or is reused.
        activity.turnBackScaleAnim?.start()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
