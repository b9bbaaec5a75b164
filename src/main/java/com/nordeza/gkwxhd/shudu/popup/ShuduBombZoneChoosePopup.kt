/*
 * Shows a popup for choosing an area to fill: the grid block, a column or a row. initData builds
 * three beans, and onViewCreated binds the layout, the two buttons and a horizontal list that
 * draws each bean as a checkable image. Tapping an image moves the single selection and reports it
 * through onSelectedChanged. On dismissal, the chosen index (or -1) goes to the listener set by
 * setOnDismissListenerOverride, and the selection then resets to the first item.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduBombzoneChooseBinding
import com.nordeza.gkwxhd.shudu.utils.TextViewUtils
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XCheckedImageView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 数独引爆区域选择弹层
 */
class ShuduBombZoneChoosePopup(
    @get:JvmName("getContext_2") var context: Context,
    var gridNumber: Int = 9,
    var onSelectedChanged: (Int) -> Unit
) :
    BasePopupWindow(context) {
    /**
     * Receives chooseIndex in onDismiss; it is set only through setOnDismissListenerOverride,
     * because setOnDismissListener discards its argument.
     */
    private var myDismissListener: OnShuduBombZoneChooseDismissListener? = null

    private lateinit var binding: PopupShuduBombzoneChooseBinding
    private val dataList = arrayListOf<BombZoneBean>()
    /**
     * Stays -1 unless OK sets it, so cancelling, tapping outside or any other dismissal reports -1
     * to myDismissListener.
     */
    private var chooseIndex = -1 //0：九宫格选择；1：列选择；2：行选择

    init {
        // dataList must be filled before setContentView, because the adapter built in
        // onViewCreated takes this list as its data.
        initData()
        setContentView(R.layout.popup_shudu_bombzone_choose)
    }

    private fun initData() {
        // Only the first item's icons depend on gridNumber: 9 gives the 9-grid icons, 6 the 6-grid
        // icons, and any other value, such as 4 or 5, falls back to the 4-grid icons.
        if (gridNumber == 9) {
            dataList.add(
                BombZoneBean(
                    true,
                    0,
                    R.drawable.ic_shudu_gird9_normal,
                    R.drawable.ic_shudu_gird9_selected
                )
            )
        } else if (gridNumber == 6) {
            dataList.add(
                BombZoneBean(
                    true,
                    0,
                    R.drawable.ic_shudu_gird6_normal,
                    R.drawable.ic_shudu_gird6_selected
                )
            )
        } else {
            dataList.add(
                BombZoneBean(
                    true,
                    0,
                    R.drawable.ic_shudu_gird4_normal,
                    R.drawable.ic_shudu_gird4_selected
                )
            )
        }

        // Each bean's index equals its position in dataList (0, 1, 2), and
        // notifyItemChanged(bean.index) relies on that; the first item starts selected.
        dataList.add(
            BombZoneBean(
                false,
                1,
                R.drawable.ic_shudu_column_normal,
                R.drawable.ic_shudu_column_selected
            )
        )
        dataList.add(
            BombZoneBean(
                false,
                2,
                R.drawable.ic_shudu_row_normal,
                R.drawable.ic_shudu_row_selected
            )
        )
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduBombzoneChooseBinding.bind(contentView)

        // 点击外部
        setBackgroundColor(0x00000000)
        // A tap outside the popup dismisses it without touching chooseIndex, so the listener gets
        // -1.
        setOutSideTouchable(true)
        setOutSideDismiss(true)
        // Shifts the popup down by 78dp, converted to pixels for this screen's density.
        setOffsetY(XDisplayHelper.dp2px(context, 78f))

        // Colors the text from offset 31 up to the sentence length minus one, so the final
        // character stays uncolored.
        TextViewUtils.setColorSpan(
            binding.tvDesc,
            "“穿云箭”可以帮助您填写所选中区域的所有可填数字，但是会消耗您20积分哦",
            31,
            "“穿云箭”可以帮助您填写所选中区域的所有可填数字，但是会消耗您20积分".length,
            Color.parseColor("#FF41A7F8")
        )


        initRecyclerView()
        binding.btnCancel?.let {
            // throttleFirst drops any further clicks for one second after the first, so a double
            // tap cannot dismiss twice.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                chooseIndex = -1
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        binding.btnOk?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // Exactly one bean is selected at any time, so this loop takes that bean's index
                // and dismisses; if none were selected, the popup would stay open.
                for (item in dataList) {
                    if (item.isSelected) {
                        chooseIndex = item.index
                        dismiss()
                        break
                    }
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)

        // Lets the anonymous adapter reach the popup's dataList, since plain names inside the
        // object resolve against the adapter first.
        val popupId = this
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<BombZoneBean, BaseViewHolder>(R.layout.item_shudu_bombzone_list, dataList) {
            override fun convert(holder: BaseViewHolder, item: BombZoneBean) {
                val view: XCheckedImageView = holder.getView(R.id.iv_cover)
                view.checkedDrawable = ContextCompat.getDrawable(context, item.imgResSelected)
                view.normalImageDrawable = ContextCompat.getDrawable(context, item.imgResNormal)
                view.isChecked = item.isSelected
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    // Tapping the already-selected item changes nothing and does not call
                    // onSelectedChanged; only the click sound plays.
                    if (!item.isSelected) {
                        for (bean in popupId.dataList) {
                            // Marks only the tapped bean as selected and refreshes every row, so
                            // exactly one image shows as checked.
                            bean.isSelected = item == bean
                            notifyItemChanged(bean.index)
                        }
                        onSelectedChanged(item.index)
                    }
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Runs after super.showPopupWindow, so each showing starts with chooseIndex at -1,
        // whatever the last dismissal reported.
        chooseIndex = -1
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    fun setOnDismissListenerOverride(onDismissListener: OnShuduBombZoneChooseDismissListener): ShuduBombZoneChoosePopup {
        myDismissListener = onDismissListener
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        // The listener is called before the selection reset below, so it gets this dismissal's
        // chooseIndex.
        myDismissListener?.onDismiss(chooseIndex)

        // 延迟重置为默认选中第一项
        binding.recyclerView.postDelayed({
            for (item in dataList) {
                item.isSelected = item.index == 0
                binding.recyclerView.adapter?.notifyItemChanged(item.index)
            }
        }, 50)
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?): BasePopupWindow {
        // Any listener passed here is dropped and the base class gets null, so dismissal is
        // reported only through setOnDismissListenerOverride.
        return super.setOnDismissListener(null)
    }
}
