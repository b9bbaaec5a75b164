/*
 * Receives the TTS result. An audio URL is stored as the activity's originalSound and plays unless
 * a countdown is running. Otherwise a toast shows err.msg, or result.msg when err is absent, and
 * loading is dismissed.
 */
package com.norvono.gkenglishhear.ui.activity

import android.widget.Toast
import com.norvono.gkenglishhear.pojo.TTSAudioBean
import com.norvono.gkenglishhear.requestNet.DesCallBack

class TtsAudioCallback(private val task: TtsRequestTask) : DesCallBack<TTSAudioBean> {
    override fun success(any: TTSAudioBean) {
        val activity = task.activity
        // audio_url
        if (any.result != null && any.result?.audioUrl != null) {
            val url: String = any.result?.audioUrl ?: ""
            activity.originalSound = url
            // While isCountdown is true, the URL is only stored and not played.
            if (!activity.isCountdown) {
                activity.play(true)
            }
        } else {
            if (any.err != null) {
                Toast.makeText(activity, any.err?.msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, any.result?.msg, Toast.LENGTH_SHORT).show()
            }
            activity.dismissLoading()
        }
    }

    override fun failed(e: Throwable) {
        Toast.makeText(task.activity, e.message, Toast.LENGTH_SHORT).show()
        task.activity.dismissLoading()
    }

}
