/*
 * Holds image size limits as shared mutable globals, all starting at 0, plus three one-time tip
 * checks. Each check reads its stored flag and, when that flag is true, writes false, so later
 * calls return false and the tip shows only once.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.content.Context

import com.cytaren.base.utils.SPUtils

object WrongUpConfig {

    var frg_img_max_width = 0
    var frg_img_max_height = 0

    var erase_img_max_width = 0
    var erase_img_max_height = 0


    fun scrollTip(mContext: Context): Boolean {
        val show = SPUtils.getInstance(mContext).getBoolean("wu_scroll_tip")
        // Only a true flag is written back, so a false one costs just a single read.
        if (show) {
            SPUtils.getInstance(mContext).put("wu_scroll_tip", false)
        }
        return show
    }

    fun drawTip(mContext: Context): Boolean {
        val show = SPUtils.getInstance(mContext).getBoolean("wu_draw_tip")
        if (show) {
            SPUtils.getInstance(mContext).put("wu_draw_tip", false)
        }
        return show
    }

    fun addTip(mContext: Context): Boolean {
        val show = SPUtils.getInstance(mContext).getBoolean("wu_add_tip")
        if (show) {
            SPUtils.getInstance(mContext).put("wu_add_tip", false)
        }
        return show
    }
}
