/*
 * Dismiss hook for a BasePopupWindow that puts the difficulty chooser arrow back to zero rotation.
 */
package com.nordeza.gkwxhd.recite.components.frg

import razerdp.basepopup.BasePopupWindow

/**
 * 弹窗关闭时把难度选择的小箭头复位。
 */
internal class ComponentReadFragmentProMaxDismissListener(
    private val frg: ComponentReadFragmentProMax
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        frg.binding.ivExactModeChooseArrow.rotation = 0f
    }
}
