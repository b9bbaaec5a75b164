/*
 * Handles the OK button of a popup over ChineseReadFragment by dismissing the popup and then
 * finishing the fragment's host activity.
 */
package com.nordeza.gkwxhd.recite.fragment

import com.nordeza.gkwxhd.recite.popups.OnChineseNormalClickListener

import razerdp.basepopup.BasePopupWindow

class ChineseReadClickStartAgainOkListener(val fragment: ChineseReadFragment) :
    OnChineseNormalClickListener() {
    override fun onOkClick(dialog: BasePopupWindow, isChecked: Boolean) {
        dialog.dismiss()
        fragment.mActivity.finish()
    }

}
