/*
 * Connect-assistant popup with a close icon and a start-connect button. The close icon only
 * dismisses. The start button first calls the optional BtnClick and then dismisses. setBtnClick
 * returns the popup so it can be chained after construction.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow

/**
 * 自定义连接助理弹窗
 * */
class PenConnectPopup(context: Context) : BaseGKPopupWindow(context) {
    private var btnClick: BtnClick? = null
    /**
     * Public and mutable, so callers can reach these views directly.
     */
    var ivPopupClose: ImageView
    var textStartConnect: TextView
    init {
        setContentView(onCreateContentView())
        ivPopupClose = findViewById(R.id.iv_popup_deleted)
        textStartConnect = findViewById(R.id.text_start_connect)
        ivPopupClose.setOnClickListener {
           dismiss()
        }
        textStartConnect.setOnClickListener {
            btnClick?.click()
            dismiss()

        }

    }

    private fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_pen_connect_app)
    }

    fun setBtnClick(btnClick: BtnClick?): PenConnectPopup {
        this.btnClick = btnClick
        return this
    }

    interface BtnClick {
        fun click()
    }
}
