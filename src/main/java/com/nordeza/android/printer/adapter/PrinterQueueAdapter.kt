/*
 * Shows queued print files as rows with a large-image preview and delete and print-next controls,
 * which report the file path and adapter position to an OnChangeListener. onDelete removes the
 * item at such a position and calls onEmpty once no data is left.
 */
package com.nordeza.android.printer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.PrinterQueueBean
import com.nordeza.android.printer.utils.BitmapUtils
import com.nordeza.common.ktx.onThrottledClick

class PrinterQueueAdapter(
    data: MutableList<PrinterQueueBean>
) : BaseQuickAdapter<PrinterQueueBean, BaseViewHolder>(R.layout.item_printer_queue, data) {

    private var mListener: OnChangeListener? = null
    /**
     * Once set to true by setPrintingUIState, this class never sets it back to false.
     */
    private var isPrinting = false

    override fun convert(holder: BaseViewHolder, item: PrinterQueueBean) {
        val ivPreview: SubsamplingScaleImageView =
            holder.getView(R.id.ivPreview)
        val ivDelete = holder.getView<ImageView>(R.id.ivDelete)
        val tvNextPrint = holder.getView<TextView>(R.id.tvNextPrint)

        BitmapUtils.loadLargeImage(ivPreview, item.filePath)

        ivDelete.onThrottledClick {
            // holder.adapterPosition is read when the click happens, not at bind time, so it
            // reflects any rows moved since binding.
            mListener?.onDelete(item.filePath, holder.adapterPosition)
        }

        tvNextPrint.onThrottledClick {
            mListener?.nextPrint(item.filePath, holder.adapterPosition)
        }

        // The controls are only ever hidden and never made visible again here, so after printing
        // starts every bound row keeps them invisible.
        if (isPrinting) {
            ivDelete.visibility = View.INVISIBLE
            tvNextPrint.visibility = View.INVISIBLE
        }

    }

    fun onDelete(notifyPosition: Int) {
        // The adapter position is one past the data index: position 3 removes data[2] and notifies
        // row 3.
        val realIndex = notifyPosition - 1
        if (realIndex < data.size) {
            data.removeAt(realIndex)
            notifyItemRemoved(notifyPosition)
            if (data.isEmpty()) {
                mListener?.onEmpty()
            }
        }
    }

    fun setPrintingUIState() {
        isPrinting = true
        notifyDataSetChanged()
    }

    fun setListener(listener: OnChangeListener) {
        this.mListener = listener
    }

    interface OnChangeListener {
        fun onDelete(fileName: String, position: Int)

        fun onEmpty()

        fun nextPrint(fileName: String, position: Int)
    }

}
