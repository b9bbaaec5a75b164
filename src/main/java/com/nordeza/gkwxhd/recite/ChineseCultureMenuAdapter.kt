/*
 * Binds each PoetryScoreMenuBean as a menu row, showing the indicator only for the checked item.
 * The title joins the title and score_count, so title A with 12 gives A(12篇). Row clicks pass a
 * one-second throttleFirst and then reach MenuItemClickConsumer, which gets the activity and this
 * adapter so it can redraw the selection.
 */
package com.nordeza.gkwxhd.recite

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.recite.bean.PoetryScoreMenuBean
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class ChineseCultureMenuAdapter(private val activity: ChineseCultureActivity, layoutResId: Int, data: MutableList<PoetryScoreMenuBean>) : BaseQuickAdapter<PoetryScoreMenuBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: PoetryScoreMenuBean) {
        val mTitle = holder.getView<TextView>(R.id.tv_title)
        val mIndicator = holder.getView<View>(R.id.view_indicator)
        if (item.isChecked) {
            mIndicator.visibility = View.VISIBLE
        } else {
            mIndicator.visibility = View.GONE
        }
        mTitle.text = "${item.title}(${item.score_count}篇)"
        holder.itemView?.let { v ->
            RxView.clicks(v).throttleFirst(1, TimeUnit.SECONDS).subscribe(MenuItemClickConsumer(item, activity, this))
        }
    }
}
