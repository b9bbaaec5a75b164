package com.nordeza.gkwxhd.plb.globalFloat

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * The bound service behind GlobalPopupUtil: its binder hands the service itself to the connection.
 */
class GlobalFloatService : Service() {

    inner class ImBinder : Binder() {
        val service: GlobalFloatService
            get() = this@GlobalFloatService
    }

    override fun onBind(intent: Intent?): IBinder = ImBinder()
}
