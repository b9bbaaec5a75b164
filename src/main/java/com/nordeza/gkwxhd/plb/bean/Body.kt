/*
 * Medal fields: cover, title, mid and autoHide are nullable; weight, style and type integers are
 * not.
 */
package com.nordeza.gkwxhd.plb.bean

data class Body(
        val cover: String?,
        val title: String?,
        val mid: String?,
        val autoHide: Int?,
        val medal_weight: Int,
        val medal_style: Int,
        val medal_type: Int

)
