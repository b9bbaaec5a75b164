/*
 * Binds PaperCollect items to item_paper_info rows and loads each image through Glide with rounded
 * corners. A row is highlighted either from the item's paperStatus or from the selected position
 * set by notifyPos. notifyEnd hides the clear icon on every row. Both calls redraw the whole list.
 * Taps on icon_clear are delivered as child clicks rather than item clicks.
 */
package com.nordeza.gkwxhd.paperanalysis.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.model.PaperCollect
import com.nordeza.gkwxhd.paperanalysis.utils.ViewUtils
import com.nordeza.gkwxhd.paperanalysis.utils.dp2px

class PaperCollectAdapter(val list: MutableList<PaperCollect>): BaseQuickAdapter<PaperCollect, BaseViewHolder>(R.layout.item_paper_info, list) {
    private var isEnd = false
    /**
     * -1 matches no adapter position, so until notifyPos is called only paperStatus 1 can
     * highlight a row.
     */
    private var currentPosition = -1
    init {
        addChildClickViewIds(R.id.icon_clear)
    }
    override fun convert(helper: BaseViewHolder, item: PaperCollect) {
        helper.getView<ImageView>(R.id.itemImage).let {
            Glide.with(it.context).load(item.url).apply(RequestOptions.bitmapTransform(RoundedCorners(7f.dp2px.toInt()))).into(it)
        }
        // For example, after notifyPos(2) row 2 shows the white frame and loses its mask even when
        // its paperStatus is 0, while other rows with status 0 stay masked.
        if (item.paperStatus == 1 || currentPosition == helper.adapterPosition) {
            helper.getView<FrameLayout>(R.id.frameImg).setBackgroundResource(R.drawable.shape_ffffff_10)
            helper.getView<View>(R.id.viewMask).visibility = View.INVISIBLE
        } else {
            helper.getView<FrameLayout>(R.id.frameImg).setBackgroundResource(R.drawable.shape_322a97_10)
            helper.getView<View>(R.id.viewMask).visibility = View.VISIBLE
        }
        ViewUtils.onTouchClick(helper.itemView)
        val clearView = helper.getView<ImageView>(R.id.icon_clear)
        ViewUtils.onTouchClick(clearView)
        // isEnd is never cleared, so after notifyEnd the clear icon stays hidden on every row that
        // is bound.
        if (isEnd)
            clearView.visibility = View.GONE
    }

    fun notifyPos(position :Int) {
        currentPosition = position
        notifyDataSetChanged()
    }

    fun notifyEnd() {
        isEnd = true
        notifyDataSetChanged()
    }
}
