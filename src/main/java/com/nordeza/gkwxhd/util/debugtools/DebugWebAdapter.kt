/*
 * Drives the web page checks. Binding the active row with status 0 asks the activity to load that
 * page, and the activity reports back through freshState, which records the result and moves on.
 * After the last row, the activity's upLog is called.
 */
package com.nordeza.gkwxhd.util.debugtools

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.PadCheckBean

class DebugWebAdapter(
    private val mContext: GkDebugActivity,
    private val list: MutableList<PadCheckBean.WEBViewDTO>
) : BaseQuickAdapter<PadCheckBean.WEBViewDTO, BaseViewHolder>(R.layout.item_gk_debug_web_rv, list) {

    val TAG = "DebugWebAdapter"

    var nowIndex = -1


    override fun convert(holder: BaseViewHolder, item: PadCheckBean.WEBViewDTO) {
        val itemPosition = getItemPosition(item)
        // Status 1 means checking, and it is the only state that shows the progress view.
        val str = if (item.status == 2) {
            "失败"
        } else if (item.status == 3) {
            "完成"
        } else if (item.status == 0) {
            "等待检测"
        } else {
            "检测中..."
        }
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_url, item.url)
            .setText(R.id.item_time, str)
            .setVisible(R.id.item_progress, item.status == 1)

        if (nowIndex == itemPosition && item.status == 0) {
            mContext.loadWeb(itemPosition, item)
        }
    }

    /**
     * An empty url marks the current row failed (2); any other url marks it done (3) and is stored
     * as its imgUrl. nowIndex must point at a row whose result is non-null, or the !! throws.
     */
    fun freshState(url: String) {
        list[nowIndex].result!!.imgUrl = url
        list[nowIndex].status = if (url.isEmpty()) 2 else 3
        notifyItemChanged(nowIndex)
        toNext()
    }

    private fun toNext() {
        if (nowIndex == list.size - 1) {
            mContext.upLog()
        } else {
            nowIndex++
            notifyItemChanged(nowIndex)
        }
    }

}
