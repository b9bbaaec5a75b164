/*
 * Handles the result of a permission request for the reading fragment. A grant leads into the
 * recite-mode popup, whose choice is applied by ComponentReadFragmentProMaxBlurGrantedCallback. A
 * denial shows a message whose ok button finishes the activity via
 * ComponentReadFragmentProMaxOkClickListener.
 */
package com.nordeza.gkwxhd.recite.components.frg

import com.nordeza.gkwxhd.recite.components.popups.ComponentBlurRecitePopup
import com.nordeza.gkwxhd.recite.popups.ChineseNormalMessagePop
import com.hjq.permissions.OnPermissionCallback

/**
 * 权限申请回调。
 * onGranted: 停音频 + 弹 ComponentBlurRecitePopup（背诵模式选择）；
 * onDenied: 弹 ChineseNormalMessagePop 提示去设置打开权限。
 */
internal class ComponentReadFragmentProMaxPermissionCallback(
    private val frg: ComponentReadFragmentProMax
) : OnPermissionCallback {
    /**
     * The all flag is not checked, so a partial grant also opens the popup.
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        frg.stopAudio()
        ComponentBlurRecitePopup(frg.mActivity, ComponentReadFragmentProMaxBlurGrantedCallback(frg)).showPopupWindow()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        ChineseNormalMessagePop(
            frg.mActivity,
            message = "进入家长模式--设置--应用--应用管理 找到“智慧课堂”和“赶考状元(pad版)”及”孩子端“-权限-开启所有权限。",
            okBtn = "知道了"
        ).setOnChineseNormalClickListener(
            ComponentReadFragmentProMaxOkClickListener(frg)
        )
            .showPopupWindow()
    }
}
