package com.nordeza.common.support

import android.content.Context
import android.view.View
import com.cytaren.base.utils.DeviceUtils
import com.nordeza.common.popup.bean.MaskBean

/**
 * Shared values of the library: hosts, switches read from the server and the page masks of the
 * notebook page in front.
 */
class Constants {
    companion object {
        /** Host of uploaded pictures; an upload key appended gives the picture's URL. */
        var PIC_URL = "https://img.nordeza.example/"

        /** The smart-pen notebook shop page. */
        const val API_zhinengbi = "https://www.nordeza.example/p-aipen/zhinengbi"

        /** Authority of the app's FileProvider. */
        val authorities = "com.nordeza.gkwxhd.fileprovider"

        var IS_ENABLE_UPLOAD_LOG = false

        /** 1 when video knowledge points are on. */
        var pointEnable = 0

        /** True when this device is bound to a monitor (jianke) account. */
        var isHaveMonitor = false

        /** The scratch masks on the current page and what each one is (same index). */
        val maskViews: MutableList<View> = ArrayList()
        val maskList: MutableList<MaskBean> = ArrayList()

        private var shufaActivityName: String? = null

        fun setShufaActivityName(name: String) {
            shufaActivityName = name
        }

        fun getChannel(context: Context): String = DeviceUtils.getChannel(context)
    }
}
