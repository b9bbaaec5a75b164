/*
 * Shows String titles as tabs, marking the tab at index clickId with full opacity and a visible
 * view_select indicator and dimming the rest to 0.6. Clicks on ll_item are registered as child
 * clicks for the adapter's child-click listener. When newPage is set, tabs from index 2 onward
 * also show view_new.
 */
package com.nordeza.tingxie.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.ViewUtil
import com.nordeza.tingxie.R

/**
 * 听写Type
 */
class DictationTypeAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dictation_type, data) {

    private var clickId = 0

    private var newPage = false

    init {
        addChildClickViewIds(R.id.ll_item)
    }

    /**
     * Returns without redrawing when the tab is already selected, which avoids a needless full
     * refresh.
     */
    fun setClickPosition(tabPosition: Int) {
        if (tabPosition == clickId) {
            return
        } else {
            clickId = tabPosition
        }

        notifyDataSetChanged()
    }

    /**
     * Only stores the flag, so it shows on rows bound afterwards because nothing is redrawn here.
     */
    fun setNewPage(newPage: Boolean) {
        this.newPage = newPage
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        val titleTv = helper.getView<TextView>(R.id.tv_subject_title)
        titleTv.text = item
        if (clickId == getItemPosition(item)) {
            titleTv.alpha = 1f
            helper.getView<View>(R.id.view_select).visibility = View.VISIBLE
        } else {
            titleTv.alpha = 0.6f
            helper.getView<View>(R.id.view_select).visibility = View.GONE
        }

        if (newPage && getItemPosition(item) > 1) {
            helper.getView<View>(R.id.view_new).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.view_new).visibility = View.GONE
        }

        ViewUtil.onTouchClick(helper.itemView)
    }

}
