/*
 * Shows toast messages through the ToastUtils library, using a black style for normal messages and
 * a red style for errors. The style is set on the shared ToastUtils object before every message,
 * so each call applies its own style whatever the previous call used.
 */
package com.nordeza.common.utils

import com.nordeza.common.utils.toast.RedToastStyle
import com.hjq.toast.ToastUtils
import com.hjq.toast.style.BlackToastStyle

object ToastUtil {
    @JvmOverloads
    fun show(msg: String?, isStopPlay: Boolean = false) {
        // Null or empty text shows nothing.
        if (msg.isNullOrEmpty()) {
            return
        }

        if (msg.length < 30){
            AppUtil.getActivity()
        }
        ToastUtils.setStyle(BlackToastStyle())
        ToastUtils.show(msg)
    }

    /**
     * The resource id, which may be null, goes straight to ToastUtils with no check.
     */
    fun show(msg: Int?) {
        ToastUtils.setStyle(BlackToastStyle())
        ToastUtils.show(msg)
    }

    fun showError(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        if (msg.length < 30){
            AppUtil.getActivity()
        }
        ToastUtils.setStyle(RedToastStyle())
        ToastUtils.show(msg)
    }
}
