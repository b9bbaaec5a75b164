/*
 * Shows a fixed layout that closes itself through RxTimerUtil 2000 ms after the popup is built.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.utils.RxTimerUtil

class LastTextPopup(context: Context) : BaseGKPopupWindow(context) {

    private var btnClick: BtnClick? = null

    init {
        contentView = onCreateContentView()

        // The timer starts at construction, so any delay before the popup is shown uses up part of
        // the 2000 ms.
        RxTimerUtil.timer(2000){
            dismiss()
        }
    }

    private fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_last_text)
    }

    fun setBtnClick(btnClick: BtnClick?): LastTextPopup {
        this.btnClick = btnClick
        return this
    }

    interface BtnClick {
        fun click()
    }
}
