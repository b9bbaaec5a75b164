/*
 * Dialog that shows a discovered printer's MAC address and offers to scan again or connect.
 * updateData fills in the address. Connect passes the stored mac to PrinterManager, and that value
 * stays null unless updateData received a non-empty string.
 */
package com.nordeza.android.printer.popup

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.nordeza.android.printer.R
import com.nordeza.android.printer.interfaces.PrinterScanListener
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.ktx.onThrottledClick

class PrinterScanPopup(context: Context) : BaseGKPopupWindow(context) {

    private var tvName: TextView? = null
    private var tvMacAddress: TextView? = null
    private var tvScanAgain: TextView? = null
    private var tvConnect: TextView? = null
    private var mac: String? = null

    private var mListener: PrinterScanListener? = null

    fun setListener(mListener: PrinterScanListener) {
        this.mListener = mListener
    }

    init {
        initView()
    }

    private fun initView() {
        contentView = createPopupById(R.layout.popup_scan_printer)
        tvName = findViewById(R.id.tvName)
        tvMacAddress = findViewById(R.id.tvMacAddress)
        tvScanAgain = findViewById(R.id.tvScanAgain)
        tvConnect = findViewById(R.id.tvConnect)

        // On a destroyed context neither button gets a handler.
        if (context.isDestroyed) {
            return
        }

        tvScanAgain!!.onThrottledClick {
            mListener?.scanAgain()
            dismiss()
        }

        tvConnect!!.onThrottledClick {
            PrinterManager.connect(mac)
            dismiss()
        }
    }

    fun updateData(mac: String?) {
        // Null or empty input is ignored, so the previously shown address and stored mac stay in
        // place.
        if (!TextUtils.isEmpty(mac)) {
            tvMacAddress!!.text = mac
            this.mac = mac
        }
    }
}
