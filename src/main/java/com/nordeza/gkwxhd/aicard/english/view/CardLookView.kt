/*
 * Shows one English word card with its title, phonetics and Chinese meaning, lets the learner
 * answer know or don't know, and plays the word's English audio through an embedded player.
 * refreshData resets the answer and play state, then refreshView fills the texts and either
 * auto-plays a fresh card once or locks an answered card's buttons. Answer taps and the audio
 * button set playTimes and call playAudio, and the player's onComplete decrements playTimes and
 * replays until it reaches zero. When the run ends after an answer tap, the result goes to the
 * registered callback. With isSmallCard set, no audio is played or stopped and onSlideIn does
 * nothing.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.jzvd.JzvdStd
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.player.OnAudioPlayListener
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardLookBinding
import com.nordeza.gkwxhd.wikiqa.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.wikiqa.drawable.AudioPlayingDrawable
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GsonUtils
import java.util.concurrent.TimeUnit

class CardLookView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mData: AICardResult? = null
    /**
     * Set by the player's onPlaying and cleared on error, completion or stop; the audio button
     * uses it to choose between stopping and playing.
     */
    private var isPlaying: Boolean = false
    /**
     * True only after an answer tap in this view; refreshData clears it, so a card loaded as
     * already answered never fires the result callback.
     */
    private var isComplete: Boolean = false
    /**
     * Plays left in the current run: 1 for a know answer or a fresh card, 3 for don't know.
     */
    private var playTimes: Int = 0
    private var callback: OnAICardResultCallBack? = null
    private val binding: WikiViewCardLookBinding
    private var audioPlayDrawable: AudioPlayingDrawable? = null
    private var audioLoadingDrawable: AudioLoadingDrawable? = null
    private var isSmallCard = false

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = WikiViewCardLookBinding.inflate(layoutInflater, this, true)
        playTimes = 1

        audioPlayDrawable = AudioPlayingDrawable(context)
        audioLoadingDrawable = AudioLoadingDrawable(context)

        initView()
        initListener()
    }

    /**
     * Call before refreshData, since the first refresh may auto-play audio and playAudio reads
     * this flag.
     */
    fun initCardInfo(isSmallCard: Boolean = false) {
        this.isSmallCard = isSmallCard
    }

    private fun initView() {
        binding.gkaudio.setOnAudioPlayListener(object : OnAudioPlayListener {
            override fun onPause() {
                super.onPause()
            }

            override fun onPlaying() {
                isPlaying = true
                audioLoadingDrawable?.stop()
                binding.ivAudio.setImageDrawable(audioPlayDrawable)
                audioPlayDrawable?.start()
            }

            override fun onComplete() {
                // Example: after don't know it is 3, so the ends at 2 and 1 restart playback and
                // the third reaches 0 and ends the run.
                playTimes--
                if (playTimes > 0) {
                    playAudio()
                } else {
                    //播放完毕
                    isPlaying = false
                    // This also restores the static icon and puts playTimes back to 1.
                    stopPlayAudio()
                    if (isComplete) {
                        //已作答：播放完后回调结果
                        callback?.onComplete(
                            CardCallBackResult(
                                mData?.cardType ?: "",
                                mData?.isAnsweredRight ?: false,
                                if (mData?.isAnsweredRight == true) 1 else 0
                            )
                        )
                    }
                }
            }

            override fun onError() {
                isPlaying = false
            }

        })
    }

    /**
     * 开始播放音频
     */
    private fun playAudio() {
        // A small card plays nothing and so never reports a result either.
        if (isSmallCard) {
            return
        }
        // Without audio onComplete never runs, so an answered card reports its result here at
        // once.
        if (mData?.word?.audio_en == null) {
            if (isComplete) {
                //无音频：直接回调结果
                callback?.onComplete(
                    CardCallBackResult(
                        mData?.cardType ?: "",
                        mData?.isAnsweredRight ?: false,
                        if (mData?.isAnsweredRight == true) 1 else 0
                    )
                )
            }
            return
        }
        binding.ivAudio.setImageDrawable(audioLoadingDrawable)
        audioLoadingDrawable?.start()
        // mData is non-null here because the audio_en check above returns otherwise.
        binding.gkaudio.setUp(mData!!.word?.audio_en, "")
        binding.gkaudio.startVideo()
    }

    /**
     * 停止播放
     */
    private fun stopPlayAudio() {
        if (isSmallCard) {
            return
        }
        // These calls stop other audio and release every player, not only this card's.
        AudioUtils.closeMusics()
        JzvdStd.releaseAllVideos()
        audioPlayDrawable?.stop()
        audioLoadingDrawable?.stop()
        binding.ivAudio.setImageResource(R.drawable.ic_wiki_audio_icon2)
        isPlaying = false
        // Reset to 1 so a later tap on the audio button plays the word once.
        playTimes = 1
    }

    fun setOnCardStudyCallback(callback: OnAICardResultCallBack?) {
        this.callback = callback
    }

    fun refreshData(data: AICardResult?) {
        mData = data
        isComplete = false
        isPlaying = false
        playTimes = 1
        // Logs the whole card as JSON on every refresh.
        LogUtil.d("学习卡： LookCard: data:" + GsonUtils.toJson(data))
        if (mData != null) {
            refreshView()
        } else {
            resetData()
        }
    }

    private fun resetData() {

    }

    private fun refreshView() {
        if (mData == null) return

        val word = mData?.word
        if (word != null) {
            binding.tvTitle.text = word.word ?: ""

            // Joins the British and US phonetics with tabs only when both exist, e.g. 英式:[a] then
            // 美式:[b]; with only the US one there is no leading separator.
            val sb = StringBuffer()
            if (!TextUtils.isEmpty(word.tone_en)) {
                sb.append("英式:[").append(word.tone_en).append("]")
            }
            if (!TextUtils.isEmpty(word.tone_us)) {
                if (sb.isNotEmpty()) {
                    sb.append("\t\t")
                }
                sb.append("美式:[").append(word.tone_us).append("]")
            }
            binding.tvPinyin.text = sb.toString()
            binding.tvMeaning.text = word.chinese.toString()
        }
        LogUtil.d("为啥点不动了啊：isSmallCard: ${isSmallCard} isAnswered：${mData?.isAnswered}")
        // An answered card keeps its recorded answer visible but takes no new one.
        if (mData!!.isAnswered) {
            onQuestAnswered()
        } else {
            onQuestNotAnswered()
        }

    }

    private fun initListener() {
        FastClickHelper.clicks(binding.ivKnow) {
            // The answer is written into the shared data object, so a later refresh of the same
            // object shows it as answered.
            mData?.isAnswered = true
            mData?.isAnsweredRight = true
            playTimes = 1
            isComplete = true
            binding.ivDontKnow.gone()
            binding.tvDontKnow.gone()
            playAudio()
        }
        FastClickHelper.clicks(binding.ivDontKnow) {
            mData?.isAnswered = true
            mData?.isAnsweredRight = false
            isComplete = true
            //答错时播放三遍
            playTimes = 3
            binding.ivKnow.gone()
            binding.tvKnow.gone()

            playAudio()
        }
        // throttleFirst drops repeat taps within one second of the last accepted one.
        RxView.clicks(binding.llAudio)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (isPlaying) {
                    playTimes = 0
                    stopPlayAudio()
                } else {
                    playAudio()
                }
                // The click sound plays on every accepted tap, whichever branch ran.
                ClickHelper.clickPlayer.playWithSoundPool()

            }
    }

    private fun onQuestNotAnswered() {
        //没有作答
        binding.ivDontKnow.isEnabled = true
        binding.ivKnow.isEnabled = true
        binding.ivDontKnow.show()
        binding.tvDontKnow.show()
        binding.ivKnow.show()
        binding.tvKnow.show()
        // A fresh card auto-plays its word once, only when English audio exists.
        if (mData != null && mData?.word?.audio_en != null) {
            playTimes = 1
            playAudio()
        }
    }

    private fun onQuestAnswered() {
        //已经作答了
        binding.ivDontKnow.isEnabled = false
        binding.ivKnow.isEnabled = false
        // Zero means no replays are queued for an answered card.
        playTimes = 0
        // Only the button matching the recorded answer stays visible.
        if (mData != null && mData!!.isAnsweredRight) {
            binding.ivDontKnow.gone()
            binding.tvDontKnow.gone()
            binding.ivKnow.show()
            binding.tvKnow.show()
        } else {
            binding.ivDontKnow.show()
            binding.tvDontKnow.show()
            binding.ivKnow.gone()
            binding.tvKnow.gone()
        }
    }

    /**
     * Called when the card slides into view; shows a 1-based index and stops any playing audio,
     * e.g. index 0 shows 1.
     */
    fun onSlideIn(index: Int) {
        if (isSmallCard) {
            return
        }
        binding.tvCardIndex.text = "${index + 1}"
        stopPlayAudio()
    }
}
