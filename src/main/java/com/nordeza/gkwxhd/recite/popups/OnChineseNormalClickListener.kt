/*
 * Base class with empty ok and cancel handlers; override only what's needed.
 */
package com.nordeza.gkwxhd.recite.popups

import razerdp.basepopup.BasePopupWindow

open class OnChineseNormalClickListener {
    open fun onOkClick(dialog: BasePopupWindow, isChecked: Boolean = false) {}
    open fun onCancelClick(dialog: BasePopupWindow) {}
}
