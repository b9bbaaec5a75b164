/*
 * Shows a dropdown of three fixed difficulty levels under an anchor view, marks the current grade,
 * and reports a different pick through OnGradeChangeListener. onViewCreated fills dataList, flags
 * the entry for grade and binds the list to a BaseQuickAdapter whose rows show a name, a check
 * mark and a divider. Tapping a row plays the click sound when enabled, notifies only on a change
 * and always dismisses.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsOrderBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XTextView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 年级选择
 */
class IdiomsGradePopup(
    var popupContext: Context,
    var grade: Int
) : BasePopupWindow(popupContext) {

    private lateinit var binding: PopupIdiomsOrderBinding

    /**
     * Rows in display order; index i holds difficulty i + 1, which the grade lookup below depends
     * on.
     */
    private val dataList = arrayListOf<GameLevelBean>()

    init {
        setContentView(R.layout.popup_idioms_order)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsOrderBinding.bind(contentView)
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        setBackground(0)
        // With RELATIVE_TO_ANCHOR, BOTTOM places the list below the anchor, as wide as the anchor
        // and 8 dp further down.
        setPopupGravityMode(GravityMode.RELATIVE_TO_ANCHOR)
        setWidthAsAnchorView(true)
        setOffsetY(XDisplayHelper.dp2px(popupContext, 8f))

        binding.recyclerView.layoutManager = LinearLayoutManager(
            popupContext, RecyclerView.VERTICAL, false
        )

        dataList.add(GameLevelBean(1, "华山如立", "战华山"))
        dataList.add(GameLevelBean(2, "衡山如飞", "战衡山"))
        dataList.add(GameLevelBean(3, "泰山如坐", "战泰山"))

        // grade is 1-based and must be 1 to 3, or this index throws; for example, grade 2 selects
        // index 1, 衡山如飞.
        dataList[grade - 1].isSelect = true

        binding.recyclerView.adapter =
            object : BaseQuickAdapter<GameLevelBean, BaseViewHolder>(
                R.layout.item_popup_game_difficulty_select,
                dataList
            ) {
                override fun convert(holder: BaseViewHolder, item: GameLevelBean) {
                    val tvTitle = holder.getView<XTextView>(R.id.tv_title)
                    val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
                    val viewLine = holder.getView<View>(R.id.view_line)

                    tvTitle.isActivated = item.isSelect
                    tvTitle.text = item.name
                    // Only the last row hides its divider, so the list ends without a trailing
                    // line.
                    if (holder.absoluteAdapterPosition == dataList.size - 1) {
                        viewLine.visibility = View.GONE
                    }
                    // INVISIBLE rather than GONE keeps the icon's space reserved in both states.
                    ivChecked.visibility = if (item.isSelect) View.VISIBLE else View.INVISIBLE
                    ClickHelper.clicks(holder.itemView, false) {

                        if (IdiomsMusicHelper.isClickEffectPlay()) {
                            IdiomsMusicHelper.playClickEffect(context)
                        }

                        // grade is never updated here. With grade 2, tapping 泰山如坐 calls onGrade(3,
                        // "泰山如坐", "战泰山"), while tapping 衡山如飞 only closes the popup.
                        if (grade != item.difficulty) {
                            onGradeChangeListener?.onGrade(item.difficulty, item.name, item.desc)
                        }
                        // 关闭弹窗
                        dismiss()
                    }
                }
            }

    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }

    fun setOnGradeChangeListener(l: OnGradeChangeListener?): IdiomsGradePopup {
        this.onGradeChangeListener = l
        return this
    }

    interface OnGradeChangeListener {
        fun onGrade(grade: Int, name: String, desc: String)
    }

    private var onGradeChangeListener: OnGradeChangeListener? = null

    /**
     * One selectable level: difficulty is the number passed to onGrade, name is the row title, and
     * desc is only forwarded. isSelect drives the activated title and the check mark.
     */
    class GameLevelBean(
        var difficulty: Int = 1,
        var name: String = "华山如立",
        var desc: String = "战华山",
        var isSelect: Boolean = false
    )
}
