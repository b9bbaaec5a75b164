/*
 * An adapter that binds OptionsDTO names into rows and highlights the single row at mPos. Type 0
 * uses orange and white text with one pair of backgrounds. Other types use grey and white text,
 * give a selected first row its own background, and set margins and a minimum height on each row.
 * freshPos changes the selection and rebinds every row.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.graphics.Color
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.paperanalysis.R
import com.cytaren.base.entity.SaveOptionsBean.SaveOptionsDTO.OptionsDTO
import com.cytaren.base.utils.DeviceUtils

class SubAdapter(private val type: Int = 0, private val list: MutableList<OptionsDTO>) :
    BaseQuickAdapter<OptionsDTO, BaseViewHolder>(R.layout.item_wrong_up_sub_rv, list) {

    /**
     * -1 means no selection, so every row draws unselected.
     */
    var mPos = -1

    override fun convert(holder: BaseViewHolder, item: OptionsDTO) {
        val itemPosition = getItemPosition(item)
        holder.setText(R.id.item_title, item.name)
        if (type == 0) {
            holder.setTextColor(R.id.item_title, Color.parseColor(if (mPos != itemPosition) "#FFA632" else "#FFFFFF"))
                .setBackgroundResource(R.id.item_layout, if (mPos == itemPosition) R.drawable.bg_check_true else R.drawable.bg_check_false)
        }else{
            var resId = if(mPos == itemPosition) R.drawable.bg_check_19ce73 else R.drawable.bg_check_eaeaea
            // Example: with type 1 and mPos 0, row 0 gets bg_btn_ef7b67 instead of
            // bg_check_19ce73, while a selected row 3 keeps bg_check_19ce73.
            if(mPos == itemPosition && itemPosition == 0) resId = R.drawable.bg_btn_ef7b67
            holder.setTextColor(R.id.item_title, Color.parseColor(if (mPos != itemPosition) "#666666" else "#FFFFFF"))
                .setBackgroundResource(R.id.item_layout, resId)
            val view = holder.getView(R.id.item_layout) as LinearLayout
            if (view.layoutParams != null && view.layoutParams is RecyclerView.LayoutParams) {
                val lp = view.layoutParams as RecyclerView.LayoutParams
                // The margins are raw pixels, reapplied on each bind; only the minimum height
                // below is converted from dp.
                lp.setMargins(2, 5, 2, 5)
                view.layoutParams = lp
            }
            view.setMinimumHeight(DeviceUtils.dpToPx(view.context, 30))
        }
    }

    fun freshPos(pos: Int) {
        // Skips a redundant rebind; a full notify is used because both the old and the new
        // selected rows must redraw.
        if (mPos == pos) return
        mPos = pos
        notifyDataSetChanged()
    }

}
