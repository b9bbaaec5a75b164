/*
 * Plays one of two asset prompts for a tapped signup item, depending on whether the selected day
 * has been reached, then plays the click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import io.reactivex.functions.Consumer

class NormalSignupClickConsumer<T : Any>(private val view: TrainingCampTaskView) : Consumer<T> {
    override fun accept(t: T) {
        val curDay = view.currentSelectedDay
        // Equal days count as reached: with day 3 selected and today 3, the uncomplete prompt
        // plays.
        if (curDay <= view.today) {
            AudioUtils.openAssetMusics(
                view.activity,
                "training/uncomplete_signup_task.mp3"
            )
        } else {
            AudioUtils.openAssetMusics(
                view.activity,
                "training/signup_time_not_start.mp3"
            )
        }
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
