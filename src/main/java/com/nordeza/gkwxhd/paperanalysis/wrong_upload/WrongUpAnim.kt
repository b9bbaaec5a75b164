/*
 * Slides the top bar and main layout down by 300dp while the paper layout moves up by half that
 * and shrinks, or plays these moves in reverse when the activity reports a full-size paper.
 * paper() computes the shared distance and scale, joins the helper animators into one AnimatorSet
 * and calls the given callback when the set ends.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil

class WrongUpAnim {
    /**
     * Ratio of the height left after the 300dp offset to the full height; e.g. a 2000px screen
     * where 300dp is 900px gives 1100 / 2000 = 0.55.
     */
    var scale = 0f
    private var distanceHeight = 0f
    private val duration: Long = 600
    private var fullHeight = 0

    fun paper(mContext: WrongUpActivity, onComple: () -> Unit) {
        fullHeight = CommonUtil.getFullHeight(mContext)
        distanceHeight = CommonUtil.dp2px(mContext, 300f).toFloat()
        scale = (CommonUtil.getFullHeight(mContext) - CommonUtil.dp2px(mContext, 300f)).toFloat() /
                CommonUtil.getFullHeight(mContext)
        val set = AnimatorSet()
        // In the full case each view starts at its offset, shrunk position and returns to zero
        // translation and scale 1; the other branch runs the same values the other way.
        if (mContext.isFullPaper) {
            set.play(translationAnim(mContext.mDatabind.includeTop.layoutTop, distanceHeight, 0f))
                .with(translationAnim(mContext.mDatabind.layoutMain, distanceHeight, 0f))
                .with(
                    translationAnim(
                        mContext.mDatabind.layoutPaper, -distanceHeight / 2, 0f
                    )
                ).with(scaleAnim(mContext.mDatabind.layoutPaper, scale, 1f))
        } else {
            set.play(translationAnim(mContext.mDatabind.includeTop.layoutTop, 0f, distanceHeight))
                .with(translationAnim(mContext.mDatabind.layoutMain, 0f, distanceHeight))
                .with(translationAnim(mContext.mDatabind.layoutPaper, 0f, -distanceHeight / 2))
                .with(scaleAnim(mContext.mDatabind.layoutPaper, 1f, scale))
        }
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The top bar is made visible as soon as the set starts, so it can be seen while
                // it slides.
                mContext.mDatabind.includeTop.layoutTop.visibility = View.VISIBLE
            }

            // Android also calls onAnimationEnd after a cancel, so the callback runs whether the
            // set finishes or is cancelled.
            override fun onAnimationEnd(animation: Animator) {
                onComple()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The duration set on the AnimatorSet applies to every child animator, so all four move in
        // step over 600ms.
        set.duration = duration
        set.start()
    }

    private fun translationAnim(view: View, from: Float, to: Float): ValueAnimator {
        val anim = ValueAnimator.ofFloat(from, to)
        anim.addUpdateListener { animation: ValueAnimator ->
            val currentValue = animation.animatedValue as Float
            view.translationY = currentValue
        }
        return anim
    }

    private fun scaleAnim(view: View, from: Float, to: Float): ValueAnimator {
        val anim = ValueAnimator.ofFloat(from, to)
        anim.addUpdateListener { animation: ValueAnimator ->
            val currentValue = animation.animatedValue as Float
            view.scaleX = currentValue
            view.scaleY = currentValue
        }
        return anim
    }

    private fun colorAnim(view: View, from: Int, to: Int): ValueAnimator {
        val anim = ObjectAnimator.ofInt(view, "backgroundColor", from, to)
        // ArgbEvaluator blends each colour channel separately; without it the packed ints would be
        // interpolated as plain numbers and pass through unrelated colours.
        anim.setEvaluator(ArgbEvaluator())
        return anim
    }
}
