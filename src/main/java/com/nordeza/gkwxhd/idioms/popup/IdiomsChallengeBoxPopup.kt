/*
 * Shows a reward popup that plays a chest-opening animation, reveals the earned score, then plays
 * a closing animation while the score label flies to and shrinks into a target rectangle on
 * screen. Delayed callbacks chain the steps: showing the popup starts the opening animation after
 * 100 ms. The score appears 1100 ms later, and the closing-and-fly step starts 3000 ms after
 * opening if the popup is still showing. The popup dismisses itself 510 ms after the flight
 * starts, and dismissal releases both animation engines.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsChallengeBoxBinding
import com.cytaren.base.pag.Pag
import com.cytaren.base.utils.hideAllExclude
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import androidx.appcompat.app.AppCompatActivity
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 成语 ----> 盲盒弹窗
 */
class IdiomsChallengeBoxPopup(
    var context: AppCompatActivity,
    var mallScore: Int,
    var endRect: Rect
) : BasePopupWindow(context) {
    init {
        setContentView(R.layout.popup_idioms_challenge_box)
    }

    /**
     * Assigned in onViewCreated, so any method that touches binding must run after the content
     * view is created.
     */
    private lateinit var binding: PopupIdiomsChallengeBoxBinding
    /**
     * The opening and closing animations each keep their own engine so that onDismiss can release
     * both.
     */
    private var pagEngine: Pag.PagRenderEngine? = null
    private var pagEngine2: Pag.PagRenderEngine? = null

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsChallengeBoxBinding.bind(contentView)
        binding.tvScoreGet.text = "+$mallScore"
        // Both score labels stay invisible rather than gone, so they keep their layout space until
        // the opening animation reveals them.
        binding.tvScoreGetTips.invisible()
        binding.tvScoreGet.invisible()

    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // 加载pag 动画文件, 显示宝箱打开动画
        // 启动动画
        binding.pagContainer.postDelayed({
            // The container is shown only after the 100 ms delay, once the popup window is up.
            binding.pagContainer.visible()
            showPagAnimation()
        }, 100L)

    }

    /**
     * Plays the opening animation once and schedules the score reveal at 1100 ms and the closing
     * step at 3000 ms, both timed from this call.
     */
    private fun showPagAnimation() {
        pagEngine = Pag.with(context)
            .load("training/pag/积分宝箱打开.pag")
            .repeatCount(1)
            .into(binding.pagContainer)
        pagEngine?.play()

        ThreadUtils.postDelay(1100) {
            binding.tvScoreGetTips.show()
            binding.tvScoreGet.show()
        }

        // 延迟关闭动画
        ThreadUtils.postDelay(3000) {
            // Skips the closing step if the popup was already dismissed during the 3000 ms wait.
            if (isShowing) {
                hidePagAnimation()
            }
        }
    }

    private fun hidePagAnimation() {
        // 加载pag 动画文件, 显示宝箱关闭动画
        // 启动动画
        pagEngine2 = Pag.with(context)
            .load("training/pag/积分宝箱关闭.pag")
            .repeatCount(1).removeOtherView(true)
            .into(binding.pagContainer)
        pagEngine2?.play()
        ThreadUtils.postDelay(100) {
            // After 100 ms, every child except the closing animation's view is hidden, which keeps
            // the two animations from overlapping.
            binding.pagContainer.hideAllExclude(pagEngine2?.pageView())
        }

        // 延迟关闭动画
        ThreadUtils.postDelay(1000) {
            binding.pagContainer.removeAllViews()
        }

        // 开启金币飞行
        flyToTotalScorePos()

    }

    //为了飞行动画
    private var scoreAnim: ObjectAnimator? = null


    /**
     * Moves the score label from its own screen center to the center of endRect, scaling it to
     * endRect's width. For example, a label centered at (540, 960) that is 200 wide, with a target
     * centered at (900, 100) that is 80 wide, gets a translation of (360, -860) and a scale of
     * 0.4.
     */
    private fun flyToTotalScorePos() {
        AudioUtils.openAssetMusics(context, "idioms/gold_rewarded.mp3")

        val centerLocation = ViewLocationHelper.getViewRectOnScreen(binding.tvScoreGet)
        val endRect = endRect
        val moveTranX = endRect.centerX() - centerLocation.centerX()
        val moveTranY = endRect.centerY() - centerLocation.centerY()

        // 结束的宽度
        val endWidth = endRect.width()
        // 当前的宽度
        val curWidth = centerLocation.width().toFloat()
        // Int divided by Float gives a Float ratio. A label of zero width would make this ratio
        // infinite.
        val scale = endWidth / curWidth


        binding.tvScoreGetTips.invisible()
        scoreAnim = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvScoreGet,
            PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scale),
            PropertyValuesHolder.ofFloat("translationX", 0f, moveTranX.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, moveTranY.toFloat())
        )
        scoreAnim?.apply {
            duration = 500
            interpolator = XInterpolators.linear
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the label hides the shrunken copy at the target position.
                    binding.tvScoreGet.visibility = View.GONE
                    scoreAnim?.cancel()
                    scoreAnim = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }?.start()

        // Dismisses 10 ms after the 500 ms flight so that the animation can finish first.
        ThreadUtils.postDelay(500 + 10L) {
            dismiss()
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Either engine may still be null if the popup closes before its animation was created.
        pagEngine?.release()
        pagEngine2?.release()
    }

}
