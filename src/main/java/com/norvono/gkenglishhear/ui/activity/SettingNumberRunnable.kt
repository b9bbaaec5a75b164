/*
 * Calls settingNumberData on the activity held by the NowDataCallback.
 */
package com.norvono.gkenglishhear.ui.activity

class SettingNumberRunnable(private val callback: NowDataCallback) : Runnable {
    override fun run() {
        callback.activity.settingNumberData()
    }
}
