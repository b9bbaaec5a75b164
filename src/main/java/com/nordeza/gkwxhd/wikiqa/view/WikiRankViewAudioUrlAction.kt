/*
 * Callback that takes an audio URL. When isFront is false, it loads the URL into gkaudio, starts
 * playback and calls AudioUtils.closeMusics. Otherwise it calls stopPlayAudio.
 */
package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil

internal class WikiRankViewAudioUrlAction(private val wikiRankView: WikiRankView): (String?) -> Unit {

    override fun invoke(url: String?) {
        LogUtil.d("音频地址：url=> $url")
        if (!wikiRankView.isFront){
            wikiRankView.binding.gkaudio.setUp(url, "")
            wikiRankView.binding.gkaudio.startVideo()
            AudioUtils.closeMusics()
        }else{
            wikiRankView.stopPlayAudio()
        }
    }
}
