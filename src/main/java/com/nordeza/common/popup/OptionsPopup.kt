/*
 * Option picker popup that offers up to four answers, lettered A to D, for one hotspot and reports
 * the tapped letter to a listener. setData decides how many option views are visible and stores
 * the hotspot id. Each option click sends that id back through OptionClick and then dismisses. The
 * show animation slides and scales in from the left. startAnimation shakes the root view and
 * starts an audio prompt, and two flags block a new start until both the shake and the audio
 * callback have finished.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.nordeza.common.R
import com.nordeza.common.draw.bean.SelectOptionIndexNotMatched
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.AudioUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.TranslationConfig

class OptionsPopup(context: Context) : BasePopupWindow(context) {
    /**
     * Root view of the inflated layout; it is both the content view and the view shaken by
     * startAnimation.
     */
    private var mView: View = createPopupById(R.layout.popup_options)
    private val tvA: TextView
    private val tvB: TextView
    private val tvC: TextView
    private val tvD: TextView
    private val clPopup: ConstraintLayout
    private var optionClick:OptionClick? = null
    /**
     * Set by setData and sent back with every option click, so setData must run before the popup
     * is shown for a given hotspot.
     */
    private var hotspotId =  ""
    /**
     * Cleared only by the shake set's end listener; together with isAudioPlaying it gates
     * startAnimation.
     */
    private var isAnimating = false
    /**
     * Cleared in the audio completion callback whatever isSuccess is.
     */
    private var isAudioPlaying = false
    init{
        setContentView(mView)
        tvA = findViewById(R.id.tvA)
        tvB = findViewById(R.id.tvB)
        tvC = findViewById(R.id.tvC)
        tvD = findViewById(R.id.tvD)
        clPopup = findViewById(R.id.clPopup)
        tvA.onThrottledClick {
            // The listener is notified before dismiss; B, C and D follow the same pattern with
            // their own letter.
            optionClick?.onOptionSelected("A",hotspotId)
            dismiss()
        }
        tvB.onThrottledClick {
            optionClick?.onOptionSelected("B",hotspotId)
            dismiss()
        }
        tvC.onThrottledClick {
            optionClick?.onOptionSelected("C",hotspotId)
            dismiss()
        }
        tvD.onThrottledClick {
            optionClick?.onOptionSelected("D",hotspotId)
            dismiss()
        }
        syncMaskAnimationDuration(true)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_LEFT)
            .withScale(ScaleConfig().from(Direction.LEFT).to(Direction.RIGHT))
            .toShow()
    }
    fun setData(notMatched: SelectOptionIndexNotMatched){
        this.hotspotId = notMatched.hotspotId
        // Only the option count is read, not the option texts: 2 shows A and B, 3 shows A to C,
        // and 4 or any other count, such as 1 or 5, shows all four.
        when (notMatched.selectoptions.size) {
            2 -> {
                tvA.visibility = View.VISIBLE
                tvB.visibility = View.VISIBLE
                tvC.visibility = View.GONE
                tvD.visibility = View.GONE
            }

            3 -> {
                tvA.visibility = View.VISIBLE
                tvB.visibility = View.VISIBLE
                tvC.visibility = View.VISIBLE
                tvD.visibility = View.GONE
            }

            4 -> {
                tvA.visibility = View.VISIBLE
                tvB.visibility = View.VISIBLE
                tvC.visibility = View.VISIBLE
                tvD.visibility = View.VISIBLE
            }

            else  -> {
                tvA.visibility = View.VISIBLE
                tvB.visibility = View.VISIBLE
                tvC.visibility = View.VISIBLE
                tvD.visibility = View.VISIBLE
            }
        }
    }

    fun startAnimation() {
        // A call made while either the shake or the audio is still running is ignored, so repeated
        // calls do not stack prompts.
        if (isAnimating || isAudioPlaying) {
            return  // 动画进行中，直接返回
        }
        isAnimating = true  // 标记为动画进行中
        startShakeAnim(this.mView, 0.9f, 1.1f, 15f, 400L)
        // 启动动画

        isAudioPlaying = true  // 标记语音播放中
        // The audio flag is raised before this call and lowered only in onComplete, so the next
        // startAnimation waits for that callback.
        AudioUtils.openAssetMusics(context, "please_select_answer.mp3", object : AudioUtils.AudioOnComplete {
            override fun onComplete(isSuccess: Boolean) {
                isAudioPlaying = false  // 语音播放完成
            }
        })

    }

    private fun startShakeAnim(view: View?, scaleSmall: Float, scaleLarge: Float, shakeDegrees: Float, duration: Long) {
        if (view == null) return
        // The four-argument ScaleAnimation scales about the view's top-left corner, from 0.9x to
        // 1.1x over the whole 400 ms.
        val scaleAnimation = ScaleAnimation(scaleSmall, scaleLarge, scaleSmall, scaleLarge)
        val rotateAnimation = RotateAnimation(-shakeDegrees, shakeDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

        scaleAnimation.duration = duration
        // Each rotation pass takes a quarter of the duration; repeatCount 4 with REVERSE gives
        // five 100 ms swings between -15 and 15 degrees about the center, 500 ms in all,
        // outlasting the scale.
        rotateAnimation.duration = duration / 4
        rotateAnimation.repeatMode = Animation.REVERSE
        rotateAnimation.repeatCount = 4

        // false lets each child keep its own interpolator instead of sharing the set's.
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(rotateAnimation)
        // 监听动画结束
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // 动画开始时的逻辑（可选）
            }

            // Fires once the whole set has ended, which is after the longer rotation.
            override fun onAnimationEnd(animation: Animation?) {
                isAnimating = false  // 标记为动画结束
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // 动画重复时的逻辑（可选）
            }
        })
        view.startAnimation(animationSet)
    }

    fun interface OptionClick{
        fun onOptionSelected(answer:String,hotspotId:String)
    }

    fun setOptionClick(optionClick: OptionClick?){
        this.optionClick = optionClick
    }
}
