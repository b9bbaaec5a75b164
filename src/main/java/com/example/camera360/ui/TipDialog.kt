/*
 * Shows the dialog_tip layout in a dialog with a transparent window background; outside touches do
 * not close it, and tapping btn_layout dismisses it.
 */
package com.example.camera360.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import com.example.camera360.R

class TipDialog(val mContext: Context) : Dialog(mContext) {

    val btn_layout by lazy { findViewById<FrameLayout>(R.id.btn_layout) }

    init {
        setContentView(R.layout.dialog_tip)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        setCanceledOnTouchOutside(false)
        // This runs after setContentView, so the lazy lookup finds the button in the inflated
        // layout.
        btn_layout.setOnClickListener { dismiss() }
    }

}
