package com.nordeza.gkwxhd.paperanalysis.views

import android.app.Dialog
import android.content.Context
import com.nordeza.gkwxhd.paperanalysis.R

/** Asks whether a wide (A3) page is kept whole (left) or cut into two pages (right). */
class A3CutDialog(context: Context, private val listener: DialogListener) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_a3_cut)
        setCanceledOnTouchOutside(false)
        findViewById<android.view.View>(R.id.tv_left).setOnClickListener { dismiss(); listener.onLeft() }
        findViewById<android.view.View>(R.id.tv_right).setOnClickListener { dismiss(); listener.onRight() }
    }

    interface DialogListener {
        fun onLeft()
        fun onRight()
    }
}
