/*
 * Handles a click on a locked task by playing the lock asset sound and then the shared click
 * sound. The clicked value is ignored.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils

import io.reactivex.functions.Consumer

class TaskNormalLockClickListener<T>(private val viewPro: TrainingCampTaskViewPro) : Consumer<T> {
    override fun accept(t: T) {
        /** 未解锁 */
        AudioUtils.openAssetMusics(viewPro.activity, "training/lock_task.mp3")
        ClickHelper.clickPlayer.playWithSoundPool()
    }
}
