/*
 * Shows a dropdown list of five difficulty options below an anchor and reports the one the user
 * picks. onViewCreated fills dataList, and an inline adapter draws rows from it. A row click
 * rewrites the shared isSelected flags, calls onItemClick and closes the popup. reset moves the
 * selection back to the first entry and needs onViewCreated to have set binding first.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.databinding.PopupComponentDifficultyLevelBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.view.XConstraintLayout
import com.pichs.common.widget.view.XTextView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ComponentDifficultyLevelPopup(
    @get:JvmName("getContext_2")
    var context: Context,
    var onItemClick: (DifficultyBean) -> Unit,
) : BasePopupWindow(context) {

    private lateinit var binding: PopupComponentDifficultyLevelBinding
    /**
     * The adapter reads this list directly, so a bean's position here is the row that gets
     * refreshed for it.
     */
    val dataList = arrayListOf<DifficultyBean>()

    init {
        setContentView(R.layout.popup_component_difficulty_level)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupComponentDifficultyLevelBinding.bind(contentView)
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(0)

        // The index values 0 to 4 follow insertion order, and the click handler relies on that
        // when it calls notifyItemChanged(bean.index).
        dataList.add(DifficultyBean("无提示（最挑战）", 0, true))
        dataList.add(DifficultyBean("句首提示", 1))
        dataList.add(DifficultyBean("提示25%", 2))
        dataList.add(DifficultyBean("提示50%", 3))
        dataList.add(DifficultyBean("提示75%", 4))

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.adapter = object : BaseQuickAdapter<DifficultyBean, BaseViewHolder>(
            R.layout.item_popup_cpt_difficulty_level_list,
            dataList
        ) {
            override fun convert(holder: BaseViewHolder, item: DifficultyBean) {
                val clRoot = holder.getView<XConstraintLayout>(R.id.cl_root)
                val tvTitle = holder.getView<XTextView>(R.id.tv_title)
                val bottomLine = holder.getView<View>(R.id.bottom_line)
                tvTitle.text = item.title
                tvTitle.isActivated = item.isSelected
                // Only the last row, position 4 of 5, hides its divider.
                if (holder.absoluteAdapterPosition == dataList.size - 1) {
                    bottomLine.gone()
                }
                // Throttled click: select the item, notify and close; the click sound plays every time
                RxView.clicks(clRoot)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe {
                        // Clicking the row that is already selected only plays the sound, so the
                        // callback fires only on a real change and the popup stays open.
                        if (!item.isSelected) {
                            // Walks every bean so that exactly the clicked one ends up selected,
                            // and refreshes each row through its index.
                            data.forEach { bean ->
                                bean.isSelected = bean == item
                                notifyItemChanged(bean.index)
                            }
                            // The flags are updated before this call, so a listener that reads
                            // dataList sees the new selection.
                            onItemClick.invoke(item)
                            dismiss()
                        }
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
            }
        }
    }

    /**
     * binding is lateinit, so calling this before onViewCreated has run throws instead of
     * resetting.
     */
    fun reset() {
        for (index in 0 until dataList.size) {
            dataList[index].isSelected = index == 0
            binding.recyclerView.adapter?.notifyItemChanged(index)
        }
    }

    /**
     * Slides in from the top, and the dismiss animation below slides it back up.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow();
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss();
    }

}
