/*
 * Sets up process-wide services once at app start and exposes the instance through a static
 * accessor, so code without a Context can still reach the Application.
 */
package com.nordeza.common.base

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.player.jianke.JiankeFactory
import com.nordeza.common.refreshlayout.RefreshUtils
import com.hjq.toast.ToastUtils
import com.cytaren.base.mvp.base.BaseApplication

open abstract class BaseApp : BaseApplication() {



    companion object {
        @get:JvmName("application")
        lateinit var application:Application

        @JvmStatic
        fun getApplication(): Application = application
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so later readers, such as the permission-settings fallback in
        // BaseVmActivity, find it set; reading it before onCreate throws because it is lateinit.
        application = this
        ToastUtils.init(this)
        initARouter()
        BBBPenHelper.startUploadThread()
        // 获取绑定吉客设备
        if (NetworkUtils.isConnected()) {
            JiankeFactory.requestIsMonitor()
        }

        RefreshUtils.initGlobalClassicStyle()


    }

    private fun initARouter(){
        ARouter.init(this)
    }


}
