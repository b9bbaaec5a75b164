/*
 * Shows a transparent popup next to an anchor view that sums up a reading or recitation record in
 * three lines: how many times it was done, the longest run in paragraphs, and the best score. The
 * layout is set in init, and onViewCreated binds it, places the popup and fills the texts from the
 * constructor values.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View

import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.databinding.PopupCptScoreDetailBinding
import com.pichs.common.widget.utils.XDisplayHelper

import razerdp.basepopup.BasePopupWindow

/**
 *
 *@describe ：  朗读/背诵得分详情Popup
 *
 */
class ComponentScoreDetailPopup(
    // 基类已有 getContext()，getter 改名以免签名冲突
    @get:JvmName("getPopupContext") var context: Context,
    var type: Int, //0 朗读 1背诵
    var readCount: Int,
    var readMaxPara: Int,
    var maxScore: Int
) : BasePopupWindow(context) {

    private lateinit var binding: PopupCptScoreDetailBinding

    init {
        setContentView(R.layout.popup_cpt_score_detail)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding only exists from this point on, so nothing may touch it earlier.
        binding = PopupCptScoreDetailBinding.bind(contentView)
        // 设置背景颜色
        setBackgroundColor(Color.TRANSPARENT)
        // 外部可触摸，点击外部不消失
        setOutSideTouchable(true)
        setOutSideDismiss(false)
        // 设置相对于指定View的位置
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.START or Gravity.TOP)

        // Both offsets are written in dp and turned into pixels for the screen density.
        setOffsetX(XDisplayHelper.dp2px(context, 15f))
        setOffsetY(XDisplayHelper.dp2px(context, 12f))

        binding.apply {
            // With type 0 and readCount 3 this reads 一共朗读过3次; any type other than 0 gives the 背诵
            // wording.
            tvReadCount.text="一共"+getStringByType(type)+"过"+readCount+"次"
            tvReadMaxDuan.text="最长一次"+getStringByTypeSimple(type)+"了"+readMaxPara+"段"
            tvReadMaxScore.text="最高一次得了${maxScore}分"
        }
    }


    private fun getStringByType(type: Int): String = if (type == 0) "朗读" else "背诵"
    private fun getStringByTypeSimple(type: Int): String = if (type == 0) "读" else "背"
}
