/*
 * Receives the player's state changes for the word screen. Completion resets playback through
 * stopPlaying. Preparation for original sound or replay reads the clip duration and starts
 * progress updates on the UI thread. Error, pause and playing states are only logged or ignored.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.utls.LogUtil
import kotlinx.android.synthetic.main.activity_english_hear_word_result.*

class TingxieListenerImpl(val activity : EnglishHearWordResultActivity) : EngJzvdStd.TingxieListener {
    override fun onStateAutoComplete() {
        LogUtil.e("setOnCompletionListener")
        activity.stopPlaying()
    }

    override fun onError() {
        LogUtil.e("setOnErrorListener")
    }

    override fun onStatePause() {
    }

    override fun onStatePlaying() {
    }

    override fun onStatePreparing() {
        LogUtil.e("setOnPreparedListener")
        // Type 0 is recording, which has its own timer, so the player's duration is not applied to
        // it.
        if (activity.type == 1 || activity.type == 2){
            activity.playLength = activity.engJzvdStd.duration.toInt()
            activity.runOnUiThread(PreparingRunnable(this))
        }
    }

    override fun onStateError() {
    }
}
