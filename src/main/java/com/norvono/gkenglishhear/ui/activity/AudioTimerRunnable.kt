/*
 * Each run adds 100 ms to the recording time, then checks the limit.
 */
package com.norvono.gkenglishhear.ui.activity

class AudioTimerRunnable(private val task: AudioTimerTask) : Runnable {
    override fun run() {
        task.activity.recordTotalTime += 100 //100毫秒
        task.activity.updateAudioTimerUI()
    }
}
