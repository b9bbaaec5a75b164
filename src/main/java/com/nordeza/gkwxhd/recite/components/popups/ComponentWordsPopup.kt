/*
 * Builds a speech-bubble popup for one word of a poem. It shows the word's pinyin, tone icon and
 * score, a button to practise the word, and an icon that speaks the word through TTS.
 * onViewCreated looks up the views first, then fills them from wordsBean and wires two click
 * handlers, each throttled to one tap per second. After the popup is shown, a gravity check
 * decides whether it sits below the anchor; in that case the background is flipped and the score
 * block is shifted. The show and dismiss animations take their slide direction from the same
 * check.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.utils.PoetryUtils
import com.nordeza.gkwxhd.recite.view.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.recite.view.drawable.AudioPlayingDrawable
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.cardview.XCardButton
import com.pichs.common.widget.roundview.XRoundLinearLayout
import com.pichs.common.widget.utils.XDisplayHelper

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 *
 *@describe ：  诗词词语气泡弹窗
 *
 */
class ComponentWordsPopup(
    var activity: Activity,
    var index: Int,
    var wordsBean: ReciteWordsBean
) : BasePopupWindow(activity) {

    private lateinit var mLlScore: XRoundLinearLayout

    private lateinit var mTvToneTip: TextView
    private lateinit var mIvTone: ImageView
    private lateinit var mTvPinyinTip: TextView
    private lateinit var mIvPlayAudio: ImageView
    private lateinit var mTvPinyin: TextView
    private lateinit var mTvScore: TextView
    private lateinit var mTvScoreTail: TextView
    private lateinit var mBtnStart: XCardButton
    private lateinit var viewBg: View
    /**
     * When this is null, a practice tap only dismisses the popup and plays the click sound.
     */
    private var listener: OnPracticeClickListener? = null

    /**
     * Both drawables are created in initViews and are swapped into the audio icon while speech
     * loads and then plays.
     */
    lateinit var audioLoadingDrawable: AudioLoadingDrawable
    lateinit var audioPlayingDrawable: AudioPlayingDrawable



    /**
     * 设置点击事件
     */
    fun setOnPracticeStarClickListener(listener: OnPracticeClickListener): ComponentWordsPopup {
        this.listener = listener
        return this
    }

    init {
        setContentView(R.layout.popups_chinese_poetry_words)
    }

    private fun initViews(view: View) {
        mTvScoreTail = view.findViewById(R.id.tv_score_tail)
        mLlScore = view.findViewById(R.id.ll_score)

        mTvToneTip = view.findViewById(R.id.tv_tone_tip)
        viewBg = view.findViewById(R.id.view_bg)
        mIvTone = view.findViewById(R.id.iv_tone)
        mTvPinyinTip = view.findViewById(R.id.tv_pinyin_tip)
        mIvPlayAudio = view.findViewById(R.id.iv_play_audio)
        mBtnStart = view.findViewById(R.id.iv_start)
        mTvScore = view.findViewById(R.id.tv_score)
        mTvPinyin = view.findViewById(R.id.tv_pinyin)

        audioLoadingDrawable=AudioLoadingDrawable(activity)
        audioPlayingDrawable=AudioPlayingDrawable(activity)
    }

    override fun onViewCreated(contentView: View) {
        // Every lateinit view is assigned in initViews, so it must run before any of them is used
        // below.
        initViews(contentView)
        // 设置背景颜色
        setBackgroundColor(Color.TRANSPARENT)
        // 外部可触摸，点击外部不消失
        setOutSideTouchable(true)
        setOutSideDismiss(false)

        mTvPinyin.text = wordsBean.pinyin
        // If score has a fraction, toInt drops it, so 87.9 shows as 87.
        mTvScore.text = wordsBean.score.toInt().toString()
        mBtnStart.text = "练习(${wordsBean.content})"

        // Tone 0 uses INVISIBLE, so the icon keeps its space in the layout; any value outside 0 to
        // 4 leaves the icon as the layout declares it.
        when (wordsBean.tone) {
            0 -> {
                mIvTone.visibility = View.INVISIBLE
            }
            1 -> {
                mIvTone.visibility = View.VISIBLE
                mIvTone.setImageResource(R.mipmap.chinese_tone_1)
            }
            2 -> {
                mIvTone.visibility = View.VISIBLE
                mIvTone.setImageResource(R.mipmap.chinese_tone_2)
            }
            3 -> {
                mIvTone.visibility = View.VISIBLE
                mIvTone.setImageResource(R.mipmap.chinese_tone_3)
            }
            4 -> {
                mIvTone.visibility = View.VISIBLE
                mIvTone.setImageResource(R.mipmap.chinese_tone_4)
            }
        }

        // throttleFirst passes the first tap and ignores further taps for one second; the listener
        // runs before the popup is dismissed.
        RxView.clicks(mBtnStart).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (listener != null) {
                listener?.onPractice(index, wordsBean)
            }

            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(mIvPlayAudio).throttleFirst(1, TimeUnit.SECONDS).subscribe {

            mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
            audioLoadingDrawable.start()
            // Speaks the word, then its pinyin and the result of PoetryUtils.getToneNumber inside
            // full-width brackets. The second callback replaces the loading animation with the
            // playing one, and the first stops that animation and restores the static icon.
            TTSHelper.playTextOnTTSBeize(activity,
                wordsBean.content + "（" + wordsBean.pinyin + PoetryUtils.getToneNumber(wordsBean.tone) + "）",{
                    // 播放完毕结束播放动画
                    audioPlayingDrawable.stop()
                    mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                },{
                    audioLoadingDrawable.stop()
                    mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                    audioPlayingDrawable.start()
                })
            ClickHelper.clickPlayer.playWithSoundPool()

        }
    }

    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
        setOffsetY(0)

        // The infix and binds tighter than ==, so the gravity is masked before the comparison.
        // BOTTOM or CENTER_HORIZONTAL (0x51) masked with 0x50 gives 0x50 and matches, while TOP
        // (0x30) gives 0x10 and does not. On a match the popup is below the anchor, so the
        // background is turned over and the score block moves down by a 25dp top margin.
        if (popupGravity and Gravity.BOTTOM == Gravity.BOTTOM) {
            viewBg.setRotation(180f)
            val params = mLlScore.getLayoutParams() as ViewGroup.MarginLayoutParams
            params.topMargin = XDisplayHelper.dp2px(getContext(), 25f)
            mLlScore.setLayoutParams(params)
        }
    }

    /**
     * 显示动画
     */
    override fun onCreateShowAnimation(): Animation {
        // Below the anchor the popup slides in from the top, otherwise from the bottom.
        return if (popupGravity and Gravity.BOTTOM == Gravity.BOTTOM) {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
        } else {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // The popup leaves toward the side it entered from, using the same gravity check as the
        // show animation.
        return if (popupGravity and Gravity.BOTTOM == Gravity.BOTTOM) {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
        } else {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
        }
    }

}
