/*
 * Shows a training-camp signup success panel: the upcoming term label, a score reward line, a
 * title image, a countdown text and two click targets that open popups or navigate. The host must
 * call onCreate first, since it stores the activity and view model and wires the click listeners;
 * refreshData then fills the content from a TrainingResult. hideSignupSuccess and doAnimScale hide
 * the panel and reveal it again with a scale-down animation, and onDestroy cancels that animation.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.utils.cubicBezier0001
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.IncludeTrainingSignupSuccessBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingClassListPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup
import com.nordeza.gkwxhd.trainingcamp.utils.TextViewUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.NumberUtils
import java.util.concurrent.TimeUnit

class TrainingSignupSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the included layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: IncludeTrainingSignupSuccessBinding =
        IncludeTrainingSignupSuccessBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both lateinit fields are set only in onCreate; calling refreshData or receiving a click
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var viewModel: TrainingViewModel
    /**
     * Kept so click handlers can read the latest term; it stays null until the first refreshData.
     */
    private var trainingInfo: TrainingResult? = null
    /**
     * Guards the title image so it is loaded at most once, even when refreshData runs repeatedly.
     */
    private var isTitleLoaded = false
    private var scaleAnim: ObjectAnimator? = null

    fun onCreate(activity: AppCompatActivity, viewModel: TrainingViewModel) {
        this.activity = activity
        this.viewModel = viewModel
        initView()
    }

    private fun initView() {
        initSignUpResultListener()
    }

    fun refreshData(trainingInfo: TrainingResult) {
        this.trainingInfo = trainingInfo
        // When next_term is null, the term label and score text keep their previous contents.
        trainingInfo.next_term?.let {
            val nextTerm = "第${NumberUtils.number2Chinese(it.no)}期"
            binding.tvSignupLevel.text = nextTerm
            initScore(it.amount)
        }
        viewModel.getTitleImages {
            it.signup_success?.let { url ->
                if (url.trim().isNotEmpty() && !isTitleLoaded) {
                    isTitleLoaded = true
                    ImageLoader.with().load(url).error(R.drawable.ic_training_title_signup_success)
                        .placeholder(R.drawable.ic_training_title_signup_success).into(binding.ivTitle)
                }
            }
            // The task-bar visibility is reapplied on every callback, unlike the one-time title
            // load.
            binding.ivDesc.toggleShow(it.showTaskBar)
        }
    }

    fun hideSignupSuccess() {
        binding.clSignupSuccess.visibility = View.GONE
    }

    fun doAnimScale() {
        // Each call builds a new animator that shrinks the panel from twice its size to normal
        // size; only the latest one is kept for onDestroy.
        scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
            binding.clSignupSuccess,
            PropertyValuesHolder.ofFloat("scaleX", 2f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 2f, 1f)
        )
        scaleAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The panel becomes visible only when scaling begins, undoing hideSignupSuccess.
                binding.clSignupSuccess.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

        })
        scaleAnim?.duration = 300
        scaleAnim?.interpolator = cubicBezier0001
        scaleAnim?.start()
    }

    fun setCountTimerText(timeStr: String) {
        binding.tvCountdown.text = timeStr
    }

    @SuppressLint("SetTextI18n")
    private fun initScore(totalScore: Int = 0) {
        // With totalScore 120, text is the 7-character tip plus "120" and the unit, and the span
        // runs from index 7 to 10, covering just the digits.
        val textTip = "全部完成将获得"
        val textScore = "${totalScore}积分"
        val text = textTip + textScore
        // Enlarge only the score number, not the trailing unit
        TextViewUtils.setSizeSpan(
            binding.tvScoreReward,
            text,
            textTip.length,
            textTip.length + totalScore.toString().length,
            25
        )
    }

    @SuppressLint("CheckResult")
    private fun initSignUpResultListener() {
        // throttleFirst drops further taps within one second of an accepted tap, so only one popup
        // opens per burst.
        RxView.clicks(binding.ivDesc).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Without a loaded term, the popup receives id 0.
            TrainingClassListPopup(activity, trainingInfo?.next_term?.id ?: 0).showPopupWindow()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.tvHarvestOver).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Only term number 1 gets the tips popup; a null trainingInfo or next_term falls
            // through to navigation.
            val isTerm1 = trainingInfo != null && trainingInfo!!.next_term != null && trainingInfo!!.next_term!!.no == 1
            if (isTerm1) {
                TrainingTipsPopup(
                    context = activity,
                    message = "这里将展示大家的心得与收获，开营后才有～\n作为第一期天使班的学员，期待多多分享你的收获！",
                    closeVisible = false,
                    okBtn = "知道了",
                    onOkClick = {
                        it.dismiss()
                    }
                ).showPopupWindow()
            } else {
                TrainingJumpUtils.navigation2Expr(activity)
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    fun onDestroy() {
        // Cancelling stops a running scale, so the listener does not touch the binding after
        // teardown.
        scaleAnim?.cancel()
        scaleAnim = null
    }
}
