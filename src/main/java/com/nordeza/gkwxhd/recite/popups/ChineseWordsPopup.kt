/*
 * Shows a bottom sheet for one recited word: its pinyin, its score, a tone icon and a practice
 * button, all filled from the `ReciteWordsBean` it was built with. The `init` block sets the
 * layout, and the popup library then calls `onViewCreated`, which binds the views and wires the
 * two buttons. Tapping the practice button hands the word's index and bean to the registered
 * `OnPracticeClickListener` and closes the popup. Tapping the audio icon speaks the word through
 * `TTSHelper`, swapping between a loading drawable, a playing drawable and the static icon as the
 * speech callbacks arrive.
 */
package com.nordeza.gkwxhd.recite.popups

import android.app.Activity
import android.graphics.Color
import android.view.View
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
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * `index` and `wordsBean` are passed back unchanged to the practice listener.
 */
class ChineseWordsPopup(var activity: Activity, var index: Int, var wordsBean: ReciteWordsBean) :
    BasePopupWindow(
        activity
    ) {
    private lateinit var mTvScoreTail: TextView
    private lateinit var mLlScore: XRoundLinearLayout
    private lateinit var mTvToneTip: TextView
    private lateinit var mIvTone: ImageView
    private lateinit var mTvPinyinTip: TextView
    internal lateinit var mIvPlayAudio: ImageView
    private lateinit var mBtnStart: XCardButton

    private lateinit var mTvScore: TextView
    private lateinit var mTvPinyin: TextView
    private var onPracticeClickListener: OnPracticeClickListener? = null

    /**
     * Both drawables are created once in `initViews` and reused for every play.
     */
    internal lateinit var audioLoadingDrawable: AudioLoadingDrawable
    internal lateinit var audioPlayingDrawable: AudioPlayingDrawable

    /**
     * Fills every `lateinit` field, so nothing may touch those fields before `onViewCreated` has
     * run.
     */
    private fun initViews(view: View) {
        mTvScoreTail = view.findViewById(R.id.tv_score_tail)
        mLlScore = view.findViewById(R.id.ll_score)
        mTvToneTip = view.findViewById(R.id.tv_tone_tip)
        mIvTone = view.findViewById(R.id.iv_tone)
        mTvPinyinTip = view.findViewById(R.id.tv_pinyin_tip)
        mIvPlayAudio = view.findViewById(R.id.iv_play_audio)
        mBtnStart = view.findViewById(R.id.iv_start)
        mTvScore = view.findViewById(R.id.tv_score)
        mTvPinyin = view.findViewById(R.id.tv_pinyin)
        audioLoadingDrawable = AudioLoadingDrawable(activity)
        audioPlayingDrawable = AudioPlayingDrawable(activity)

    }

    /**
     * Setting the content view here makes the library inflate the layout and call `onViewCreated`
     * with it.
     */
    init {
        setContentView(R.layout.popups_chinese_poetry_words)
    }

    /**
     * Returns this so the call can be chained after construction; with no listener set, a tap only
     * dismisses the popup and plays the click sound.
     */
    fun setOnPracticeStarClickListener(listener: OnPracticeClickListener): ChineseWordsPopup {
        onPracticeClickListener = listener
        return this
    }

    override fun onViewCreated(contentView: View) {
        initViews(contentView)
        setBackgroundColor(Color.TRANSPARENT)
        isOutSideTouchable = true
        // Touches outside the popup do not close it; only the practice button dismisses it in this
        // code.
        setOutSideDismiss(false)
        mTvPinyin.text = wordsBean.pinyin
        // `toInt` truncates, so a score of 87.9 shows as "87".
        mTvScore.text = wordsBean.score.toInt().toString()
        mBtnStart.text = "练习(${wordsBean.content})"
        // Tones 1 to 4 pick an icon and 0 hides it while keeping its space; any other value leaves
        // the icon as the layout defines it.
        when (wordsBean.tone) {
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
            0 -> {
                mIvTone.visibility = View.INVISIBLE
            }
        }
        // `throttleFirst` lets the first tap through and drops further taps for one second, so one
        // burst of taps reports once.
        RxView.clicks(mBtnStart).throttleFirst(1, TimeUnit.SECONDS).subscribe(object :Consumer<Any>{
            override fun accept(o: Any?) {
                // The listener is notified before the dismissal starts.
                onPracticeClickListener?.onPractice(index,wordsBean)
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }

        })
        RxView.clicks(mIvPlayAudio).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The loading animation shows until the speech engine reports that it has started.
            mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
            audioLoadingDrawable.start()
            // Speaks the content followed by the pinyin and tone number in full-width parentheses;
            // the first lambda runs on completion, the second on start.
            TTSHelper.playTextOnTTSBeize(
                activity,
                wordsBean.content + "（" + wordsBean.pinyin + PoetryUtils.getToneNumber(wordsBean.tone) + "）",
                {
                    //完成
                    audioPlayingDrawable.stop()
                    // Restores the static icon once speech ends.
                    mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                },
                {
                    //开始
                    audioLoadingDrawable.stop()
                    // The playing animation replaces the loader for as long as speech runs.
                    mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                    audioPlayingDrawable.start()
                }
            )
            ClickHelper.clickPlayer.playWithSoundPool()
        }


    }

    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
    }

    /**
     * Slides the sheet up from the bottom edge; the dismiss animation mirrors it downward.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }
}
