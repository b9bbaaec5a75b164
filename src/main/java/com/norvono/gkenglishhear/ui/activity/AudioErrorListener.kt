/*
 * Implements AudioErrorCallback with an empty body, so every reported audio error code is dropped.
 */
package com.norvono.gkenglishhear.ui.activity

import com.xs.impl.AudioErrorCallback

class AudioErrorListener: AudioErrorCallback {
    override fun onAudioError(p0: Int) {

    }
}
