/*
 * Shows a centred victory popup after a finished level that cannot be closed by outside taps or
 * the back key. Showing it starts a delayed pop-in animation of the success image. When the
 * animation ends, the elapsed time and level number are written and the two buttons appear. Each
 * button reports to the listener set through setOnClickPopupItemListener, which returns the popup
 * for chaining, and then dismisses it.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsChallengeSuccessBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.cytaren.base.rxjava.RxjavaUtils
import com.pichs.common.widget.interpolator.XInterpolators
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * realUseTime and levelNumber are only read when the pop-in animation ends, so changes made to
 * them before that point still show up.
 */
class IdiomsChallengeSuccessPopup(context: AppCompatActivity, var realUseTime: Int, var levelNumber: Int) :
    BasePopupWindow(context) {
    lateinit var binding: PopupIdiomsChallengeSuccessBinding
    private var listener: OnClickPopupItemListener? = null
    var context = context

    init {
        setContentView(R.layout.popup_idioms_challenge_success)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupIdiomsChallengeSuccessBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        // Outside taps and the back key are disabled, so the two buttons are the only way to close
        // the popup.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        // Everything starts hidden, and the animation listeners reveal the views in stages.
        binding.tvConfirm.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
        binding.ivSuccess.visibility = View.GONE
        binding.tvUseTime.visibility = View.GONE
        binding.tvPassLevel.visibility = View.GONE
        // onHomeClick has an empty default body, so a listener only has to implement onOkClick; a
        // null listener just dismisses.
        IdiomsMusicHelper.clicks(binding.tvCancel) {
            listener?.onHomeClick()
            dismiss()
        }
        IdiomsMusicHelper.clicks(binding.tvConfirm) {
            listener?.onOkClick()
            dismiss()
        }
    }

    fun setOnClickPopupItemListener(l: OnClickPopupItemListener): IdiomsChallengeSuccessPopup {
        this.listener = l
        return this
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The pop-in runs 100 ms after the popup is shown.
        RxjavaUtils.delay(100L) {
            // Five evenly spaced keyframes split the 800 ms into four quarters of 200 ms each:
            // grow from 0.3 to 1.0, overshoot to 1.1, hold, then settle back to 1.0.
            val ivStart = ObjectAnimator.ofPropertyValuesHolder(
                binding.ivSuccess,
                PropertyValuesHolder.ofFloat("scaleX", 0.3f, 1.0f, 1.1f, 1.1f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.3f, 1.0f, 1.1f, 1.1f, 1.0f)
            )
            ivStart.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                // An Android animator also calls onAnimationEnd after a cancel, so the texts and
                // buttons appear in either case.
                override fun onAnimationEnd(animator: Animator) {
                    // The seconds are formatted by TimeFormatUtils.formatTimeSeconds before being
                    // put into the label.
                    binding.tvUseTime.text = "用时：${TimeFormatUtils.formatTimeSeconds(realUseTime)}"
                    binding.tvPassLevel.text = "关数：${levelNumber}关"
                    binding.tvCancel.visibility = View.VISIBLE
                    binding.tvConfirm.visibility = View.VISIBLE
                    binding.tvUseTime.visibility = View.VISIBLE
                    binding.tvPassLevel.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })

            ivStart.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // The image is made visible only when the animator starts, so its first
                    // visible frame is already at scale 0.3.
                    binding.ivSuccess.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            ivStart.interpolator = XInterpolators.cubicBezier(0.43f, 0.88f, 0.74f, 1f)
            ivStart.duration = 800
            ivStart.start()
        }
    }

    /**
     * On dismiss, the content scales toward its centre.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    interface OnClickPopupItemListener {
        fun onHomeClick() {}
        fun onOkClick()
    }
}
