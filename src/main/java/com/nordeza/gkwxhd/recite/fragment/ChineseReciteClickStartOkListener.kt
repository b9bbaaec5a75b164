/*
 * On OK in a popup shown by ChineseReciteFragment, closes the popup and then finishes the hosting
 * activity, ignoring isChecked.
 */
package com.nordeza.gkwxhd.recite.fragment

import com.nordeza.gkwxhd.recite.popups.OnChineseNormalClickListener

import razerdp.basepopup.BasePopupWindow

class ChineseReciteClickStartOkListener(val fragment: ChineseReciteFragment) : OnChineseNormalClickListener() {
    override fun onOkClick(dialog: BasePopupWindow, isChecked: Boolean) {
        dialog.dismiss()
        fragment.mActivity.finish()
    }
}
