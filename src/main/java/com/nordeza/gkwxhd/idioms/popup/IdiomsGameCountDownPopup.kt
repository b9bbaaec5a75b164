/*
 * Shows a dimmed, centred countdown popup that cannot be closed by outside taps. After showing, it
 * waits 10 ms and, if click effects are enabled, plays an asset sound. After a further 3.5 s, it
 * shrinks the image iv10Min to nothing while sliding it to the vertical centre of the title. When
 * that animation ends, the title text is set and the popup dismisses itself. The dismiss override
 * hides the title and stops the audio player created in onViewCreated.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsCountdownStartBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.cytaren.base.utils.ViewLocationHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsGameCountDownPopup(activity: AppCompatActivity) : BasePopupWindow(activity) {
    lateinit var binding: PopupIdiomsCountdownStartBinding
    var activity = activity
    /**
     * The player is created in onViewCreated and stopped with finishPlay in dismiss.
     */
    private var audioPlayer: AudioIjkPlayer? = null

    init {
        setContentView(R.layout.popup_idioms_countdown_start)
    }

    private val countDownList =
        arrayListOf<Int>(
            R.drawable.ic_idioms_countdown_go,
            R.drawable.ic_idioms_countdown_go,
            R.drawable.ic_idioms_countdown_1,
            R.drawable.ic_idioms_countdown_2,
            R.drawable.ic_idioms_countdown_3,
        )

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsCountdownStartBinding.bind(contentView)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)
        // In ARGB hex, 0x80 alpha is about 50 percent opacity, so the content behind is
        // half-covered in black.
        setBackgroundColor(Color.parseColor("#80000000"))
        audioPlayer = AudioIjkPlayer(activity)
            .isNeedProgress(false)

    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Both branches call playAnimation; only the sound depends on the click-effect setting.
        binding.iv10Min.postDelayed(
            {
                if (IdiomsMusicHelper.isClickEffectPlay()) {
                    audioPlayer?.openAssetsMusic("idioms/level_start_10_min.mp3")
                    playAnimation()
                } else {
                    playAnimation()
                }

            },
            10
        )
    }

    private fun playAnimation() {
        // Screen positions are measured inside this 3500 ms delayed task rather than up front.
        binding.iv10Min.postDelayed(
            {
                val tvRect = ViewLocationHelper.getViewRectOnScreen(binding.tvTitle)
                val ivRect = ViewLocationHelper.getViewRectOnScreen(binding.iv10Min)
                // The offset comes from the difference between the two centres. For example, a
                // title centred at y=300 and an image centred at y=800 give -500, so the image
                // moves 500 px upward while shrinking.
                val targetY = tvRect.centerY() - ivRect.centerY()
                // Scale and translation run together over the same 500 ms, so the image reaches
                // zero size as it arrives at the title.
                val playAnimation = ObjectAnimator.ofPropertyValuesHolder(
                    binding.iv10Min,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f),
                    PropertyValuesHolder.ofFloat("translationY", 0.0f, targetY.toFloat())
                )
                playAnimation.duration = 500
                playAnimation.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    // The title text is set and the image removed before dismiss starts the
                    // scale-out animation.
                    override fun onAnimationEnd(animator: Animator) {
                        binding.tvTitle.text = "10:00"
                        binding.iv10Min.visibility = View.GONE
                        dismiss()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                })
                playAnimation.start()
            }, 3500
        )

    }

    /**
     * The title is hidden and the audio is stopped before the base dismiss runs, on every path
     * that dismisses the popup.
     */
    override fun dismiss() {
        binding.tvTitle.visibility = View.GONE
        audioPlayer?.finishPlay()
        super.dismiss()
    }

    /**
     * The show and dismiss animations both scale about the centre, matching the gravity set in
     * onViewCreated.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }
}
