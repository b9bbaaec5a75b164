/*
 * Shows paper records in two row layouts. Type 1 rows show a time heading. Type 2 rows show a
 * paper name, its first image, the image count, and the wrong-question and knowledge-point totals.
 * Taps on item2 are reported as child clicks.
 */
package com.nordeza.gkwxhd.paperanalysis.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.PaperRecord

class PaperLessonAdapter(data : MutableList<PaperRecord>) : BaseMultiItemQuickAdapter<PaperRecord, BaseViewHolder>(data){
    init{
        addChildClickViewIds(R.id.item2)
        // BaseMultiItemQuickAdapter picks the layout from each record's item type, so records must
        // report 1 or 2.
        addItemType(1, R.layout.item_paper_record_1)
        addItemType(2, R.layout.item_paper_record_2)
    }

    /**
     * Shared across rows; reset for each type-2 item before its list is read, so a null or
     * empty list shows no image and a count of 0.
     */
    var url : String = ""
    var size : Int = 0

    override fun convert(holder: BaseViewHolder, item: PaperRecord) {
        when (holder.itemViewType) {
            1 -> holder.setText(R.id.textName, item.time)
            2 -> {
                    holder.setText(R.id.textPaper, item.paperName)
                    url = ""
                    size = 0
                    item.list?.let {
                        if (it.isNotEmpty()) {
                            url = it[0]
                            size = it.size
                        }
                    }
                    Glide.with(context).load(url).into(holder.getView<ImageView>(R.id.imageItem))
                    // For a record with three images the count reads "3 张", followed by the
                    // wrong-question and knowledge-point totals from the record.
                    holder.setText(R.id.paper_count,size.toString() + " 张").setText(R.id.wrong_count,"错题："+ item.wrongTotal).setText(R.id.knowledge_count,"知识点："+ item.knowpointTotal)
            }
        }
    }
}
