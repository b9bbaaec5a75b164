/*
 * Shows a centred success popup that cannot be closed by tapping outside or pressing back, and
 * plays an entrance animation before its buttons appear. onViewCreated binds the layout, hides
 * every icon and button, and wires the clicks. showPopupWindow waits 30 ms and then runs one
 * animator set. The set shows the success icon and four stars when it starts, and the confirm,
 * cancel and home buttons when it ends. dismiss hides everything again, so each later show starts
 * from the same hidden state, and button results reach the caller through the optional
 * OnClickPopupItemListener.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity

import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.getCubicBezier0001
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsAnswerSuccessBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.pichs.common.widget.utils.XDisplayHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * gameId is passed unchanged to the meanings popup that the cancel button opens.
 */
class IdiomsAnswerSuccessPopup(
    context: AppCompatActivity,
    gameId: Int
) : BasePopupWindow(context) {

    private lateinit var binding: PopupIdiomsAnswerSuccessBinding
    var context: AppCompatActivity = context
    var  gameId: Int = gameId

    init {
        // binding is assigned only in onViewCreated, and both showPopupWindow and dismiss read it,
        // so neither may run before that callback.
        setContentView(R.layout.popup_idioms_answer_success)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupIdiomsAnswerSuccessBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        // Outside taps and back presses are ignored, so the popup closes only through the home or
        // confirm buttons or a direct dismiss call.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        // Every view starts hidden, and the animator listener in showPopupWindow reveals them
        // later.
        binding.apply {
            tvConfirm.visibility = View.GONE
            tvCancel.visibility = View.GONE
            ivHome.visibility = View.GONE
            ivSuccess.visibility = View.GONE
            ivStar1.visibility = View.GONE
            ivStar2.visibility = View.GONE
            ivStar3.visibility = View.GONE
            ivStar4.visibility = View.GONE
            // Cancel opens the meanings popup for the same gameId and leaves this popup open
            // underneath it.
            IdiomsMusicHelper.clicks(tvCancel) {
                IdiomsMeansLookPopup(context,gameId).showPopupWindow()
            }

            IdiomsMusicHelper.clicks(ivHome) {
                // If no listener is set, the callback is skipped and the popup still closes.
                listener?.onHomeClick()
                dismiss()
            }
            IdiomsMusicHelper.clicks(tvConfirm) {
                listener?.onOkClick()
                dismiss()
            }

        }
    }

    interface OnClickPopupItemListener {
        /**
         *   click on the confirmation button
         */
        fun onOkClick()


        /**
         * This has an empty default body, so implementers only need to provide onOkClick.
         */
        fun onHomeClick() {}
    }

    private var listener: OnClickPopupItemListener? = null
    /**
     * Returns this so the call can be chained with showPopupWindow, and a later call replaces the
     * earlier listener.
     */
    fun setOnClickPopupItemListener(l: OnClickPopupItemListener): IdiomsAnswerSuccessPopup {
        listener = l
        return this
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The entrance animation starts 30 ms after the window is shown, and a new set is built on
        // every show.
        ThreadUtils.postDelay(30) {
            var animatorSet: AnimatorSet? = AnimatorSet().apply {

                // The scale keyframes overshoot to 1.1 at the midpoint of the run and then settle
                // at 1.0.
                val titleSh = ObjectAnimator.ofPropertyValuesHolder(
                    binding.ivSuccess,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f, 1.0f)
                )
                // The rotation keyframes 0, 359, 0, 360 split the run into three equal parts: a
                // near-full turn, a turn back, and a full turn that ends looking the same as 0.
                val ivStar1 = ObjectAnimator.ofPropertyValuesHolder(
                    binding.ivStar1,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f, 1.0f),
                    PropertyValuesHolder.ofFloat("rotation", 0f, 359f, 0f, 360f)
                )
                val ivStar2 = ObjectAnimator.ofPropertyValuesHolder(
                    binding.ivStar2,
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1.1f, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1.1f, 1.0f),
                    PropertyValuesHolder.ofFloat("rotation", 0f, 359f, 0f, 360f)
                )
                val xdp50 = XDisplayHelper.dp2px(context, 50f)
                val xdp30 = XDisplayHelper.dp2px(context, 30f)
                // Star 3 slides to its layout position from 50 dp left and 30 dp up, and star 4
                // mirrors it from 50 dp right and 30 dp down.
                val ivStar3 = ObjectAnimator.ofPropertyValuesHolder(
                    binding.ivStar3,
                    PropertyValuesHolder.ofFloat("translationX", -xdp50.toFloat(), 0f),
                    PropertyValuesHolder.ofFloat("translationY", -xdp30.toFloat(), 0f)
                )
                val ivStar4 = ObjectAnimator.ofPropertyValuesHolder(
                    binding.ivStar4,
                    PropertyValuesHolder.ofFloat("translationX", xdp50.toFloat(), 0f),
                    PropertyValuesHolder.ofFloat("translationY", xdp30.toFloat(), 0f)
                )
                playTogether(titleSh, ivStar1, ivStar2, ivStar3, ivStar4)
            }
            // The 1200 ms duration and this interpolator apply to every child animator in the set.
            animatorSet?.duration = 1200L
            animatorSet?.interpolator = getCubicBezier0001()

            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(p0: Animator) {

                    // The buttons appear only after the whole animation has ended, so they cannot
                    // be tapped while it is still running.
                    binding.tvConfirm.visibility = View.VISIBLE
                    binding.tvCancel.visibility =View.VISIBLE
                    binding.ivHome.visibility =View.VISIBLE
                    // The finished set is cancelled and its reference is dropped, because the next
                    // show builds a fresh one.
                    animatorSet?.cancel()
                    animatorSet = null

                }
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
                override fun onAnimationStart(p0: Animator) {
                    // The images become visible only when the animation starts, so they show from
                    // their start scale or offset.
                    binding.ivSuccess.visibility = View.VISIBLE
                    binding.ivStar1.visibility = View.VISIBLE
                    binding.ivStar2.visibility = View.VISIBLE
                    binding.ivStar3.visibility = View.VISIBLE
                    binding.ivStar4.visibility = View.VISIBLE
                }

            })
            animatorSet?.start()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Hiding every view resets the popup, so the next showPopupWindow plays the same
        // hidden-to-visible sequence.
        binding.ivSuccess.visibility = View.GONE
        binding.ivStar1.visibility = View.GONE
        binding.ivStar2.visibility = View.GONE
        binding.ivStar3.visibility = View.GONE
        binding.ivStar4.visibility = View.GONE
        binding.ivHome.visibility = View.GONE
        binding.tvCancel.visibility = View.GONE
        binding.tvConfirm.visibility = View.GONE
    }
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    /**
     * No library show animation is used, because the animator set in showPopupWindow provides the
     * entrance.
     */
    override fun onCreateShowAnimation(): Animation? {
        return null
    }

}
