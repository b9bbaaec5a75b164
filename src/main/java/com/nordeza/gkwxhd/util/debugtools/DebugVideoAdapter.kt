/*
 * Downloads each test video in turn and shows progress, size, time and speed for each row. As in
 * the API list, nowIndex marks the active row. Binding that row with status 0 calls
 * GkDownHelper.downFile into the activity's savePath, and the listener callbacks rewrite the
 * item's status and counters and redraw the row. An error or completion calls toNext, which moves
 * to the next row or, after the last, calls the activity's toNextApi; destroy forwards to the
 * shared helper's destroy.
 */
package com.nordeza.gkwxhd.util.debugtools

import android.util.Log
import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.support.GkDownHelper
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.PadCheckBean
import com.cytaren.base.utils.GsonUtils
import java.io.File

class DebugVideoAdapter(
    private val mContext: GkDebugActivity,
    private val list: MutableList<PadCheckBean.VideoUrlDTO>
) : BaseQuickAdapter<PadCheckBean.VideoUrlDTO, BaseViewHolder>(R.layout.item_gk_debug_video_rv, list) {

    val TAG = "GkDownHelper"

    val gkDownHelper = GkDownHelper()
    /**
     * -1 until the first toNext; each row's download starts only after the previous one has
     * finished or failed.
     */
    var nowIndex = -1

    override fun convert(holder: BaseViewHolder, item: PadCheckBean.VideoUrlDTO) {
        val itemPosition = getItemPosition(item)
        val line_progress = holder.getView<ProgressBar>(R.id.item_line_progress)

        // Statuses 1 and 3 show progress as current/total, e.g. "25/100", switching to the done
        // text once current reaches total.
        val itemProgressStr = if (item.status == 1 || item.status == 3) {
            if (item.current >= item.total) {
                "完成"
            } else
                "${item.current}/${item.total}"
        } else if (item.status == 2) {
            "失败"
        } else {
            "等待检测"
        }

        // fileSize is a string: "1048576" gives "1048576/1.00MB", while empty, zero, negative or
        // non-numeric values show nothing, and a parse failure is logged.
        val itemSizeStr = if (item.result.fileSize == null || item.result.fileSize == "") {
            ""
        } else {
            try {
                val fileSizeLong = item.result.fileSize.toLong()
                if (fileSizeLong > 0) {
                    "$fileSizeLong/${String.format("%.2f", fileSizeLong / 1024f / 1024f)}MB"
                } else {
                    ""
                }
            } catch (e: Exception) {
                Log.e(TAG, "fileSize Exception : $e")
                ""
            }
        }

        var itemSpeedStr = ""
        var itemTimeStr = ""
        // Speed and time appear only for a finished download that made progress.
        if (item.status == 3 && item.current > 0) {
            itemSpeedStr = item.result.speed
            itemTimeStr = "${item.result.time}ms"
        }
        holder.setText(R.id.item_name, item.name)
            .setText(R.id.item_progress, itemProgressStr)
            .setText(R.id.item_size, itemSizeStr)
            .setText(R.id.item_time, itemTimeStr)
            .setText(R.id.item_speed, itemSpeedStr)

        // After any progress or completion callback, both values are percentages on a scale of
        // 100.
        line_progress.max = item.total.toInt()
        line_progress.progress = item.current.toInt()


        // Only status 0 starts a download, so redraws during and after it never start it again.
        if (itemPosition == nowIndex && item.status == 0) {
            startDown(itemPosition, item)
        }
    }


    fun destroy() {
        gkDownHelper.destroy()
    }

    private fun startDown(position: Int, item: PadCheckBean.VideoUrlDTO) {
        gkDownHelper.downFile(
            mContext.savePath, item,
            object : GkDownHelper.GkDownListener {
                override fun onProgress(progress: Long, total: Long) {
                    // Status 1 keeps the bind from restarting this download on each progress
                    // redraw.
                    item.status = 1
                    // Progress is stored as a percentage: 512 of 2048 bytes gives 25, and progress
                    // at or past total, including a total of 0, gives 100 without dividing.
                    item.current = if (progress >= total) 100 else (progress * 100f / total).toLong()
                    item.total = 100
                    notifyItemChanged(position)
                }

                override fun onTime(totalTime: Long) {
                    // Only logs the file length at filePath against the reported time; the row is
                    // not updated.
                    val file = File(item.filePath)
                    Log.e(TAG, "onTime totalTime:$totalTime , file:${file.length()} , filePath:${file.absolutePath}")
                }

                override fun onError(e: String) {
                    Log.e(TAG, "onError : $e ")
                    item.status = 2
                    notifyItemChanged(position)

                    toNext()
                }

                override fun onComplete() {
                    Log.e(TAG, "onComplete : ${GsonUtils.toJson(item)}")

                    // Forces a full bar even if the last progress callback stopped short of 100.
                    item.status = 3
                    item.current = 100
                    item.total = 100
                    notifyItemChanged(position)

                    toNext()
                }
            })
    }

    fun toNext() {
        if (nowIndex == list.size - 1) {
            mContext.toNextApi()
        } else {
            nowIndex++
            notifyItemChanged(nowIndex)
        }
    }

}
