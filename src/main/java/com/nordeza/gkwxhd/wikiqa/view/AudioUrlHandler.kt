/*
 * Callback taking a nullable audio URL: plays it on the gkaudio player when the WikiPVPView's
 * isFront is false, otherwise stops its audio.
 */
package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil

class AudioUrlHandler(val wikiPVPView: WikiPVPView) :
        (String?) -> Unit {
    override fun invoke(it: String?) {
        LogUtil.d("音频地址：url=> $it")
        if (!wikiPVPView.isFront) {
            wikiPVPView.binding.gkaudio.setUp(it, "")
            wikiPVPView.binding.gkaudio.startVideo()
            AudioUtils.closeMusics()
        } else {
            wikiPVPView.stopPlayAudio()
        }
    }

}
