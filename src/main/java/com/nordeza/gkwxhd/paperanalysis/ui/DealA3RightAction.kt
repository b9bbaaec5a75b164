/*
 * Callback run with no arguments: hides the AI loading dialog, calls dealPaperData(null), then
 * refreshes adapterPaperCollect.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

class DealA3RightAction(private val activity: PaperInfoActivity) : (()-> Unit){
    override fun invoke() {
        activity.dismissAiLoading()
        activity.dealPaperData(null)
        activity.adapterPaperCollect.notifyDataSetChanged()
    }
}
