/*
 * Binds a scroll-type history row by filling its nested RecyclerView with a grid of ChildAdapter
 * image tiles. The column count follows the number of images, up to six. Each bind builds a new
 * layout manager and adapter from a copy of itemBean. Taps and long presses on tiles are still
 * handled inside ChildAdapter.
 */
package com.nordeza.gkphotosearch.aar.adapter.provider

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.adapter.ChildAdapter
import com.nordeza.gkphotosearch.aar.pojo.GKPhotoSerachRecordBean

class ScrollItemProvider : BaseItemProvider<GKPhotoSerachRecordBean>() {
    override val itemViewType: Int = GKPhotoSerachRecordBean.TYPE_SCROLL
    override val layoutId: Int = R.layout.item_scroll_layout

    override fun convert(helper: BaseViewHolder, item: GKPhotoSerachRecordBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // When itemBean is null, the nested list keeps whatever layout and adapter it had before.
        item.itemBean?.let {

            // at most six columns
            val sum = if (it.size < 6){
                // The span count must be at least 1. With 0 images this gives 1 column, with 3
                // images 3 columns, and with 10 images 6 columns.
                maxOf(it.size, 1)
            }else{
                6
            }
            val layoutManager = GridLayoutManager(recyclerView.context, sum)
            recyclerView.layoutManager = layoutManager
            // The adapter gets its own copy of the list, so later changes to itemBean are not
            // seen.
            val adapter = ChildAdapter(it.toMutableList())
            adapter.setOnItemClickListener { adapter, view, position ->

            }
            // Returning false makes ChildAdapter's long-press override report the press as not
            // handled, even though its event is still posted.
            adapter.setOnItemLongClickListener { adapter, view, position -> false }
            recyclerView.adapter = adapter
        }

    }

}
