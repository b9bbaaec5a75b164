/*
 * Thin helpers around the default EventBus. register and unRegister check the registration first,
 * so repeating either call is ignored.
 */
package com.nordeza.common.utils

import org.greenrobot.eventbus.EventBus

object EventBusUtils {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    fun unRegister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

    fun postEvent(event: Any) {
        EventBus.getDefault().post(event)
    }

    fun postStickyEvent(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    fun <T> removeStickyEvent(eventType: Class<T>) {
        EventBus.getDefault().removeStickyEvent(eventType)
    }
}
