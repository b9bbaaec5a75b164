/*
 * Shows a yes/no confirmation for a print-queue action and reports the confirmed action type.
 * After updateContent sets the type and message, a confirm tap passes currentType to the
 * PrinterConfirmListener and dismisses, while cancel only dismisses. Outside dismissal is turned
 * off, so one of the two buttons has to close it.
 */
package com.nordeza.android.printer.popup

import android.content.Context
import android.widget.TextView

import com.nordeza.android.printer.R
import com.nordeza.android.printer.interfaces.PrinterConfirmListener
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.ktx.onThrottledClick

class PrinterConfirmPopup(context: Context?) : BaseGKPopupWindow(context) {
    companion object {
        const val PRINTER_QUEUE_DELETE_ALL = 1
        const val PRINTER_QUEUE_DELETE_ITEM = 2
        const val PRINTER_QUEUE_NEXT_PRINT = 3
    }

    /**
     * Null until updateContent runs, in which case onConfirm receives null.
     */
    private var currentType: Int? = null

    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var tvContent: TextView? = null

    private var mListener: PrinterConfirmListener? = null

    init {
        initView()
    }

    private fun initView() {
        setContentView(createPopupById(R.layout.popup_printer_confirm))
        tvContent = findViewById(R.id.tvContent)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)

        // With a destroyed context neither button gets a handler, and the mask and outside-dismiss
        // settings are skipped.
        if (context.isDestroyed) {
            return
        }

        tvCancel!!.onThrottledClick {
            dismiss()
        }

        tvConfirm!!.onThrottledClick {
            mListener?.onConfirm(currentType)
            dismiss()
        }

        setOverlayMask(true)
        setOutSideDismiss(false)
    }

    fun updateContent(type: Int) {
        currentType = type

        // Only PRINTER_QUEUE_NEXT_PRINT sets the confirm label; the delete types keep whatever
        // label the layout or an earlier call left on that button.
        when (type) {
            PRINTER_QUEUE_DELETE_ALL -> {
                tvContent!!.text = "您确定要全部删除吗？"
            }
            PRINTER_QUEUE_DELETE_ITEM -> {
                tvContent!!.text = "您确定要删除吗？"
            }
            PRINTER_QUEUE_NEXT_PRINT -> {
                tvContent!!.text = "您确定要下次打印吗？\n(下次打印的，不会删除，将要放回打印队列中)"
                tvConfirm!!.text = "确认下次打"
            }
        }
    }

    fun setListener(listener: PrinterConfirmListener?) {
        mListener = listener
    }
}
