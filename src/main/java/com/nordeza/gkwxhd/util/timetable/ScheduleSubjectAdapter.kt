/*
 * Binds ScheduleSubject names into rows, using one layout for type 0 and another for any other
 * type. isEdit decides whether a row's delete icon appears, and freshEdit rebinds every row after
 * changing it. The delete icon is registered for child clicks, so the host handles delete taps
 * through the adapter's child-click listener.
 */
package com.nordeza.gkwxhd.util.timetable

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.ScheduleSubject
import com.pichs.common.widget.roundview.XRoundTextView

 class ScheduleSubjectAdapter(private val type: Int, private val list: MutableList<ScheduleSubject>)
    : BaseQuickAdapter<ScheduleSubject, BaseViewHolder>(if (type == 0) R.layout.item_schedule_subject_rv else R.layout.item_delete_subject_rv, list) {

    var isEdit = false

    override fun convert(holder: BaseViewHolder, item: ScheduleSubject) {
        val item_name = holder.getView<XRoundTextView>(R.id.item_name)
        val icon_delete = holder.getView<ImageView>(R.id.icon_delete)
        item_name.text = item.name
        ViewUtil.textMarquee(item_name)

        // 第一项和固定项不显示删除按钮，其余仅在编辑状态显示
        if (holder.layoutPosition != 0 && !item.fixed) {
            icon_delete.visibility = if (isEdit) View.VISIBLE else View.GONE
        } else {
            icon_delete.visibility = View.GONE
        }

        if (item.id == 0) {
            icon_delete.visibility = View.GONE
        }

        addChildClickViewIds(icon_delete.id)
    }

    fun freshEdit(b: Boolean) {
        isEdit = b
        notifyDataSetChanged()
    }
}
