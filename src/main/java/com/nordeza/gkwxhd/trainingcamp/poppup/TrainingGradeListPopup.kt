/*
 * A list popup anchored below a view and matching its width, offering twelve fixed grades with ids
 * 1 to 12. The row at index currentSelect is marked as selected. Tapping any row reports its
 * position, name and id to the callback and then dismisses the popup. The callback is set with the
 * chainable setOnSelectCallback before the user taps.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingGradeSelectBinding
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XTextView

import razerdp.basepopup.BasePopupWindow

/**
 * 切换年级
 */
class TrainingGradeListPopup(context: Context, var currentSelect: Int): BasePopupWindow(context) {

    private lateinit var binding: PopupTrainingGradeSelectBinding

    /**
     * Nullable: if no callback is set, a tap only dismisses the popup.
     */
    var callback: OnGradeSelectedCallback? = null

    private val dataList = ArrayList<GradeSelectBean>()

    /**
     * Kept for the dp conversion and the LinearLayoutManager in onViewCreated.
     */
    private var context: Context

    init {
        this.context = context
        setContentView(R.layout.popup_training_grade_select)
    }

    fun setOnSelectCallback(callback: OnGradeSelectedCallback): TrainingGradeListPopup {
        this.callback = callback
        return this
    }

    public override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingGradeSelectBinding.bind(contentView)
        setPopupGravity(Gravity.BOTTOM)

        setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR)
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setWidthAsAnchorView(true)
        // Places the list 5dp below the anchor.
        setOffsetY(XDisplayHelper.dp2px(context, 5f))

        // gradeId values are 1-based and run one above the list index, so index 0 holds id 1 and
        // index 11 holds id 12.
        dataList.add(GradeSelectBean(1, "一年级", false))
        dataList.add(GradeSelectBean(2, "二年级", false))
        dataList.add(GradeSelectBean(3, "三年级", false))
        dataList.add(GradeSelectBean(4, "四年级", false))
        dataList.add(GradeSelectBean(5, "五年级", false))
        dataList.add(GradeSelectBean(6, "六年级", false))
        dataList.add(GradeSelectBean(7, "七年级", false))
        dataList.add(GradeSelectBean(8, "八年级", false))
        dataList.add(GradeSelectBean(9, "九年级", false))
        dataList.add(GradeSelectBean(10, "高一", false))
        dataList.add(GradeSelectBean(11, "高二", false))
        dataList.add(GradeSelectBean(12, "高三", false))


        // currentSelect is a zero-based index, not a gradeId. A value of 9 marks 高一, and any value
        // outside 0..11 throws IndexOutOfBoundsException.
        dataList[currentSelect].isSelect = true


        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object: BaseQuickAdapter<GradeSelectBean, BaseViewHolder>(R.layout.item_training_popup_grade, dataList) {

            override fun convert(holder: BaseViewHolder, item: GradeSelectBean) {
                val title = holder.getView<XTextView>(R.id.tv_grade)
                val select = holder.getView<ImageView>(R.id.iv_checked)

                title.text = item.grade
                // Activating the title lets its layout style the selected row, alongside the
                // visible check icon.
                title.isActivated = item.isSelect
                select.isVisible = item.isSelect

                holder.itemView.setOnClickListener {
                    // Tapping 高一 reports (9, "高一", 10). Passing that position back as
                    // currentSelect next time selects the same row again.
                    callback?.onSelected(holder.absoluteAdapterPosition, item.grade, item.gradeId)
                    dismiss()
                }
            }

        }

    }

}
