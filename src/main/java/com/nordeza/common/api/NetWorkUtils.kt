/*
 * Gives false for a null context, a missing service or no active network; otherwise the active
 * network must claim internet capability.
 */
package com.nordeza.common.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetWorkUtils {

    @JvmStatic
    fun isOnline(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        // When there are no capabilities, the older connected flag decides.
        val caps = cm.getNetworkCapabilities(network) ?: return cm.activeNetworkInfo?.isConnected == true
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
