/*
 * Binds each answer option: blue when unselected, green with an ok tag when the chosen answer is
 * right, red with an error tag and a one-time pulse when it is wrong. A tap marks only that option
 * selected in resultList, records the outcome on currentQA and uploads it. A right answer
 * increases combos and shows a success popup whose dismissal shows the next card; a wrong answer
 * resets combos, plays the card animation and flips to the back.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult
import com.nordeza.gkwxhd.wikiqa.popup.WikiAnswerSuccessPopup
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.roundview.XRoundTextView
import com.pichs.common.widget.utils.XColorHelper
import razerdp.basepopup.BasePopupWindow

/**
 * @Description 答案适配的Adapter
 */
class ResultAdapter(
    private val studyView: WikiStudyView,
    layoutResId: Int,
    data: ArrayList<WikiAnswerResult>?
) : BaseQuickAdapter<WikiAnswerResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: WikiAnswerResult) {
        val tvResult = holder.getView<XRoundTextView>(R.id.tv_result)
        val ivTag = holder.getView<ImageView>(R.id.iv_tag)
        tvResult.text = item.answer ?: ""
        if (item.isSelected) {
            if (item.is_right) {
                ivTag.show()
                ivTag.setImageResource(R.drawable.ic_wiki_answer_ok)
                tvResult.setBackgroundGradient(
                    XColorHelper.parseColor("#FF0CBA81"),
                    XColorHelper.parseColor("#FF0CBA81"), 1
                )
            } else {
                ivTag.show()
                ivTag.setImageResource(R.drawable.ic_wiki_answer_error)
                tvResult.setBackgroundGradient(
                    XColorHelper.parseColor("#FFFF6D4D"),
                    XColorHelper.parseColor("#FFFF6D4D"), 1
                )
                // The flag is one-shot and only a wrong tap sets it; clearing it here keeps later
                // rebinds of this row from replaying the pulse.
                if (item.isShowErrorAnimation) {
                    item.isShowErrorAnimation = false
                    // Scales the option 1 → 0.9 → 1.1 → 1 on both axes over 200 ms.
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        tvResult,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.1f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.1f, 1f)
                    )
                    animator.interpolator = XInterpolators.linear
                    animator.duration = 200L
                    animator.start()
                }
            }

        } else {
            ivTag.invisible()
            tvResult.setBackgroundGradient(
                XColorHelper.parseColor("#FF3AA6FA"),
                XColorHelper.parseColor("#FF3AA6FA"), 1
            )
        }

        ClickHelper.clicks(tvResult, false) {
            // A repeat tap on the already chosen option is ignored.
            if (item.isSelected) return@clicks

            // Audio stops before the network check, so it stops even when the tap is rejected
            // offline.
            studyView.stopPlayAudio()
            if (!NetWorkUtils.isOnline(studyView.activity)) {
                studyView.toast("网络断开了呢，请连接网络后再玩吧！")
                return@clicks
            }
            studyView.binding.frontResultRecycler.isEnabled = false

            // 处理数据
            studyView.resultList.forEachIndexed { index, wikiAnswerResult ->
                if (index == holder.absoluteAdapterPosition) {
                    // 点击的选项
                    wikiAnswerResult.isSelected = true
                    // Only a wrong pick arms the error pulse, which convert consumes on the rebind
                    // below.
                    if (!wikiAnswerResult.is_right) {
                        wikiAnswerResult.isShowErrorAnimation = true
                    }
                } else {
                    // 未点击的选项
                    wikiAnswerResult.isSelected = false
                }
                // Every row is refreshed so a previously chosen option loses its color. Example:
                // with 4 options and a tap on position 2, positions 0, 1 and 3 become unselected
                // and all 4 rebind.
                notifyItemChanged(index) // 更新答案的状态图
            }

            studyView.binding.llFlipCardFront.isEnabled = false
            studyView.binding.cardFront.isEnabled = false

            // Answered is set for right and wrong picks alike; a null currentQA skips this and the
            // flags below.
            studyView.currentQA?.isAnswered = true
            if (item.is_right) {
                // Counts consecutive right answers, since a wrong answer resets it to 0; three
                // rights in a row show 3 in the popup.
                studyView.combos++
                // 修改题目的状态
                studyView.currentQA?.isAnsweredRight = true
                val successPopup =
                    WikiAnswerSuccessPopup(context, studyView.combos)
                successPopup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        // Waits 200 ms before showNextCard, then another 200 ms before re-enabling
                        // the front card.
                        ThreadUtils.postDelay(200) {
                            studyView.showNextCard()
                            ThreadUtils.postDelay(200) {
                                studyView.binding.llFlipCardFront.isEnabled = true
                                studyView.binding.cardFront.isEnabled = true
                            }
                        }
                    }
                }
                // The upload goes out right after the popup opens, not after it closes; a missing
                // history_id is sent as 0.
                successPopup.showPopupWindow()
                // 提交答案
                studyView.uploadResult(
                    studyView.currentQA?.qid,
                    studyView.currentQA?.history_id ?: 0,
                    true
                )

            } else {
                studyView.combos = 0
                // 修改题目的状态
                studyView.currentQA?.isAnsweredRight = false
                studyView.showCenterCardBolingAnimation()
                // 显示答错的动态效果
                ThreadUtils.postDelay(750) {
                    studyView.binding.tvStudyEnd.visible()
                    studyView.turn2Back() // 翻转到背面
                    ThreadUtils.postDelay(200) {
                        studyView.binding.llFlipCardFront.isEnabled = true
                        studyView.binding.cardFront.isEnabled = true
                    }
                }
                // 提交答案
                studyView.uploadResult(
                    studyView.currentQA?.qid,
                    studyView.currentQA?.history_id ?: 0,
                    false
                )
            }
        }
        // Options copy the recycler's enabled state, so the rebinds triggered by a tap render
        // every option disabled.
        tvResult.isEnabled = studyView.binding.frontResultRecycler.isEnabled

    }
}
