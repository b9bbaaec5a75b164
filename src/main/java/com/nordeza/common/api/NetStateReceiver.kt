package com.nordeza.common.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reports every connectivity change as connected or not.
 */
class NetStateReceiver(private val onChanged: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        onChanged(NetWorkUtils.isOnline(context))
    }
}
