/*
 * When its popup is dismissed, passes the captured test result back to
 * ChineseReciteFragment.showReadingResult with false as the second argument.
 */
package com.nordeza.gkwxhd.recite.fragment

import com.nordeza.gkwxhd.recite.bean.TestResult

import razerdp.basepopup.BasePopupWindow

class ChineseReciteResultDismissListener(
    private val fragment: ChineseReciteFragment,
    private val result: TestResult
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.showReadingResult(result, false)
    }

}
