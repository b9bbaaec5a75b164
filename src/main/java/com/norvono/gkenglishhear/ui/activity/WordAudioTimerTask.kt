package com.norvono.gkenglishhear.ui.activity

import java.util.TimerTask

/**
 * @describe
 *  计时器
 */
class WordAudioTimerTask (private val activity: EnglishHearWordActivity) :TimerTask(){
        /**
         * The task to run should be specified in the implementation of the {@code run()}
         * method.
         */
        override fun run() {
            // Posts to mainHandler so the counter and UI update on its thread; nothing happens
            // while mainHandler is null.
            activity.mainHandler?.post(Runnable {

                // Each run adds 100 to recordTotalTime, so the total grows by 100 per timer tick.
                activity.recordTotalTime = activity.recordTotalTime+100
                activity.updateAudioTimerUI()
            })
        }

}
