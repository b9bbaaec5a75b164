/*
 * Runs on the UI thread once playback starts preparing. It sends the selected row a starting
 * payload with playLength and position 0, marked 1 for original sound and 3 otherwise, then starts
 * the 60 ms progress chain.
 */
package com.norvono.gkenglishhear.ui.activity

import com.norvono.gkenglishhear.pojo.EngProgressBean

class PreparingRunnable(private val listener: TingxieListenerImpl) : Runnable {
    override fun run() {
        if (listener.activity.type == 1){
            val bean1 = EngProgressBean(1,listener.activity.playLength,0,1)
            listener.activity.adapter?.notifyItemChanged(listener.activity.selectPos,bean1)
        }else{
            val bean2 = EngProgressBean(1,listener.activity.playLength,0,3)
            listener.activity.adapter?.notifyItemChanged(listener.activity.selectPos,bean2)
        }
        listener.activity.updateSeekBar()
    }
}
