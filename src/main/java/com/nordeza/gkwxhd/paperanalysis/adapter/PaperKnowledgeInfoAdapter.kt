/*
 * Binds knowledge-point items to rows that show the name, a question count taken from the parent
 * node, and mastery as a read-only SeekBar plus percentage text. setPos stores the selected
 * position and redraws the list so that row gets the highlight colour. Each bind builds a fresh
 * two-layer progress drawable from getSeekBarDrawable.
 */
package com.nordeza.gkwxhd.paperanalysis.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.KnowpointItem
import com.nordeza.gkwxhd.paperanalysis.utils.buildCornerDp
import com.nordeza.gkwxhd.paperanalysis.utils.buildSolid

class PaperKnowledgeInfoAdapter(val list: MutableList<KnowpointItem> = mutableListOf(), var selectIndex: Int = -1) :
    BaseQuickAdapter<KnowpointItem, BaseViewHolder>(R.layout.item_paper_knowledge_rv, list) {

    fun setPos(pos: Int) {
        selectIndex = pos
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, knowpointItem: KnowpointItem) {
        helper.getView<TextView>(R.id.tvKnowledge).text = knowpointItem.name
        // Shows the parent's total as "共N题，", or nothing when there is no parent node.
        helper.getView<TextView>(R.id.textNum).text = knowpointItem.parentNode?.let {
            "共" + it.sum + "题，"
        } ?: ""
        helper.getView<SeekBar>(R.id.seekBar).apply {
            if (knowpointItem.mastery.isNotEmpty()) {
                progress = knowpointItem.mastery.toDouble().toInt()
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }.run {
            // run acts on the same SeekBar returned by apply, so the drawable and the disabled
            // state are set even when the bar is GONE.
            progressDrawable = getSeekBarDrawable(helper.layoutPosition)
            // Disabled so the bar only displays mastery and cannot be dragged.
            isEnabled = false
        }
        helper.getView<TextView>(R.id.tvProgress).run {
            // With empty mastery the bar is hidden and the text falls back to 0%.
            if (knowpointItem.mastery.isNotEmpty()) {
                text = knowpointItem.mastery + "%"
            } else text = "0%"
        }
        helper.itemView.setBackgroundColor(
            if (helper.layoutPosition == selectIndex) context.resources.getColor(R.color.color_4F22D1) else context.resources.getColor(
                R.color.color_transparent
            )
        )
    }

    /**
     * Layer 0 is a translucent rounded bar. Layer 1 uses the same colour at full opacity, wrapped
     * in a ClipDrawable that clips horizontally from the start edge, so the SeekBar reveals it in
     * proportion to progress.
     */
    private fun getSeekBarDrawable(colorType: Int): Drawable {
        val images = arrayOfNulls<Drawable>(2)
        for (i in 0 until 2) {
            val drawable = if (i == 1) ClipDrawable(
                GradientDrawable().buildCornerDp(2.5f).buildSolid(Color.parseColor("#FFF69B66")), Gravity.START, ClipDrawable.HORIZONTAL
            ) else GradientDrawable().buildCornerDp(2.5f).buildSolid(Color.parseColor("#4AF69B66"))
            images[i] = drawable
        }
        return LayerDrawable(images).apply {
            // Tagging the layers with the platform background and progress ids lets the SeekBar
            // find which layer to clip.
            setId(0, android.R.id.background)
            setId(1, android.R.id.progress)
        }
    }
}
