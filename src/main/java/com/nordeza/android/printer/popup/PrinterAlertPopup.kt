/*
 * Shows a modal alert for a printer state code and reports the acknowledged code back. Callers
 * construct it, optionally attach a PrinterActionListener, then call updateContent with a state
 * before showing it. The confirm tap hands currentState to the listener, closes the popup and
 * posts a STATE_CHECK_POPUP event on the event bus.
 */
package com.nordeza.android.printer.popup

import android.content.Context
import android.widget.TextView

import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.interfaces.PrinterActionListener
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.EventBusUtils

class PrinterAlertPopup(context: Context?) : BaseGKPopupWindow(context) {
    companion object {
        const val STATE_COVER_OPEN = 1
        const val STATE_TEMPERATURE_HIGH = 2
        const val STATE_NO_PAPER = 3
        const val STATE_DISCONNECT = 4
        const val STATE_PRINT_COMPLETE = 5
        const val STATE_CLOSE_POPUP = 6
        const val STATE_PRINTER_CONNECTED = 7
        const val STATE_PRINTER_DISCONNECTED = 8
        const val STATE_PRINTER_CONNECT_FAILED = 9
        const val STATE_PRINTER_UPDATE_NICKNAME = 10
        const val STATE_CHECK_POPUP = 66
    }

    /**
     * Last code passed to updateContent; it stays -1 until then, so a confirm tap before any
     * update reports -1.
     */
    var currentState = -1

    private var mListener: PrinterActionListener? = null

    private var tvContent: TextView? = null
    private var tvConfirm: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        setContentView(createPopupById(R.layout.popup_printer_alert))
        tvContent = findViewById(R.id.tvContent)
        tvConfirm = findViewById(R.id.tvConfirm)

        // When the context is already destroyed, the views are still looked up but no click
        // handler or overlay mask is attached.
        if (context.isDestroyed) {
            return
        }

        tvConfirm!!.onThrottledClick {
            mListener?.onChange(currentState)
            dismiss()

            // This event is posted on every confirm tap, whichever state was shown.
            EventBusUtils.postEvent(PrinterState(STATE_CHECK_POPUP))
        }

        setOverlayMask(true)
    }

    fun updateContent(state: Int) {
        currentState = state

        // Only codes 1 to 4 change the text; any other code is still stored in currentState but
        // leaves the previous message and button label in place.
        when (state) {
            STATE_COVER_OPEN -> {
                tvContent!!.text = "请确保打印机盖子为关闭状态，再进行打印哦！"
                tvConfirm!!.text = "知道了"
            }
            STATE_TEMPERATURE_HIGH -> {
                tvContent!!.text = "打印机温度过高，请稍后进行打印"
                tvConfirm!!.text = "知道了"
            }
            STATE_NO_PAPER -> {
                tvContent!!.text = "打印机里没有打印纸了呦！"
                tvConfirm!!.text = "知道了"
            }
            STATE_DISCONNECT -> {
                tvContent!!.text = "您还没有连接您的掌上打印机呦"
                tvConfirm!!.text = "去连接"
            }
        }
    }

    fun setListener(listener: PrinterActionListener?) {
        mListener = listener
    }
}
