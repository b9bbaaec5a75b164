/*
 * Each timer run posts an AudioTimerRunnable to the activity's main handler, and nothing is posted
 * while that handler is null.
 */
package com.norvono.gkenglishhear.ui.activity

import java.util.TimerTask

class AudioTimerTask(val activity: EnglishHearWordResultActivity) : TimerTask() {
    override fun run() {
        activity.mainHandler?.post(AudioTimerRunnable(this))
    }
}
