/*
 * Shows a fading reward popup that plays a one-shot chest-opening animation and displays the
 * earned score as "+score". After the popup shows, a 200 ms delay passes before the player is
 * created and the animation is added to pagContainer, and tvScoreGet appears 1200 ms after
 * playback starts. scoreFlyToPosition moves a view from one rectangle onto another, and 330 ms
 * later hideGoldBoxView shrinks and fades the chest, then dismisses the popup. pagPlayer and
 * scoreAnim are shared between these steps, and onDismiss stops and releases both.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation

import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingScoreGetBinding
import com.cytaren.base.pag.PagPlayerView
import com.pichs.common.widget.interpolator.XInterpolators

import gkpop.util.animation.AlphaConfig
import gkpop.util.animation.AnimationHelper

import razerdp.basepopup.BasePopupWindow

/**
 * 获得积分弹窗：播放宝箱打开动画并展示所得积分
 */
class TrainingScoreGetPopup(context: Context, var endRect: Rect, var score: Int) :
    BasePopupWindow(context) {
    /**
     * Replaced on each delayed show, and released before replacement and again in onDismiss.
     */
    private var pagPlayer: PagPlayerView? = null

    /**
     * Cleared both in its own end listener and in onDismiss, so a dismissed popup does not keep an
     * animator alive.
     */
    private var scoreAnim: ObjectAnimator? = null

    private var context: Context = context

    init {

        setContentView(R.layout.popup_training_score_get)
    }

    /**
     * Assigned in onViewCreated, so any code that reads binding must run after the content view is
     * created.
     */
    private lateinit var binding: PopupTrainingScoreGetBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingScoreGetBinding.bind(contentView)
        // A score of 5 is shown as "+5".
        binding.tvScoreAdd.text = "+$score"
    }

    override fun showPopupWindow() {
        super.showPopupWindow()

        // Runs 200 ms after showing; the isShowing check stops a popup that was already dismissed
        // from creating a player and adding views.
        ThreadUtils.postDelay({
            if (!isShowing) return@postDelay
            // Releases any player left by an earlier showPopupWindow call before a new one is
            // made.
            pagPlayer?.release()
            //创建PAG播放器
            pagPlayer = createPlayerView()
            //创建PAG view
            val view = pagPlayer?.createView(context, "training/pag/积分宝箱打开.pag")
            binding.pagContainer.addView(view)
            pagPlayer?.play()

            // The label appears about 1400 ms after the show call; this inner callback does not
            // check isShowing.
            ThreadUtils.postDelay({
                binding.tvScoreGet.visibility = View.VISIBLE

            }, 1200)
        }, 200)
    }

    private fun createPlayerView(): PagPlayerView {
        val view = PagPlayerView()
        // A repeat count of 1 plays the animation once.
        view.repeatCount = 1
        return view
    }

    /**
     * 分数飞向目标分数框
     */
    private fun scoreFlyToPosition(view: View, startRect: Rect, endRect: Rect) {
        AudioUtils.openAssetMusics(context, "idioms/gold_rewarded.mp3")

        // These are offsets between centres: a start centre of (100,200) and an end centre of
        // (300,50) give dx 200 and dy -150. With an end width of 40 and a start width of 80, the
        // scale is 0.5.
        val dx = endRect.centerX() - startRect.centerX()
        val dy = endRect.centerY() - startRect.centerY()
        val scale = endRect.width() * 1f / startRect.width()

        // Translation starts from 0, so the offsets are measured from the view's laid-out
        // position.
        scoreAnim = ObjectAnimator.ofPropertyValuesHolder(view,

            // 缩放
            PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scale),

            // 位移
            PropertyValuesHolder.ofFloat("translationX", 0f, dx.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, dy.toFloat())
        )
        scoreAnim?.duration = 300
        scoreAnim?.interpolator = XInterpolators.linear
        scoreAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Hides the view once it reaches the target box and drops the reference.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                scoreAnim?.cancel()
                scoreAnim = null

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        scoreAnim?.start()
        // This fires 30 ms after the 300 ms flight ends, so the chest hides only after the score
        // has left it.
        ThreadUtils.postDelay({
            hideGoldBoxView()
        }, 330)

    }

    /**
     * Runs for 100 ms. Its start hides the score background and the "+score" text, and its end
     * hides the chest and dismisses the popup.
     */
    private fun hideGoldBoxView() {
        // 宝箱下移50，变透明，并缩小后隐藏
        var anim: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivGoldBox,
            // 位移
            PropertyValuesHolder.ofFloat("translationY", 0f, 50f),
            // alpha
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
            // 缩放
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f)
        )
        anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.ivGoldBox.visibility = View.GONE
                anim?.cancel()
                anim = null
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // 分数背景隐藏
                binding.ivScore.visibility = View.GONE
                // +分数 隐藏
                binding.tvScoreAdd.visibility = View.GONE
            }
        })
        anim?.duration = 100
        anim?.start()
    }

    /**
     * The popup fades in and fades out.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss()
    }

    /**
     * Stops the score flight and releases the PAG player, so nothing keeps playing after the popup
     * closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        scoreAnim?.cancel()
        scoreAnim = null
        pagPlayer?.release()
        pagPlayer = null
    }

}
