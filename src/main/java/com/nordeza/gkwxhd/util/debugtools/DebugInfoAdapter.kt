/*
 * Lists debug info sections, each row holding its own nested RecyclerView whose entries are shown
 * by PadAdapter.
 */
package com.nordeza.gkwxhd.util.debugtools

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.DebugInfoBean

class DebugInfoAdapter(
    private val list: MutableList<DebugInfoBean>
) : BaseQuickAdapter<DebugInfoBean, BaseViewHolder>(R.layout.item_debug_info_rv, list) {

    override fun convert(holder: BaseViewHolder, item: DebugInfoBean) {
        val itemPosition = getItemPosition(item)

        val recycler: RecyclerView = holder.getView(R.id.recycler_view)
        // Titles are numbered from 1, so the row at position 0 with title "Net" reads "1.Net".
        holder.setText(R.id.item_title, "${itemPosition + 1}.${item.title}")

        // Type "1" gives a single-column list; any other type, null included, gives a two-column
        // grid.
        val layoutManager: RecyclerView.LayoutManager = if (item.type == "1") {
            LinearLayoutManager(context)
        } else {
            GridLayoutManager(context, 2)
        }
        recycler.layoutManager = layoutManager

        // A new PadAdapter over the item's list is attached on every bind, so a recycled nested
        // view always shows the item being bound.
        val padAdapter = PadAdapter(item.list)

        recycler.adapter = padAdapter
    }
}
