/*
 * Posts an audio-guide event with value 1 whenever audio playback ends, whether it succeeded or
 * not.
 */
package com.nordeza.common.draw.ui

import com.nordeza.common.support.Event
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils

class AudioGuideCompleteListener:AudioUtils.AudioOnComplete {
    override fun onComplete(isSuccess: Boolean) {
        EventBusUtils.postEvent(Event.AudioGuideBean(1))
    }
}
