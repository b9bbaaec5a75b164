/*
 * Singleton that subscribes itself to the event bus on first access and forwards shufa events to
 * the shufa module on the main thread. An init event sets the page id to -1 and clears the Api
 * flags. An unsync event resets ShufaApp. Point data is passed on to ShufaApp together with its
 * book type.
 */
package com.nordeza.gkwxhd.bbbpen

import com.nordeza.aishufa.ShufaApp
import com.nordeza.aishufa.requestNet.Api
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object ShufaEventBus {
    init {
        EventBusUtils.register(this)
    }

    fun start(){
       LogUtil.d("ShufaEventBus 初始化完毕")
    }

    fun end(){
        EventBusUtils.unRegister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(shufaInit: Event.ShufaInit) {
        ShufaApp.pageBBB_Id = -1
        Api.isOne = false
        Api.isSync = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(shufaInit: Event.ShufaUnSync) {
        ShufaApp.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(shufaBean: Event.UseShufaBean) {
        ShufaApp.notifyRealTimePointData(shufaBean.bean, shufaBean.bookType)
    }
}
