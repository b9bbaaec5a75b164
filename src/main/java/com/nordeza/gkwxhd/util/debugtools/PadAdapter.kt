/*
 * Binds each TwoBean to an item row, showing its name with a colon and its value, and paints the
 * value red when it reads "false" or "不可用".
 */
package com.nordeza.gkwxhd.util.debugtools

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.TwoBean

class PadAdapter(private val list: MutableList<TwoBean>) : BaseQuickAdapter<TwoBean,
        BaseViewHolder>(R.layout.item_pad_rv, list) {
    override fun convert(holder: BaseViewHolder, item: TwoBean) {
        // A null or empty value is shown as blank text.
        val str = if (item.secondValue.isNullOrEmpty()) {
            ""
        } else {
            item.secondValue!!
        }
        // A row with name "相机" and value "false" shows "相机:" and a red "false".
        holder.setText(R.id.item_name, "${item.firstValue}${split(item)}").setText(R.id.item_value, str)
                .apply {
                    setTextColor(R.id.item_value, Color.parseColor(if (disEnable(str))
                        "#FF0000"
                    else
                        "#333333"
                    ))
                }
    }

    private fun disEnable(str: String): Boolean {
        return str == "false" || str == "不可用"
    }

    private fun split(item: TwoBean): String {
        // The colon is dropped only when both name and value are empty; an empty name with a value
        // still shows ":".
        return if (item.firstValue.isNullOrEmpty() && item.secondValue .isNullOrEmpty()) {
            ""
        } else {
            ":"
        }
    }
}
