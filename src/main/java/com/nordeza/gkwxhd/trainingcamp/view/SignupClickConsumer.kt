/*
 * Click handler for the sign-up task that picks an audio clip by comparing the selected day with
 * today and always plays the click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import io.reactivex.functions.Consumer

class SignupClickConsumer<T>(private val taskView:TrainingCampTaskViewPro) : Consumer<T> {
    override fun accept(t: T) {
        // Example: with today 3, days 1 to 3 play the incomplete clip, while day 5 plays the
        // not-started clip.
        if (taskView.currentSelectedDay<=taskView.today){
            AudioUtils.openAssetMusics(taskView.activity, "training/uncomplete_signup_task.mp3")
        }else{
            AudioUtils.openAssetMusics(taskView.activity, "training/signup_time_not_start.mp3")
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
