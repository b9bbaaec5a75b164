/*
 * Shows the status of each log entry without starting any work; this adapter never changes the
 * statuses it displays.
 */
package com.nordeza.gkwxhd.util.debugtools

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.PadCheckBean

class DebugLogAdapter(
    private val mContext: GkDebugActivity,
    private val list: MutableList<PadCheckBean.XzyLog>
) : BaseQuickAdapter<PadCheckBean.XzyLog, BaseViewHolder>(R.layout.item_gk_debug_api_rv, list) {

    override fun convert(holder: BaseViewHolder, item: PadCheckBean.XzyLog) {
        val itemPosition = getItemPosition(item)

        // Status 2 maps to the failure text, 3 to the done text, and any other value to the
        // waiting text.
        val str = if (item.status == 2) {
            "失败"
        } else if (item.status == 3) {
            "完成"
        } else {
            "等待检测"
        }
        // Reuses the API row layout, putting the entry's fileUrl in the url slot.
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_url, item.fileUrl)
            .setText(R.id.item_time, str)

    }
}
