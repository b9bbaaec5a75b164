/*
 * When the report popup closes, the user's score is refreshed first and then the result popup
 * opens with the report's proportion and true.
 */
package com.nordeza.gkwxhd.shudu

import com.nordeza.gkwxhd.shudu.bean.ShuduLevelReportBean

import razerdp.basepopup.BasePopupWindow

class CommitResultDismissListener(
        private val activity: ShuduGameActivity,
        private val bean: ShuduLevelReportBean,
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        activity.updateUserScore()
        activity.showResultPopup(bean.proportion,true)
    }
}
