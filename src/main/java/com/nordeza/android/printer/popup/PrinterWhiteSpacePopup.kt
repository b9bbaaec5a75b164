/*
 * Shows the white-space tip layout as a popup with an overlay mask. It wires no clicks and keeps
 * no state, so showing and dismissing it are left to the caller and the base popup.
 */
package com.nordeza.android.printer.popup

import android.content.Context

import com.nordeza.android.printer.R
import com.nordeza.common.base.BaseGKPopupWindow

class PrinterWhiteSpacePopup(
    context: Context
) : BaseGKPopupWindow(context) {

    init {
        initView()
    }

    private fun initView() {

        // 弹面内容视图
        setContentView(createPopupById(R.layout.popup_white_space_tip))

        // 避免界面销毁异常
        if (context.isDestroyed) return

        setOverlayMask(true) // 启用遮罩模式
    }
}
