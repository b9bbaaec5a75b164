package com.nordeza.gkwxhd.idioms.game

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The spinner shown while a finished challenge is uploaded. */
class IdiomsProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
