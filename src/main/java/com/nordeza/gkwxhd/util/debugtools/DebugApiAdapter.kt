/*
 * Runs the API checks one row at a time and shows each row's result. nowIndex marks the active
 * row. Binding that row while its status is 0 starts a GkDownHelper.api request. The request's
 * error or completion callback records the status, redraws the row and calls toNext, which
 * advances nowIndex and redraws the next row so that its bind starts the next request. After the
 * last row, the activity's toNextWeb is called.
 */
package com.nordeza.gkwxhd.util.debugtools

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.support.GkDownHelper
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.PadCheckBean

class DebugApiAdapter(
    private val mContext: GkDebugActivity,
    private val list: MutableList<PadCheckBean.APIUrlDTO>
) : BaseQuickAdapter<PadCheckBean.APIUrlDTO, BaseViewHolder>(R.layout.item_gk_debug_api_rv, list) {

    val TAG = "GkDownHelper"

    val gkDownHelper = GkDownHelper()
    /**
     * -1 means no row is active yet; with an empty list, toNext sees -1 == size - 1 and hands off
     * to toNextWeb at once.
     */
    var nowIndex = -1

    override fun convert(holder: BaseViewHolder, item: PadCheckBean.APIUrlDTO) {
        val itemPosition = getItemPosition(item)

        // Status 2 shows the failure text, 3 shows the measured time such as "120ms", and any
        // other value shows the waiting text.
        val str = if (item.status == 2) {
            "失败"
        } else if (item.status == 3) {
            "${item.result?.time}ms"
        } else {
            "等待检测"
        }
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_url, item.url)
            .setText(R.id.item_time, str)

        // Only status 0 starts a request, so the redraws made by the callbacks (status 2 or 3)
        // never start the same row twice.
        if (nowIndex == itemPosition && item.status == 0) {
            request(itemPosition, item)
        }
    }

    private fun request(position: Int, item: PadCheckBean.APIUrlDTO) {
        gkDownHelper.api(
            item,
            object : GkDownHelper.GkApiListener {
                override fun onError(e: String) {
                    item.status = 2
                    notifyItemChanged(position)
                    toNext()
                }

                override fun onComplete() {
                    item.status = 3
                    notifyItemChanged(position)
                    toNext()
                }

                override fun onNext(str: String) {

                }
            })
    }


    fun toNext() {
        if (nowIndex == list.size - 1) {
            mContext.toNextWeb()
        } else {
            nowIndex++
            notifyItemChanged(nowIndex)
        }
    }
}
