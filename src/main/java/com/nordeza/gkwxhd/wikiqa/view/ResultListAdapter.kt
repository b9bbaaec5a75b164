/*
 * Binds one answer choice of a quiz card and handles a tap on it. convert colours each row from
 * its item's state: unselected rows are blue with the tag hidden, a selected right answer is green
 * with a tick, and a selected wrong answer is orange-red with an error icon and a one-time pulse
 * animation. A tap marks only the tapped row as selected in wikiPVPView.resultList, rebinds every
 * row, locks the card and updates combos and the current question. A right answer then shows a
 * success popup and moves to the next card when it closes; a wrong one flips the card to its back.
 * Both report the result through uploadResult.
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

class ResultListAdapter(
        val wikiPVPView: WikiPVPView,
        layoutResId: Int,
        data: ArrayList<WikiAnswerResult>
) : BaseQuickAdapter<WikiAnswerResult, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: WikiAnswerResult) {
        val tvResult: XRoundTextView = holder.getView(R.id.tv_result)
        val ivTag = holder.getView<ImageView>(R.id.iv_tag)
        tvResult.text = item.answer ?: ""
        if (item.isSelected) {
            if (item.is_right) {
                show(ivTag)
                ivTag.setImageResource(R.drawable.ic_wiki_answer_ok)
                tvResult.setBackgroundGradient(
                        XColorHelper.parseColor("#FF0CBA81"),
                        XColorHelper.parseColor("#FF0CBA81"), 1
                )
            } else {
                show(ivTag)
                ivTag.setImageResource(R.drawable.ic_wiki_answer_error)
                tvResult.setBackgroundGradient(
                        XColorHelper.parseColor("#FFFF6D4D"),
                        XColorHelper.parseColor("#FFFF6D4D"),
                        1
                )
                // The flag is cleared before the animation starts, so the pulse plays once per
                // wrong tap. Later rebinds of this row show the colours without replaying it.
                if (item.isShowErrorAnimation) {
                    item.isShowErrorAnimation = false
                    // Keyframes 1 → 0.9 → 1.1 → 1 over 200 ms with linear timing give about 67 ms
                    // per step.
                    val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.9f, 1.1f, 1f)
                    val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.9f, 1.1f, 1f)
                    ObjectAnimator.ofPropertyValuesHolder(tvResult, scaleX, scaleY).apply {
                        interpolator = XInterpolators.linear
                        duration = 200
                        start()
                    }
                }
            }
        } else {
            invisible(ivTag)
            tvResult.setBackgroundGradient(
                    XColorHelper.parseColor("#FF3AA6FA"),
                    XColorHelper.parseColor("#FF3AA6FA"), 1
            )
        }

        //设置点击事件和是否可点击
        ClickHelper.clicks(tvResult, false) {
            // A row that is already chosen ignores further taps.
            if (item.isSelected) return@clicks
            //点击停止播放音频
            wikiPVPView.stopPlayAudio()
            //断网时提示
            if (!NetWorkUtils.isOnline(wikiPVPView.activity)) {
                toast(
                    wikiPVPView.context,
                    "网络断开了呢，请连接网络后再玩吧！"
                )
                return@clicks
            }
            // The recycler is disabled before the rows are rebound because each rebind copies this
            // flag into tvResult.isEnabled. The rebound rows therefore come back unclickable.
            wikiPVPView.binding.frontResultRecycler.isEnabled = false
            // The tapped row is found by comparing each index with holder.absoluteAdapterPosition,
            // read at tap time.
            wikiPVPView.resultList.forEachIndexed { index, wikiAnswerResult ->
                if (index == holder.absoluteAdapterPosition) {
                    wikiAnswerResult.isSelected = true
                    if (!wikiAnswerResult.is_right) {
                        // Only a wrong choice gets the animation flag, and convert consumes it on
                        // the next bind.
                        wikiAnswerResult.isShowErrorAnimation = true
                    }
                } else {
                    wikiAnswerResult.isSelected = false
                }
                notifyItemChanged(index)
            }
            wikiPVPView.binding.llFlipCardFront.isEnabled = false
            wikiPVPView.binding.cardFront.isEnabled = false
            // If currentQA is null, these safe calls are skipped and uploadResult receives a null
            // qid and history_id 0.
            wikiPVPView.currentQA?.isAnswered = true
            if (item.is_right) {
                //答对了
                wikiPVPView.combos += 1
                wikiPVPView.currentQA?.isAnsweredRight = true
                //弹出正确弹窗
                val popup = WikiAnswerSuccessPopup(context, wikiPVPView.combos)
                // After the popup closes, the next card appears 200 ms later and the card front
                // unlocks 200 ms after that, 400 ms in all.
                popup.onDismissListener = object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        ThreadUtils.postDelay(200) {
                            wikiPVPView.showNextCard()
                            ThreadUtils.postDelay(200) {
                                wikiPVPView.binding.llFlipCardFront.isEnabled = true
                                wikiPVPView.binding.cardFront.isEnabled = true
                            }
                        }
                    }

                }
                popup.showPopupWindow()
                //上传正确记录
                wikiPVPView.uploadResult(wikiPVPView.currentQA?.qid, wikiPVPView.currentQA?.history_id ?: 0, true)
            } else {
                //连击清空
                wikiPVPView.combos = 0
                wikiPVPView.currentQA?.isAnsweredRight = false
                wikiPVPView.showCenterCardBolingAnimation()
                // The 750 ms delay lets the wrong answer's colours and the card animation show
                // before the end text appears and the card turns. The card front unlocks 200 ms
                // later, 950 ms after the tap.
                ThreadUtils.postDelay(750) {
                    visible(wikiPVPView.binding.tvStudyEnd)
                    wikiPVPView.turn2Back()
                    ThreadUtils.postDelay(200) {
                        wikiPVPView.binding.llFlipCardFront.isEnabled = true
                        wikiPVPView.binding.cardFront.isEnabled = true
                    }
                }
                wikiPVPView.uploadResult(wikiPVPView.currentQA?.qid, wikiPVPView.currentQA?.history_id ?: 0, false)
            }

        }
        // Copies the recycler's enabled state into each bound row, so rows stay locked while the
        // recycler is disabled.
        tvResult.isEnabled = wikiPVPView.binding.frontResultRecycler.isEnabled
    }
}
