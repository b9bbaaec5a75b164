/*
 * Adds 100 to the activity's recordTotalTime, then refreshes the timer display from that total.
 */
package com.norvono.gkenglishhear.ui.activity

class AudioTimerTick(private val task: SentenceAudioTimerTask) : Runnable {
    override fun run() {
        task.activity.recordTotalTime += 100
        task.activity.updateAudioTimerUI()
    }
}
