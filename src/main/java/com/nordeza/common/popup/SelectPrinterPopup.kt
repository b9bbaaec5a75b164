/*
 * Printer chooser popup with two options. A tap on tvPrinter reports type 1 and a tap on
 * tvMiniPrinter reports type 2 through the optional BtnClick, and either tap then dismisses.
 * setBtnClick returns the popup so it can be chained.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow

/**
 * 自定义选择打印机弹窗
 * */
class SelectPrinterPopup(context: Context) : BaseGKPopupWindow(context) {
    private var btnClick: BtnClick? = null
    private var tvMiniPrinter: TextView
    private var tvPrinter: TextView
    init {
        setContentView(onCreateContentView())
        tvPrinter = findViewById(R.id.tvPrinter)
        tvMiniPrinter = findViewById(R.id.tvMiniPrinter)
        tvPrinter.setOnClickListener {
            btnClick?.click(1)
            dismiss()
        }
        tvMiniPrinter.setOnClickListener {
            btnClick?.click(2)
            dismiss()
        }

    }

    private fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_select_printer)
    }

    fun setBtnClick(btnClick: BtnClick?): SelectPrinterPopup {
        this.btnClick = btnClick
        return this
    }

    interface BtnClick {
        /**
         * type is 1 for tvPrinter and 2 for tvMiniPrinter; this popup sends no other value.
         */
        fun click(type:Int)
    }
}
