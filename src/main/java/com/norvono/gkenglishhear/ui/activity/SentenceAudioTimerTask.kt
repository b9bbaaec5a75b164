/*
 * Each time the timer fires, it posts AudioTimerTick(this) to the activity's mainHandler; nothing
 * is posted when the handler is null.
 */
package com.norvono.gkenglishhear.ui.activity

import java.util.TimerTask

class SentenceAudioTimerTask(val activity: EnglishHearSentenceActivity):TimerTask() {
    override fun run() {
        activity.mainHandler?.post(AudioTimerTick(this))

    }
}
