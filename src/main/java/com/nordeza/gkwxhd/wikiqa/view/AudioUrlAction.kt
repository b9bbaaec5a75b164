package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil

/**
 * Plays the given audio url while the back side is shown, otherwise stops playback.
 */
class AudioUrlAction(private val studyView: WikiStudyView) : (String) -> Unit {

    override fun invoke(url: String) {
        LogUtil.d("音频地址：url=> $url")
        // Plays only while the back side is showing; on the front, any playing audio is stopped
        // instead.
        if (!studyView.isFront) {
            // 当前是背面，自动播放解析
            // 开始解析的音频
            studyView.binding.gkaudio.setUp(url, "")
            studyView.binding.gkaudio.startVideo()
            // Other music is closed once the explanation starts, so the two don't play together.
            AudioUtils.closeMusics()
        } else {
            studyView.stopPlayAudio()
        }
    }
}
