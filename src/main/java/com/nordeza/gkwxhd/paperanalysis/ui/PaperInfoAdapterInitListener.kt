/*
 * Adapter init callback that hands the bound ImageView and FrameLayout to the activity as ivPaper
 * and flPaper.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.widget.FrameLayout
import android.widget.ImageView
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperRvAdapter

class PaperInfoAdapterInitListener(private val activity: PaperInfoActivity) : PaperRvAdapter.InitListener {
    override fun convert(iv: ImageView, fl: FrameLayout) {
        activity.ivPaper = iv
        activity.flPaper = fl
    }

}
