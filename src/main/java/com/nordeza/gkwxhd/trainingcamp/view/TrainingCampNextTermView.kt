/*
 * Renders the end-of-term screen of a training camp inside this ConstraintLayout. It shows the
 * finished term's number and earned points, decides whether the next-term sign-up button shows and
 * what it says, and loads a title image and closing text from the view model. It also handles taps
 * that sign the member up or open a popup with the camp dates. onCreate must run before
 * refreshData or any tap, because it sets the lateinit activity and viewModel and wires the click
 * streams. refreshData stores trainingInfo, which the sign-up tap later reads and updates.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.IncludeTrainingSignupNextBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingSignupSuccessPopup
import com.nordeza.gkwxhd.trainingcamp.utils.TextViewUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.NumberUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TrainingCampNextTermView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var activity: AppCompatActivity
    /**
     * Null until refreshData runs; a tap before then matches no sign-up branch and only plays the
     * click sound.
     */
    private var trainingInfo: TrainingResult? = null
    private lateinit var viewModel: TrainingViewModel
    /**
     * Inflated and attached to this layout at construction, so the child views exist before
     * onCreate is called.
     */
    val binding: IncludeTrainingSignupNextBinding = IncludeTrainingSignupNextBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Keeps the network title image from loading more than once across repeated refreshData calls;
     * it is set before the load starts, so a failed load is not retried.
     */
    private var isTitleLoaded = false

    fun onCreate(activity: AppCompatActivity, viewModel: TrainingViewModel) {
        this.activity = activity
        this.viewModel = viewModel
        initViews()
    }

    fun refreshData(trainingInfo: TrainingResult) {
        this.trainingInfo = trainingInfo


        trainingInfo.current_term?.apply {
            // The term number is passed through NumberUtils.number2Chinese and wrapped in text
            // saying this term has ended.
            val levelName = "第" + NumberUtils.number2Chinese(no) + "期结束啦"

            val startTime = TimeFormatUtils.formatChineseMonthDay(start_time)
            val endTime = TimeFormatUtils.formatChineseMonthDay(end_time)
            binding.tvLevelSigning.text = levelName

            member?.let {
                // "本次训练营共获得" is 8 characters, so the range from 8 to 8 plus the digit count covers
                // just the amount; for example, amount 120 gives the range 8 to 11 with size 25.
                TextViewUtils.setSizeSpan(binding.tvScoreReward, "本次训练营共获得${it.amount}积分", 8, 8 + it.amount.toString().length, 25)
            }

        }


        trainingInfo.next_term?.apply {
            // When joining is allowed, the sign-up button replaces the end-of-training image.
            if (canJoin) {
                binding.tvSignup.show()
                binding.ivEndTraining.gone()

                // The else belongs to the inner if, so this runs only when enrolled is false; a
                // null enrolled leaves the label as it was. With a count of 12, "再学一期" takes
                // indexes 0–3 and index 4 is the newline, so the span covers 5 to 13, the
                // bracketed count line.
                if (enrolled == false) if (enrolled_count > 0) {
                    val content = "再学一期\n（$enrolled_count" + "人已预约）"
                    TextViewUtils.setSizeSpan(binding.tvSignup, content, 5, content.length, 11)
                } else {
                    binding.tvSignup.text = "再学一期"
                }

                if (enrolled == true) {
                    //已经报名
                    val content = "已报名下期\n（$enrolled_count" + "人已预约）"
                    // "已报名下期" is 5 characters plus the newline, so the span starts at 6, on the
                    // bracketed count line.
                    TextViewUtils.setSizeSpan(binding.tvSignup, content, 6, content.length, 11)
                }
            } else {
                //未创建或者暂时不允许报名
                binding.tvSignup.gone()
                binding.ivEndTraining.show()
            }
        }

        // Also hides the button when there is no next term at all, since the apply block above is
        // then skipped.
        if (trainingInfo.next_term == null) {
            binding.tvSignup.visibility = View.GONE;
        }

        //加载图片
        viewModel.getTitleImages { it ->
            if (!it.signup_next.isNullOrBlank() && !isTitleLoaded) {
                //加载网络图片
                isTitleLoaded = true
                ImageLoader.with().load(it.signup_next).error(R.drawable.ic_training_title_signup_next)
                    .placeholder(R.drawable.ic_training_title_signup_next)
                    .into(binding.ivTitle)
            }

            // An empty or missing endWords keeps the closing text already in the layout.
            if (!it.endWords.isNullOrEmpty()) {
                binding.tvTrainingContent.text = it.endWords
            }
        }
    }

    private fun initViews() {
        // throttleFirst drops any further taps within one second of an accepted one.
        RxView.clicks(binding.tvSignup).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Taps branch on enrolled: null and false both send the same sign-up request, while
            // true only shows the dates popup.
            val isEnrolled = trainingInfo?.next_term?.enrolled
            // Grade and phone come from current_term.member, so no request is sent without a
            // member; the code is empty and term_id falls back to 0.
            if (isEnrolled == null && trainingInfo?.current_term?.member != null) {
                TrainingCampApi.api
                    .signUp(
                        grade = trainingInfo?.current_term?.member?.grade ?: 0,
                        phone = trainingInfo?.current_term?.member?.phone ?: "",
                        code = "",
                        term_id = trainingInfo?.next_term?.id ?: 0
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A null response counts as a failure.
                        if (it == null) {
                            toast(activity, "报名失败了")
                        } else {
                            //成功了，或者已经报名了,怎么区分？
                            if (it.err == null) {
                                // On success, the label goes back to the "再学一期" wording with the
                                // server's count, or "0" when the server gives none.
                                val content = "再学一期\n（${it.result?.data?.enrolled_count ?: "0"}" + "人已预约）"
                                TextViewUtils.setSizeSpan(binding.tvSignup, content, 5, content.length, 11)
                                // Marks the term as enrolled locally, so a later tap opens the
                                // popup instead of sending another request.
                                trainingInfo?.next_term?.enrolled = true
                                val startTimeSignUp = trainingInfo?.next_term?.start_time ?: ""
                                val endTimeSignUp = trainingInfo?.next_term?.end_time ?: ""
                                val content2 = "开营时间【${TimeFormatUtils.formatTimeDotYearMonthDay(startTimeSignUp)}-${
                                    TimeFormatUtils.formatTimeDotYearMonthDay(
                                        endTimeSignUp
                                    )
                                }】"
                                // The popup shows the next term's start and end dates, each
                                // formatted by formatTimeDotYearMonthDay.
                                TrainingSignupSuccessPopup(activity, content2).showPopupWindow()
                            } else {
                                // Shows the server's error message, falling back to the generic
                                // failure text.
                                toast(activity, it.err?.message ?: "报名失败了")
                            }
                        }
                    }, {
                        // Stream errors, such as a failed network call, show the generic failure
                        // text.
                        toast(activity, "报名失败了")
                    })
            } else if (isEnrolled == false && trainingInfo?.current_term?.member != null) {
                TrainingCampApi.api
                    .signUp(
                        grade = trainingInfo?.current_term?.member?.grade ?: 0,
                        phone = trainingInfo?.current_term?.member?.phone ?: "",
                        code = "",
                        term_id = trainingInfo?.next_term?.id ?: 0
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it == null) {
                            toast(activity, "报名失败了")
                        } else {
                            //成功了，或者已经报名了,怎么区分？
                            if (it.err == null) {
                                val content = "再学一期\n（${it.result?.data?.enrolled_count ?: "0"}" + "人已预约）"
                                TextViewUtils.setSizeSpan(binding.tvSignup, content, 5, content.length, 11)
                                trainingInfo?.next_term?.enrolled = true
                                val startTimeSignUp = trainingInfo?.next_term?.start_time ?: ""
                                val endTimeSignUp = trainingInfo?.next_term?.end_time ?: ""
                                val content2 = "开营时间【${TimeFormatUtils.formatTimeDotYearMonthDay(startTimeSignUp)}-${
                                    TimeFormatUtils.formatTimeDotYearMonthDay(
                                        endTimeSignUp
                                    )
                                }】"
                                TrainingSignupSuccessPopup(activity, content2).showPopupWindow()
                            } else {
                                toast(activity, it.err?.message ?: "报名失败了")
                            }
                        }

                    }, {
                        toast(activity, "报名失败了")
                    })
            }

            // isEnrolled was read when the tap arrived, so a tap that started a request never
            // reaches this branch, even after the request sets enrolled to true.
            if (isEnrolled == true) {
                val startTimeSignUp = trainingInfo?.next_term?.start_time ?: ""
                val endTimeSignUp = trainingInfo?.next_term?.end_time ?: ""
                val content2 = "开营时间【${TimeFormatUtils.formatTimeDotYearMonthDay(startTimeSignUp)}-${
                    TimeFormatUtils.formatTimeDotYearMonthDay(
                        endTimeSignUp
                    )
                }】"
                TrainingSignupSuccessPopup(activity, content2).showPopupWindow()
            }

            // The click sound plays on every accepted tap, whichever branch ran.
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Throttled like the sign-up button; each accepted tap calls
        // TrainingJumpUtils.navigation2Expr with the activity.
        RxView.clicks(binding.tvHarvest).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            TrainingJumpUtils.navigation2Expr(activity)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

}
