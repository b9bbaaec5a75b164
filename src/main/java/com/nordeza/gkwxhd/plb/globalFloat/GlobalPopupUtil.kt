package com.nordeza.gkwxhd.plb.globalFloat

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.nordeza.common.utils.LogUtil

object GlobalPopupUtil {
    private var globalFloatService: GlobalFloatService? = null

    var globalNotificationPermission: Boolean = false
    var isLoad: Boolean = false
    private var isBound: Boolean = false

    fun init(context: Context) {
        isLoad = true
        // These flags turn true once a bind is made or the service connects, so later calls skip
        // binding a second time.
        if (globalNotificationPermission || isBound) {
            return
        }
        LogUtil.e("初始化服务-GlobalFloatService")
        isBound = context.bindService(Intent(context, GlobalFloatService::class.java), globalConn, Context.BIND_AUTO_CREATE)
    }
    fun initView(){


    }
    fun destroy(application: Application) {
        // Unbind only after a bind succeeded; Android throws
        // IllegalArgumentException when unbinding a connection that was never bound.
        if (isBound) {
            application.unbindService(globalConn)
            isBound = false
            globalFloatService = null
            globalNotificationPermission = false
        }
    }

    private val globalConn: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            globalNotificationPermission = true
            globalFloatService = (service as GlobalFloatService.ImBinder).service
        }
        override fun onServiceDisconnected(name: ComponentName) {
            isLoad = false
        }
    }

}
