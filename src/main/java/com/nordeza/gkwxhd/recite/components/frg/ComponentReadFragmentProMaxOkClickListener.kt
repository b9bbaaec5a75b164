/*
 * Click handler used by the permission-denied message popup. The checkbox state is ignored, and
 * the only outcome is leaving the screen.
 */
package com.nordeza.gkwxhd.recite.components.frg

import com.nordeza.gkwxhd.recite.popups.OnChineseNormalClickListener

import razerdp.basepopup.BasePopupWindow

/**
 * 点“知道了”后关闭弹窗并退出 activity。
 */
internal class ComponentReadFragmentProMaxOkClickListener(
    private val frg: ComponentReadFragmentProMax
) : OnChineseNormalClickListener() {
    override fun onOkClick(dialog: BasePopupWindow, isChecked: Boolean) {
        dialog.dismiss()
        frg.mActivity.finish()
    }
}
