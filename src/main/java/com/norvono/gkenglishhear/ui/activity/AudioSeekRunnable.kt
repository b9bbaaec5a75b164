/*
 * Runs one tick of recording progress. It sends the elapsed time, in 100 ms units, to the selected
 * row and schedules another tick until that row's audioDuration is reached.
 */
package com.norvono.gkenglishhear.ui.activity

class AudioSeekRunnable(val activity: EnglishHearWordResultActivity) : Runnable {
    override fun run() {
        if (activity.mRecoderUtils != null) {
            val pos = (activity.recordTotalTime/100)
            activity.runOnUiThread(AudioSeekUiRunnable(this,pos))
            if (pos < activity.listData[activity.selectPos].audioDuration) {
                activity.updateAudioSeekBar()
            }
        }
    }
}
