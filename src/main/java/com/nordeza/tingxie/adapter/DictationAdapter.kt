/*
 * Binds each lesson section to a row that shows its section_name, a status line and, when
 * available, the dictation time. The status depends on is_dictate being the string "1" and on
 * dictateError, and it is built as HTML so parts of it can be coloured inline.
 */
package com.nordeza.tingxie.adapter

import android.text.Html
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.utils.ViewUtil
import com.nordeza.tingxie.R
import com.nordeza.tingxie.bean.CourseDetailsBean

/**
 * 听写
 */
class DictationAdapter(data: MutableList<CourseDetailsBean.LessonBean.ChildBean>) : BaseQuickAdapter<CourseDetailsBean.LessonBean.ChildBean, BaseViewHolder>(R.layout.item_dictation_list, data) {

    override fun convert(helper: BaseViewHolder, item: CourseDetailsBean.LessonBean.ChildBean) {
        val dictateListBeanX = item
        val ename = dictateListBeanX.section_name
        helper.getView<TextView>(R.id.tv_subject_title).text = ename
        val textView = helper.getView<TextView>(R.id.tv_dictate)
        // Stays empty when dictateError is negative, so a completed row then shows only the done
        // label; for example, dictateError 3 appends the count 3 in the second colour.
        var rightStr = ""
        if (dictateListBeanX.dictateError == 0) {
            rightStr = "/<font color='#4BCE8A'>全对</font>"
        } else if (dictateListBeanX.dictateError > 0) {
            rightStr = "/<font color='#FF6049'>" + dictateListBeanX.dictateError + "个需重默</font>"
        }
        textView.text = if ("1" == dictateListBeanX.is_dictate) Html.fromHtml("已听写$rightStr") else "开始听写"
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        if ("1" == dictateListBeanX.is_dictate && dictateListBeanX.dictateTime != null) {
            tvTime.text = dictateListBeanX.dictateTime
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }

        ViewUtil.onTouchClick(helper.itemView)
    }
}
