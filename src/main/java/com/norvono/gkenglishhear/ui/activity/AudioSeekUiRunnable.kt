/*
 * Sends the selected row a payload with its audioDuration and the given position, so only that
 * item is partly redrawn.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.pojo.EngProgressBean

class AudioSeekUiRunnable(private val seek : AudioSeekRunnable,private  val currentPosition: Int) : Runnable {
    override fun run() {
        val bean = EngProgressBean(2,seek.activity.listData[seek.activity.selectPos].audioDuration,currentPosition,2)
        seek.activity.adapter?.notifyItemChanged(seek.activity.selectPos,bean)
    }
}
