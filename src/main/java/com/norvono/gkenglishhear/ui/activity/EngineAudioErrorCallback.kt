/*
 * Receives audio error codes from the engine and takes no action on them.
 */
package com.norvono.gkenglishhear.ui.activity

import com.xs.impl.AudioErrorCallback

//=================摄音回调1
class EngineAudioErrorCallback: AudioErrorCallback {
    override fun onAudioError(errorCode: Int) {

    }

}
