/*
 * Click handler for a locked task that plays the lock audio clip and then the shared click sound,
 * ignoring the emitted value.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import io.reactivex.functions.Consumer

class LockTaskClickConsumer<T>(private val taskView:TrainingCampTaskViewPro) : Consumer<T> {
    override fun accept(t: T) {
        AudioUtils.openAssetMusics(taskView.activity, "training/lock_task.mp3")
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
