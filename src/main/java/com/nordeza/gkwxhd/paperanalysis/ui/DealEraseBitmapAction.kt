/*
 * Callback that stores the bitmap it receives as the activity's dBitmapRtr.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.graphics.Bitmap

class DealEraseBitmapAction(private val activity: PaperInfoActivity) : (Bitmap) ->Unit{
    override fun invoke(it: Bitmap) {
        activity.dBitmapRtr=it
    }
}
