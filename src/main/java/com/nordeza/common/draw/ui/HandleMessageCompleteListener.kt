/*
 * When audio playback completes, it calls ListeningUtils.bgmNormal whether or not playback
 * succeeded.
 */
package com.nordeza.common.draw.ui

import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.ListeningUtils

class HandleMessageCompleteListener : AudioUtils.AudioOnComplete {
    override fun onComplete(isSuccess: Boolean) {
        ListeningUtils.bgmNormal()
    }

}
