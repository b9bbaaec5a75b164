/*
 * Shows a popup that cannot be closed by outside taps or the back key, plays a box-opening PAG
 * animation, reveals the "+score" text, then plays a closing animation while the text flies toward
 * endRect, and finally dismisses itself. Timing is chained through delayed posts: showPopupWindow
 * starts the opening 100 ms later, the text appears at 1100 ms and the close starts at 3000 ms.
 * The flight starts together with the close, and the popup dismisses 510 ms after that. onDismiss
 * releases both render engines.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduGoldBoxBinding
import com.nordeza.paglib.Pag
import com.cytaren.base.utils.hideAllExclude
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ShuduGoldBoxPopup(
    var context: AppCompatActivity,
    var score: Int,
    var endRect: Rect
) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_shudu_gold_box)
    }

    private lateinit var binding: PopupShuduGoldBoxBinding

    private var pagEngine: Pag.PagRenderEngine? = null
    private var pagEngine2: Pag.PagRenderEngine? = null


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // binding is lateinit and is only assigned here, so every later step relies on this having
        // run before showPopupWindow.
        binding = PopupShuduGoldBoxBinding.bind(contentView)

        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(false)
        setPriority(BasePopupWindow.Priority.LOW)
        // For a score of 20 the text reads "+20".
        binding.tvScoreGet.text = "+$score"
        // Invisible rather than gone, so both texts keep their layout space and the text still has
        // a real on-screen rect when the flight measures it.
        binding.tvScoreGetTips.invisible()
        binding.tvScoreGet.invisible()

    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Waits 100 ms after the window is shown before revealing the container and starting the
        // opening animation.
        binding.pagContainer.postDelayed({
            binding.pagContainer.visible()
            showPagAnimation()
        }, 100)
    }

    private fun showPagAnimation() {
        pagEngine = Pag.with(context)
            .load("training/pag/积分宝箱打开.pag")
            .repeatCount(1)
            .into(binding.pagContainer)
        pagEngine?.play()
        // Both delays count from the moment the opening animation starts.
        ThreadUtils.postDelay(1100) {
            binding.tvScoreGetTips.show()
            binding.tvScoreGet.show()
        }
        ThreadUtils.postDelay(3000) {
            hidePagAnimation()
        }
    }

    private fun hidePagAnimation() {
        pagEngine2 = Pag.with(context)
            .load("training/pag/积分宝箱关闭.pag")
            .repeatCount(1)
            .removeOtherView(true)
            .into(binding.pagContainer)
        pagEngine2?.play()
        // The cleanup steps are timed from the start of the closing animation.
        ThreadUtils.postDelay(100) {
            hideAllExclude(binding.pagContainer, pagEngine2?.pagView())
        }
        ThreadUtils.postDelay(1000) {
            binding.pagContainer.removeAllViews()
        }
        // The flight starts at the same moment as the closing animation rather than after it
        // finishes.
        flyToTotalScorePos()
    }


    // Moves and scales the score text onto endRect, then dismisses the popup.
    private var scoreAnim: ObjectAnimator? = null
    private fun flyToTotalScorePos() {
        AudioUtils.openAssetMusics(context, "idioms/gold_rewarded.mp3")
        val startRect = ViewLocationHelper.getViewRectOnScreen(binding.tvScoreGet)
        // Offsets are measured between centres. Start centre (100, 200) and end centre (300, 50)
        // give dx = 200 and dy = -150.
        val dx = endRect.centerX() - startRect.centerX()
        val dy = endRect.centerY() - startRect.centerY()
        // toFloat avoids integer division. An end width of 40 over a start width of 80 gives 0.5,
        // applied to both axes.
        val scaleXy = endRect.width() / startRect.width().toFloat()
        binding.tvScoreGetTips.invisible()
        scoreAnim = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvScoreGet,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, scaleXy),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, scaleXy),
            PropertyValuesHolder.ofFloat("translationX", 0f, dx.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, dy.toFloat())
        )
        scoreAnim?.duration = 500
        scoreAnim?.interpolator = XInterpolators.linear
        scoreAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Gone hides the text once it reaches endRect. Nulling the field drops the
                // finished animator.
                binding.tvScoreGet.visibility = View.GONE
                scoreAnim?.cancel()
                scoreAnim = null
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scoreAnim?.start()
        // 510 ms lets the 500 ms flight end just before the popup dismisses.
        ThreadUtils.postDelay(510) {
            dismiss()
        }
    }


    override fun onCreateDismissAnimation(): Animation {
        // The popup shrinks toward its centre as it closes.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        // The safe calls skip an engine that was never created, such as pagEngine2 when the popup
        // closes before the close step runs.
        pagEngine?.release()
        pagEngine2?.release()
    }
}
