/*
 * Binds one key of the number keypad. Disabled keys are drawn grey and ignore taps. Live keys take
 * their colours from the activity's noteMode, and their activated look and delete icon from the
 * key's isSelected flag. A tap plays a key sound. If a cell is selected, the number goes to the
 * activity: outNumber2Game for a selected key, enterNumber2Game otherwise.
 */
package com.nordeza.gkwxhd.shudu

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.shudu.bean.ShuduKeyBoardBean
import com.pichs.common.widget.cardview.XCardConstraintLayout
import com.pichs.common.widget.view.XTextView

class ShuduKeyBoardAdapter(private val activity: ShuduGameActivity, layoutResId: Int, list: ArrayList<ShuduKeyBoardBean>)
    : BaseQuickAdapter<ShuduKeyBoardBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: ShuduKeyBoardBean) {
        val tvNumber = holder.getView<XTextView>(R.id.tv_number)
        val clRoot = holder.getView<XCardConstraintLayout>(R.id.cl_root)
        val delete = holder.getView<View>(R.id.iv_delete)
        tvNumber.text = item.number.toString()
        // Keys marked isOverGrid get the disabled colours, with no selection state, no delete icon
        // and no click handling.
        if (item.isOverGrid) {
            tvNumber.setNormalTextColor(Color.parseColor("#B7CEDF"))
            tvNumber.setActivatedTextColor(Color.parseColor("#B7CEDF"))
            clRoot.setNormalBackground(ContextCompat.getDrawable(activity.mActivity, R.drawable.bg_shudu_key_disabled))
            tvNumber.isActivated = false
            clRoot.isActivated = false
            toggleShow(delete, false)
            clRoot.setOnClickListener(null)
        } else {
            // This normal background is replaced in both branches below, so the mode decides the
            // final look.
            clRoot.setNormalBackground(ContextCompat.getDrawable(activity.mActivity, R.drawable.bg_shudu_key_normal))
            // In note mode every key shows white text on blue, and only the activated background
            // differs.
            if (activity.noteMode) {
                tvNumber.setNormalTextColor(Color.WHITE)
                tvNumber.setActivatedTextColor(Color.WHITE)
                clRoot.setNormalBackground(ContextCompat.getDrawable(activity.mActivity, R.drawable.bg_shudu_blue))
                clRoot.setActivatedBackground(ContextCompat.getDrawable(activity.mActivity, R.drawable.bg_shudu_brone))
            } else {
                tvNumber.setNormalTextColor(Color.parseColor("#FF6A310B"))
                tvNumber.setActivatedTextColor(Color.WHITE)
                clRoot.setNormalBackground(ContextCompat.getDrawable(activity.mActivity, R.drawable.bg_shudu_key_normal))
                clRoot.setActivatedBackground(ContextCompat.getDrawable(activity.mActivity, R.drawable.bg_shudu_brone))
            }

            // The text, the card and the delete icon all follow isSelected, so a selected key
            // shows activated colours plus the delete icon.
            tvNumber.isActivated = item.isSelected
            clRoot.isActivated = item.isSelected
            toggleShow(delete, item.isSelected)

            clRoot.setOnClickListener {
                SoundPoolPlayer.openAssetsMusic("shudu/audio/键盘点击.mp3")

                // A currentIndex of -1 means no cell is selected, so the tap only shows a prompt.
                if (activity.currentIndex == -1) {
                    activity.toast("请先选择一个要填写的格子")
                    return@setOnClickListener
                }
                // A selected key works as the delete action shown by its icon, calling
                // outNumber2Game instead of entering the number.
                if (item.isSelected) {
                    activity.outNumber2Game(item.number)
                } else {
                    activity.enterNumber2Game(item.number)
                }
            }
        }
    }
}
