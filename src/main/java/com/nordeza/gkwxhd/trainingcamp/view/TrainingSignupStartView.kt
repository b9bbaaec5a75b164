/*
 * Renders the sign-up-open state of a training term: its number, description, date range, reward
 * score, countdown and title image, plus the sign-up, description and harvest buttons. onCreate
 * must run before refreshData, because it sets the lateinit activity and view model and wires the
 * listeners. refreshData caches the latest TrainingResult, and the click handlers read that cache
 * at click time. The countdown text is pushed in from outside.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.IncludeTrainingSignupStartBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingClassListPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup
import com.nordeza.gkwxhd.trainingcamp.utils.TextViewUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.utils.NumberUtils
import java.util.concurrent.TimeUnit

class TrainingSignupStartView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    private val binding =
        IncludeTrainingSignupStartBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var activity: AppCompatActivity
    /**
     * Invoked only when the sign-up button is tapped; it is null until onCreate runs.
     */
    private var onSignup: (() -> Unit)? = null
    private var isTitleLoaded: Boolean = false
    private lateinit var viewModel: TrainingViewModel

    /**
     * Null until the first refreshData. While it is null, the description click falls back to term
     * 0 and the harvest click only plays its sound.
     */
    private var trainingInfo: TrainingResult? = null

    fun onCreate(
        activity: AppCompatActivity,
        viewModel: TrainingViewModel,
        onSignup: () -> Unit
    ) {
        this.activity = activity
        this.viewModel = viewModel
        this.onSignup = onSignup
        initView()
        initSignUpStartListener()
    }

    private fun initView() {
        binding.ivDesc.setOnClickListener {
            // Uses the next term's id, or 0 when there is no data or no next term yet.
            val term = trainingInfo?.next_term?.id ?: 0
            TrainingClassListPopup(activity, term)
                .showPopupWindow()
        }
    }

    fun refreshData(trainingInfo: TrainingResult) {
        this.trainingInfo = trainingInfo
        trainingInfo.next_term?.let {
            // A null or empty description leaves the text already in the layout unchanged.
            if (!it.description.isNullOrEmpty()) {
                binding.tvTrainingSignUpContent.setText(
                    it.description
                )
            }
            // The same 第…期 prefix, built from the term number, is reused in both the headline and
            // the time-range line.
            val level = "第${NumberUtils.number2Chinese(it.no)}期"
            val startTime = TimeFormatUtils.formatChineseMonthDay(it.start_time)
            val endTime = TimeFormatUtils.formatChineseMonthDay(it.end_time)
            binding.tvLevelSigning.text = level + "火热报名中"

            val showTimeRange="${level}开启区间："+startTime + " — " +endTime
            binding.tvSignupTimeRange.text =showTimeRange


            initScore(it.amount)

            //初始化button
            binding.tvSignup.toggleShow(it.canJoin)
            // canJoin decides between the sign-up button and the end image; each one gets the
            // opposite value of the other.
            binding.ivEndTraining.toggleShow(!it.canJoin)
        }
        viewModel.getTitleImages {
            if (!it.signup_start.isNullOrEmpty() && !it.signup_start.isNullOrBlank() && !isTitleLoaded) {
                isTitleLoaded = true
                ImageLoader.with()
                    .load(it.signup_start!!)
                    .error(R.drawable.ic_training_title_signup_start)
                    .placeholder(R.drawable.ic_training_title_signup_start)
                    .into(binding.ivTitle)
            }
            // Unlike the title image, the description button's visibility follows showTaskBar on
            // every refresh.
            binding.ivDesc.toggleShow(it.showTaskBar)
        }
    }

    fun setCountTimerText(timeStr: String) {
        binding.tvCountdown.text = timeStr
    }

    /**
     * The prefix 全部完成将获得 is 7 characters long, so the span covers exactly the score digits. For a
     * totalScore of 150, the span runs from index 7 to 10, and size 25 applies only to "150".
     */
    private fun initScore(totalScore: Int = 0) {
        TextViewUtils.setSizeSpan(
            binding.tvScoreReward,
            "全部完成将获得${totalScore}积分",
            7,
            7 + totalScore.toString().length,
            25
        )
    }

    private fun initSignUpStartListener() {
        // Runs the host's sign-up callback, then sets the cached training-inviting-is-showing flag
        // to false.
        ClickHelper.clicks(binding.tvSignup, false) {
            onSignup?.invoke()
            CacheHelper.get().setBool("training-inviting-is-showing", false)
        }

        //外部按钮
        RxView.clicks(binding.tvHarvest).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            trainingInfo?.next_term?.let {
                // Term 1 gets a tips popup instead of navigating. Its single button only dismisses
                // it.
                if (it.no == 1) {
                    TrainingTipsPopup(
                        activity,
                        "这里将展示大家的心得与收获，开营后才有～\n作为第一期天使班的学员，期待多多分享你的收获！",
                        false,
                        null,
                        null,
                        "知道了",
                        onOkClick = { dialog ->
                            dialog.dismiss()
                        }
                    ).showPopupWindow()
                } else {
                    LogUtil.d("任务列表： 期数：" + trainingInfo?.current_term?.no)
                    // The branch depends on next_term.no, but navigation uses current_term.no and
                    // falls back to 1 when there is no current term.
                    TrainingJumpUtils.navigation2Expr(
                        activity,
                        (trainingInfo?.current_term?.no) ?: 1
                    )
                }
            }

            // The click sound plays on every accepted tap, even when next_term is null and nothing
            // else happens.
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }
}
