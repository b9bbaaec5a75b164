/*
 * Binds a question's answer options into a list and handles the tap that answers the question.
 * convert styles each option from its isSelected and is_right flags and plays a one-time pulse on
 * a wrong pick. The click handler marks the tapped row selected in wikiRankView.resultList,
 * rebinds every row and records the result on currentQA. It then updates combos, uploads the
 * answer and, after 200 ms, shows the next card. State is shared through WikiRankView and the
 * items themselves, so a tap changes data that the following convert calls read.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper.clicks
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.roundview.XRoundTextView
import com.pichs.common.widget.utils.XColorHelper

class WikiResultAdapter(private val wikiRankView: WikiRankView, layoutResId: Int, data: ArrayList<WikiAnswerResult>) :
    BaseQuickAdapter<WikiAnswerResult, BaseViewHolder>(layoutResId, data) {
    /**
     * There are three looks. An unselected row gets one fill color and a hidden tag. A selected
     * right answer gets another color and the ok icon. A selected wrong answer gets a third color
     * and the error icon.
     */
    override fun convert(holder: BaseViewHolder, item: WikiAnswerResult) {
        val tvResult = holder.getView<XRoundTextView>(R.id.tv_result)
        val tvTag = holder.getView<ImageView>(R.id.iv_tag)
        // A null answer is shown as empty text.
        tvResult.text = item.answer?:""

        if (item.isSelected) { //被选中了
            if (item.is_right) {//答对
                tvTag.show()
                tvTag.setImageResource(R.drawable.ic_wiki_answer_ok)
                tvResult.setBackgroundGradient(
                    XColorHelper.parseColor("#FF0CBA81"),
                    XColorHelper.parseColor("#FF0CBA81"),
                    1
                )
            } else {// 答错
                tvTag.show()
                tvTag.setImageResource(R.drawable.ic_wiki_answer_error)
                tvResult.setBackgroundGradient(
                    XColorHelper.parseColor("#FFFF6D4D"),
                    XColorHelper.parseColor("#FFFF6D4D"),
                    1
                )
                //执行错误动画
                if (item.isShowErrorAnimation) {
                    // The flag is cleared before the pulse starts, so it plays once. Later rebinds
                    // of the same item, such as the notifyItemChanged calls after a tap, do not
                    // repeat it.
                    item.isShowErrorAnimation = false
                    // Both axes scale 1 → 0.9 → 1.1 → 1 over 200 ms at a linear rate, giving a
                    // quick shrink-then-grow pulse that ends at normal size.
                    val animator = ObjectAnimator.ofPropertyValuesHolder(
                        tvResult,
                        PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.1f, 1f),
                        PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.1f, 1f)
                    )
                    animator.interpolator = XInterpolators.linear
                    animator.duration = 200
                    animator.start()
                }

            }

        } else {
            tvTag.invisible()
            tvResult.setBackgroundGradient(
                XColorHelper.parseColor("#FF3AA6FA"),
                XColorHelper.parseColor("#FF3AA6FA"),
                1
            )
        }

        tvResult.clicks(false) {
            // Tapping a row that is already selected does nothing.
            if (item.isSelected) return@clicks

            // Each notifyItemChanged below rebinds a row, and convert copies this flag onto every
            // option. Disabling the recycler therefore locks all options against further taps.
            wikiRankView.binding.frontResultRecycler.isEnabled = false

            // Example: with three options and a tap on position 1, row 1 becomes selected and, if
            // wrong, is flagged for the pulse. Rows 0 and 2 become unselected, and all three rows
            // are rebound. The indices of resultList are used as adapter positions, so it must
            // hold the same items in the same order as the adapter data.
            wikiRankView.resultList.forEachIndexed { index, wikiAnswerResult ->
                if (index == holder.absoluteAdapterPosition) {
                    wikiAnswerResult.isSelected = true
                    //如果不对
                    if (!wikiAnswerResult.is_right) {
                        wikiAnswerResult.isShowErrorAnimation = true
                    }
                } else {
                    wikiAnswerResult.isSelected = false
                }
                notifyItemChanged(index)
            }
            wikiRankView.binding.llFlipCardFront.isEnabled = false
            wikiRankView.binding.cardFront.isEnabled = false
            //提交
            wikiRankView.currentQA?.isAnswered = true
            //判断对错
            val isRight = item.is_right
            if (isRight) {
                // A right answer adds one to combos, and a wrong one resets it to 0. For example,
                // three right answers in a row give 3, and a wrong answer after them gives 0.
                wikiRankView.combos++
                wikiRankView.currentQA?.isAnsweredRight = true
                //延迟后切换到下一张卡片
                ThreadUtils.postDelay(200) {
                    // The next card is shown 200 ms after the tap. Another 200 ms later, 400 ms
                    // after the tap, the front card and its flip layout are enabled again.
                    wikiRankView.showNextCard()
                    ThreadUtils.postDelay(200) {
                        wikiRankView.binding.llFlipCardFront.isEnabled = true
                        wikiRankView.binding.cardFront.isEnabled = true
                    }
                    // itemClick runs right after showNextCard, before the inner delayed re-enable.
                    wikiRankView.itemClick()
                }
                // The upload is sent at once, not after the delay. A null history_id is sent as 0,
                // while qid is passed as it is.
                wikiRankView.uploadResult(
                    wikiRankView.currentQA?.qid, wikiRankView.currentQA?.history_id ?: 0, true
                )
            } else {
                wikiRankView.combos = 0
                wikiRankView.currentQA?.isAnsweredRight = false
                //如果答错了先播放卡片动画
                wikiRankView.showCenterCardBolingAnimation()
                // A wrong answer plays showCenterCardBolingAnimation first, then follows the same
                // 200 ms and 400 ms timing as a right answer.
                ThreadUtils.postDelay(200) {
                    wikiRankView.showNextCard()

                    ThreadUtils.postDelay(200) {
                        wikiRankView.binding.llFlipCardFront.isEnabled = true
                        wikiRankView.binding.cardFront.isEnabled = true
                    }
                    wikiRankView.itemClick()
                }
                // This is the same upload as for a right answer, but with false as the result.
                wikiRankView.uploadResult(
                    wikiRankView.currentQA?.qid, wikiRankView.currentQA?.history_id ?: 0, false
                )
            }
        }
        // This runs on every bind, so options bound after a tap see the recycler disabled and stay
        // unclickable. Nothing in this adapter enables the recycler again.
        tvResult.isEnabled = wikiRankView.binding.frontResultRecycler.isEnabled
    }
}
