/*
 * Callback for a dialog's continue and exit buttons, each receiving the popup.
 */
package com.nordeza.gkwxhd.recite.popups

import razerdp.basepopup.BasePopupWindow

/**
 *点击按钮回调接口
 */
interface OnButtonClickedListener {
    fun onContinueClick(dialog: BasePopupWindow)
    fun onExitClick(dialog:BasePopupWindow)
}
