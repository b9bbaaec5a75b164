/*
 * Pen info popup that shows the pen's name, MAC address and battery level taken from BBBPenHelper.
 * It has a back button that only dismisses, and a connect button that calls the optional BtnClick
 * before dismissing. setBtnClick returns the popup for chaining.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.bbb.BBBPenHelper

/**
 * 笔信息弹窗
 * */
class PenInfoPopup (context: Context) : BaseGKPopupWindow(context) {
    private var btnClick: BtnClick? = null
    private var textBack: TextView
    private var textConnect: TextView
    private var textInfo: TextView
    init {
        setContentView(onCreateContentView())
        textBack = findViewById(R.id.text_back)
        textConnect = findViewById(R.id.text_connect)
        textInfo = findViewById(R.id.text_info)
        // The text is built once in init, so later changes in BBBPenHelper are not shown until a
        // new popup is created; the percent sign is appended after the formatted string.
        textInfo.text = context.getString(R.string.text_pen_info_t, BBBPenHelper.deviceName,
            BBBPenHelper.deviceMac, BBBPenHelper.deviceBattery)+"%"
        textBack.setOnClickListener {
            dismiss()
        }
        textConnect.setOnClickListener {
            btnClick?.click()
            dismiss()
        }

    }

    private fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_pen_info_app)
    }

    fun setBtnClick(btnClick: BtnClick?): PenInfoPopup {
        this.btnClick = btnClick
        return this
    }

    interface BtnClick {
        fun click()
    }


}
