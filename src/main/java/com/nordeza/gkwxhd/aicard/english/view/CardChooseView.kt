/*
 * Renders a single-choice word question with a title, a lettered option list in a RecyclerView,
 * and an English audio clip that plays when an unanswered card is shown. refreshData copies the
 * word's right and user choices into fields, refills the shared resultList and redraws. Tapping an
 * option marks the shared AICardResult as answered, recolors every row and reports a
 * CardCallBackResult 200 ms later. isSmallCard, set through initCardInfo, turns off answering,
 * audio and the index label.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JzvdStd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardChooseBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.roundview.XRoundConstraintLayout
import com.pichs.common.widget.utils.XDisplayHelper
import java.util.concurrent.TimeUnit

class CardChooseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shared with the adapter: convert reads isAnswered from it, and a tap writes the answer back
     * into it and its word.
     */
    internal var mData: AICardResult? = null
    internal var callback: OnAICardResultCallBack? = null
    /**
     * Handed to the adapter once, then cleared and refilled in place, so the adapter keeps reading
     * the same list.
     */
    private val resultList = ArrayList<String>()
    /**
     * Option indexes, with -1 meaning none. Both are loaded from the word in refreshView and
     * compared against row positions in convert.
     */
    internal var userChoice = -1
    internal var rightChoice = -1
    private lateinit var binding: WikiViewCardChooseBinding
    /**
     * Set this through initCardInfo before the first refreshData, because refreshView, onSlideIn
     * and the tap handler all read it.
     */
    internal var isSmallCard = false

    init {
        binding = WikiViewCardChooseBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    fun initCardInfo(isSmallCard: Boolean = false) {
        this.isSmallCard = isSmallCard
    }

    private fun initViews() {
        binding.cardRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.cardRecyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_ai_english_choose_list,
            resultList
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val card = holder.getView<XRoundConstraintLayout>(R.id.cl_root)
                val tv = holder.getView<TextView>(R.id.tv_content)
                val iv = holder.getView<ImageView>(R.id.iv_checked)
                // The letter comes from the row position, so row 0 reads "A. item". Rows past the
                // fourth get an empty letter before the dot.
                tv.text = "${number2English(holder.absoluteAdapterPosition)}. $item"

                if (mData != null && mData!!.isAnswered) {
                    //已经回答，背景按照对错来显示
                    if (userChoice == rightChoice) {
                        //答对了
                        if (holder.absoluteAdapterPosition == userChoice) {
                            card.setBackgroundGradientColors(
                                intArrayOf(
                                    Color.parseColor("#FF0CBA81"),
                                    Color.parseColor("#FF0CBA81")
                                ),
                                1
                            )
                            card.borderColor = Color.parseColor("#FFFFFF")
                            card.setBorderWidth(
                                XDisplayHelper.dp2px(context, 1f))
                            iv.setImageResource(R.drawable.ic_wiki_item_right)
                            iv.show()
                        } else {
                            card.setBackgroundGradientColors(
                                intArrayOf(
                                    Color.parseColor("#FF046957"),
                                    Color.parseColor("#FF046957")
                                ),
                                1
                            )
                            card.borderColor = Color.parseColor("#FF046957")
                            card.setBorderWidth(
                                XDisplayHelper.dp2px(context, 1f))
                            iv.gone()
                        }
                    } else {
                        //答错了
                        if (holder.absoluteAdapterPosition == userChoice) {
                            card.setBackgroundGradientColors(
                                intArrayOf(
                                    Color.parseColor("#FFFF6D4D"),
                                    Color.parseColor("#FFFF6D4D")
                                ),
                                1
                            )
                            card.borderColor = Color.parseColor("#FFFFFF")
                            card.setBorderWidth(
                                XDisplayHelper.dp2px(context, 1f))
                            iv.setImageResource(R.drawable.ic_wiki_item_wrong)
                            iv.show()
                        } else if (holder.absoluteAdapterPosition == rightChoice) {
                            card.setBackgroundGradientColors(
                                intArrayOf(
                                    Color.parseColor("#FF046957"),
                                    Color.parseColor("#FF046957")
                                ),
                                1
                            )

                            card.borderColor = Color.parseColor("#FFFED163")
                            card.setBorderWidth(
                                XDisplayHelper.dp2px(context, 1f))
                            iv.gone()
                        } else {
                            card.setBackgroundGradientColors(
                                intArrayOf(
                                    Color.parseColor("#FF046957"),
                                    Color.parseColor("#FF046957")
                                ),
                                1
                            )

                            card.borderColor = Color.parseColor("#FF046957")
                            card.setBorderWidth(
                                XDisplayHelper.dp2px(context, 1f))
                            iv.gone()
                        }
                    }
                } else {
                    //未回答
                    card.setBackgroundGradientColors(
                        intArrayOf(Color.parseColor("#FF046957"), Color.parseColor("#FF046957")),
                        1
                    )
                    card.borderColor = Color.parseColor("#FF046957")
                    card.setBorderWidth(
                        XDisplayHelper.dp2px(context, 1f))
                    iv.gone()
                }
                // throttleFirst drops further taps on the same row within one second of the first
                // tap, and this also limits repeated click sounds.
                RxView.clicks(card)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        // Small cards never record an answer, but the click sound below still
                        // plays for them.
                        if (isSmallCard.not()) {
                            if (mData != null && mData!!.isAnswered) {
                                LogUtil.d("回答过了，不能重新回答了。")
                            } else {
                                // The answer is stored in mData and its word, so a later
                                // refreshData with the same object restores userChoice and the
                                // coloring.
                                mData?.isAnswered = true
                                userChoice = holder.absoluteAdapterPosition
                                mData?.word?.userChoice = userChoice
                                mData?.isAnsweredRight = (userChoice == rightChoice)
                                // Every row is rebound, not only the tapped one, because on a
                                // wrong choice the right answer's row changes its border too.
                                notifyDataSetChanged()
                                // The callback fires after the redraw. score is 1 for a right
                                // answer and 0 otherwise; a null mData gives an empty cardType and
                                // isRight false.
                                ThreadUtils.postDelay(200) {
                                    callback?.onComplete(
                                        CardCallBackResult(
                                            cardType = mData?.cardType ?: "",
                                            isRight = mData?.isAnsweredRight ?: false,
                                            score = if (mData?.isAnsweredRight == true) 1 else 0,
                                            choice = userChoice
                                        )
                                    )
                                }
                            }
                        }
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
            }

        }
    }

    fun setOnCardStudyCallback(c: OnAICardResultCallBack?) {
        callback = c
    }

    /**
     * A null card goes to resetData and leaves the fields and rows as they were.
     */
    fun refreshData(data: AICardResult?) {
        mData = data
        if (data != null) {
            refreshView()
        } else {
            resetData()
        }
    }

    private fun resetData() {

    }

    private fun refreshView() {
        // Audio from the previous card is stopped before onQuestNotAnswered can start this card's
        // clip.
        stopPlayAudio()
        val data = mData ?: return
        // With no word, the title, choices and list keep their old values, but the answered or
        // unanswered step below still runs.
        data.word?.let {
            binding.tvTitle.text = it.word.toString()
            resultList.clear()
            rightChoice = it.rightChoice
            userChoice = it.userChoice
            val cc = it.choiceList
            if (cc != null && cc.isNotEmpty()) {
                resultList.addAll(cc)
                binding.cardRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
        if (isSmallCard) {
        } else {
            if (data.isAnswered) {
                onQuestAnswered()
            } else {
                onQuestNotAnswered()
            }
        }
    }

    private fun onQuestNotAnswered() {
        if (isSmallCard) {
        } else {
            // Only plays when the word has audio_en, and the clip starts again on every refresh of
            // an unanswered card.
            mData?.word?.audio_en?.let {
                //播放英文单词音频
                binding.gkaudio.setUp(it, "")
                binding.gkaudio.startVideo()
            }
        }
    }

    private fun onQuestAnswered() {
    }

    /**
     * index is zero-based and the label shows index + 1, so the first card reads 1.
     */
    fun onSlideIn(index: Int) {
        if (isSmallCard) {
        } else {
            binding.tvCardIndex.text = (index + 1).toString()
            stopPlayAudio()
        }
    }

    private fun stopPlayAudio() {
        if (isSmallCard) {
        } else {
            // Both calls go through static methods rather than through this card's gkaudio view.
            AudioUtils.closeMusics()
            JzvdStd.releaseAllVideos()
        }
    }

    /**
     * Maps positions 0 to 3 onto A to D. Any other value, including -1, gives an empty string.
     */
    internal fun number2English(number: Int): String {
        return when (number) {
            0 -> "A"
            1 -> "B"
            2 -> "C"
            3 -> "D"
            else -> ""
        }
    }
}
