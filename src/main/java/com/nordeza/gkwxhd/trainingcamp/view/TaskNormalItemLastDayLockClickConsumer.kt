/*
 * On a tap on a locked last-day item, plays the locked-task audio asset and then the click sound,
 * ignoring the emitted value.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.AudioUtils
import io.reactivex.functions.Consumer

internal class TaskNormalItemLastDayLockClickConsumer<T>(private val view: TrainingCampTaskView) :
    Consumer<T> {
    override fun accept(t: T) {
        AudioUtils.openAssetMusics(view.activity, "training/lock_task.mp3")
        //点击成功音播放
        ClickHelper.clickPlayer.playWithSoundPool()
    }

}
