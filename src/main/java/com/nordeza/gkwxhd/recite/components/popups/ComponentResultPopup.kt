/*
 * Shows a modal result popup after a reading evaluation (type 0) or a recitation evaluation (any
 * other type). When the view is created, the popup binds its layout and blocks outside taps and
 * the back key. initViews then wires the retry button and calls showReadingResult. That method
 * starts an asynchronous upload of the scores, sets the grade badge and animates the three
 * sub-scores and the percentile text from zero over one second. After the API call returns, the
 * upload posts a success event on a LiveEvent channel.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.animation.Animator
import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.components.api.ComponentReciteApi
import com.nordeza.gkwxhd.recite.components.bean.ComponentResultRequestBody
import com.nordeza.gkwxhd.recite.databinding.PopupComponentResultBinding
import com.nordeza.gkwxhd.recite.utils.ScoreConstants
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LiveEventUtils
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * 朗读结果弹框
 */
class ComponentResultPopup constructor(
    var mActivity: AppCompatActivity,
    var type: Int = 0, // 0 朗读评测，1 背诵评测
    var typable: String,
    var typeId: String,
    var totalScore: Int,
    var accuracy: Int,
    var fluency: Int,
    var completeness: Int,
    var readParaNum: Int,
    var totalParaNum: Int,
) : BasePopupWindow(mActivity) {

    /**
     * Assigned in onViewCreated, and every other method reads it, so none of them may run before
     * the content view has been bound.
     */
    private lateinit var binding: PopupComponentResultBinding

    init {
        setContentView(R.layout.popup_component_result)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupComponentResultBinding.bind(contentView)
        // Together with the next two calls, this leaves the popup closable only from inside,
        // through the retry button, which calls dismiss.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        // 控件初始化使用
        initViews()
    }

    private fun initViews() {
        // 评测成功
        binding.tvReadFinish.text = if (type == 0) "完成朗读" else "完成背诵"
        // 重新朗读、背诵
        RxView.clicks(binding.tvReadAgain).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // 成绩分数动画
        showReadingResult(totalScore, accuracy, fluency, completeness)
    }

    /**
     * 成绩分数动画
     */
    private fun showReadingResult(
        totalScore: Int,
        accuracy: Int,
        fluency: Int,
        completeness: Int
    ) {
        // Runs before any view changes and returns immediately, because the work happens in a
        // coroutine; the upload finishes independently of the animation.
        uploadResult(totalScore, accuracy, fluency, completeness)
        binding.apply {
            // These views are made visible before the animator starts, so the first frame shows
            // zeros in place.
            tvGradePassPeople.visibility = View.VISIBLE
            tvScoreAccuracy.visibility = View.VISIBLE
            tvScoreFluency.visibility = View.VISIBLE
            tvScoreIntegrity.visibility = View.VISIBLE
            progressAccuracy.visibility = View.VISIBLE
            progressFluency.visibility = View.VISIBLE
            progressIntegrity.visibility = View.VISIBLE
            tvTitleAccuracy.visibility = View.VISIBLE
            tvTitleFluency.visibility = View.VISIBLE
            tvTitleIntegrity.visibility = View.VISIBLE
        }
        // 等级显示
        setScoreTextSize(totalScore)

        // Percentage taken from ScoreConstants for the total score; the animation counts up to it
        // and the end listener shows it exactly.
        val rate = ScoreConstants.getMoreThanPeopleRate(totalScore)

        // 对象属性动画
        ValueAnimator.ofFloat(0f, 100f).apply {
            duration = 1000
            addUpdateListener {
                val rateFraction = (it.animatedFraction * rate).roundToInt()
                // 结果动画
                binding.tvGradePassPeople.text = "超过全国${rateFraction}%的用户"
                val animText = accuracy * it.animatedFraction
                binding.tvScoreAccuracy.text = "${animText.roundToInt()}"
                binding.tvScoreFluency.text = "${(fluency * it.animatedFraction).roundToInt()}"
                binding.tvScoreIntegrity.text =
                    "${(completeness * it.animatedFraction).roundToInt()}"
                // The animate flag is false because the ValueAnimator already supplies every step;
                // letting the progress bar animate as well would lag behind the numbers.
                binding.progressAccuracy.setProgress(animText.roundToInt(), false)
                binding.progressFluency.setProgress(
                    (fluency * it.animatedFraction).roundToInt(),
                    false
                )
                binding.progressIntegrity.setProgress(
                    (completeness * it.animatedFraction).roundToInt(),
                    false
                )
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    // The end callback can fire after the activity has started finishing, so the
                    // views are only written while it is still alive.
                    if (!mActivity.isFinishing && !mActivity.isDestroyed) {
                        // Writes the exact input values and the exact rate, independent of
                        // whatever the last update frame computed.
                        binding.tvScoreAccuracy.text = "${accuracy}"
                        binding.tvScoreFluency.text = "${fluency}"
                        binding.tvScoreIntegrity.text = "${completeness}"
                        binding.progressAccuracy.setProgress(accuracy, false)
                        binding.progressFluency.setProgress(fluency, false)
                        binding.progressIntegrity.setProgress(completeness, false)
                        binding.tvGradePassPeople.text = "超过全国${rate}%的用户"
                    }

                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
        }.start()
    }


    private fun uploadResult(totalScore: Int, accuracy: Int, fluency: Int, completeness: Int) {
        // lifecycleScope cancels this coroutine when the activity is destroyed; in that case
        // neither the log line nor the success event runs.
        mActivity.lifecycleScope.launch {
            val body = ComponentResultRequestBody().apply {
                // The constructor's typable value goes into the body field spelled typeable.
                this.typeable = this@ComponentResultPopup.typable
                this.typeId = this@ComponentResultPopup.typeId
                this.accuracy = accuracy
                this.completeness = completeness
                this.fluency = fluency
                this.score = totalScore
                this.studyParagraphNum = readParaNum
                this.totalParagraphNum = totalParaNum
            }
            // Type 0 posts to the reading endpoint; every other type value posts to the recitation
            // endpoint.
            val bean = if (type == 0) {
                ComponentReciteApi.api.uploadReadResult(body)
            } else {
                ComponentReciteApi.api.uploadReciteResult(body)
            }
            // The response is serialised to JSON only for this debug log.
            LogUtil.d("上传结果：type:${type},===> ${GsonUtils.toJson(bean)}")
            // 触发上传朗读完成
            LiveEventUtils.get("chinese_component_recite_upload_result_success", String::class.java)
                .post("success")
        }
    }


    /**
     * 评测结果等级
     */
    private fun getScoreResult(totalScore: Int): String {
        // Grades by the lower bounds 90, 80, 70 and 60; for example, 75 fails the first two checks
        // and gives "B+", and 59 falls to the fail label. Each branch also plays an asset sound,
        // so every call has audio as a side effect.
        val result: String
        when {
            totalScore >= 90 -> {
                result = "A+"
                AudioUtils.openAssetMusics(context, "poetry/score_90.mp3")
            }
            totalScore >= 80 -> {
                result = "A"
                AudioUtils.openAssetMusics(context, "poetry/score_80.mp3")
            }
            totalScore >= 70 -> {
                result = "B+"
                AudioUtils.openAssetMusics(context, "poetry/score_60.mp3")
            }
            totalScore >= 60 -> {
                result = "B"
                AudioUtils.openAssetMusics(context, "poetry/score_60.mp3")
            }
            else -> {
                result = "不合格"
                AudioUtils.openAssetMusics(context, "poetry/score_59.mp3")
            }
        }
        return result
    }

    /**
     * 成绩等级显示
     */
    private fun setScoreTextSize(score: Int) {
        // This branch covers the same range as getScoreResult's fail case (below 60). It uses the
        // fail background and shows that three-character label at 19dp rather than the 37dp used
        // for letter grades.
        if (score <= 59) {
            binding.ivGradeLevelBg.setImageResource(R.mipmap.chinese_poetry_grade_level_fail_bg)
            binding.tvGradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
            binding.tvGradeLevel.text = getScoreResult(score)
        } else {
            binding.ivGradeLevelBg.setImageResource(R.mipmap.chinese_poetry_grade_level_bg)
            binding.tvGradeLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 37f)
            binding.tvGradeLevel.text = getScoreResult(score)
        }
    }

    /**
     * The popup scales in from its centre when shown.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    /**
     * The dismiss animation mirrors the show animation, scaling back out toward the centre.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

}
