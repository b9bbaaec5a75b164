/*
 * A popup anchored to the bottom of the screen shows a text and reads it aloud through TTSHelper
 * as soon as its views are created. The isPlaying flag links the play button, the two speech
 * callbacks and dismissal. While speech runs, outside taps cannot close the popup, and the button
 * shows a loading animation and then a playing one. Tapping the button stops speech or starts it
 * again, and dismissing always stops it. The popup slides in from the bottom and out to the
 * bottom.
 */
package com.nordeza.gkwxhd.recite.popups

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.view.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.recite.view.drawable.AudioPlayingDrawable
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ChineseNotesPopup(var activity: Activity, var content: String) : BasePopupWindow(activity) {

    private lateinit var mTvContent: TextView
    private lateinit var mIvPlayAudio: ImageView
    private lateinit var mIvClose: ImageView
    private lateinit var mTvLoading: TextView
    private lateinit var audioPlayingDrawable: AudioPlayingDrawable
    private lateinit var audioLoadingDrawable: AudioLoadingDrawable
    /**
     * Set to true by play(). Cleared by the first speech callback or by a stop tap. The second
     * callback reads it, so a stop that comes first keeps the stopped look.
     */
    private var isPlaying = false

    init {
        setContentView(R.layout.popups_chinese_poetry_notes)
    }

    private fun initViews(view: View) {
        mTvContent = view.findViewById(R.id.tv_content)
        mIvPlayAudio = view.findViewById(R.id.iv_play_audio)
        mIvClose = view.findViewById(R.id.iv_close)
        mTvLoading = view.findViewById(R.id.tv_loading)
    }

    override fun onViewCreated(contentView: View) {
        initViews(contentView)
        popupGravity = Gravity.BOTTOM
        audioPlayingDrawable = AudioPlayingDrawable(activity)
        audioLoadingDrawable = AudioLoadingDrawable(activity)

        //加载词语
        mTvContent.text = content
        mTvLoading.visibility = View.GONE
        // throttleFirst drops any further taps within one second of the first, so fast double taps
        // cannot start and stop speech together.
        RxView.clicks(mIvPlayAudio).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (isPlaying) {
                TTSHelper.closeMusic()
                isPlaying = false
                // Lets outside taps close the popup again, which play() had turned off.
                setOutSideDismiss(true)
                audioLoadingDrawable.stop()
                mTvLoading.visibility = View.GONE
                audioPlayingDrawable.stop()
                mIvPlayAudio.setImageResource(R.drawable.chinese_audio_icon_anim_2)
            } else {
                play()
            }
            // The click sound plays after both stop and start.
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(mIvClose).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Speech starts by itself each time the content view is built.
        play()
    }

    private fun play() {
        mTvLoading.visibility = View.VISIBLE
        mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
        audioLoadingDrawable.start()
        // Outside taps cannot close the popup while speech is loading or playing.
        setOutSideDismiss(false)
        isPlaying = true
        TTSHelper.playTextOnTTSBeize(activity, content, {
            isPlaying = false
            setOutSideDismiss(true)
            audioPlayingDrawable.stop()
            mIvPlayAudio.setImageResource(R.drawable.chinese_audio_icon_anim_2)
        }, {
            // If the user already stopped, the icon and loading label stay as the stop branch left
            // them.
            if (isPlaying) {
                audioLoadingDrawable.stop()
                mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                audioPlayingDrawable.start()
                mTvLoading.visibility = View.GONE
            }

        })
    }

    override fun dismiss() {
        // Every way of closing the popup, including the close button, goes through here and
        // silences speech.
        TTSHelper.closeMusic()
        audioPlayingDrawable.stop()
        mIvPlayAudio.setImageResource(R.drawable.chinese_audio_icon_anim_2)
        super.dismiss()
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }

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
