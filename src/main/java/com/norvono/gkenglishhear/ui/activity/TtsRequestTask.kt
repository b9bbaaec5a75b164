/*
 * Shows loading, derives bytes from the text with TprUtil.to, then requests the TTS URL for that
 * text and lets TtsAudioCallback handle the result.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.TprUtil

class TtsRequestTask(val activity: EnglishHearSentenceActivity, private val text: String) :
    Runnable {
    override fun run() {
        activity.showLazyLoading()

        val shaBytes = TprUtil.to(text)
        //播放原文
        MainVM.requestTTsUrl(text, shaBytes, TtsAudioCallback(this))
    }

}
