package com.nordeza.aishufa.draw.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.aishufa.R
import com.nordeza.aishufa.draw.SFOneDrawView
import com.nordeza.aishufa.request.ReqPage1Word.Data.RecordBean

/**
 * The one-word practice grid: each cell shows its written strokes (Base_COORDINATE, "x,y,force"
 * points relative to the cell's origin UNIT_X0/UNIT_Y0) and its stars. A tap on the drawing is a
 * child click.
 */
class ShufaOneDrawAdapter(data: MutableList<RecordBean>) :
    BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_shufa_one_draw, data) {

    init {
        addChildClickViewIds(R.id.compare_v2)
    }

    override fun convert(holder: BaseViewHolder, item: RecordBean) {
        holder.setText(R.id.text_star, "★".repeat(item.STAR))
        val drawView = holder.getView<SFOneDrawView>(R.id.compare_v2)
        drawView.clearAll()
        item.Base_COORDINATE?.forEach { stroke ->
            stroke.forEachIndexed { index, dot ->
                val xyf = dot.split(",")
                drawView.drawPoint(index, xyf[2].toInt(), xyf[0].toFloat(), xyf[1].toFloat(), item.UNIT_X0, item.UNIT_Y0)
            }
        }
        drawView.invalidate()
    }
}
