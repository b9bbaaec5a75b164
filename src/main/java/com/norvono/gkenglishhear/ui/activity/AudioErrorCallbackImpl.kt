/*
 * Engine audio-error callback that ignores every error code it receives.
 */
package com.norvono.gkenglishhear.ui.activity

import com.xs.impl.AudioErrorCallback

internal class AudioErrorCallbackImpl : AudioErrorCallback {
    override fun onAudioError(errorCode: Int) {}
}
