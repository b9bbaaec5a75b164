/*
 * Serializable image reference whose two URL fields default to empty strings when not supplied.
 */
package com.nordeza.gkwxhd.paperanalysis.model

import java.io.Serializable

data class PicInfo(
    val data: String,//图片id
    val pic: String,//图片路径
    val urlRtrQiniu: String = "",
    val urlWordQiniu: String = ""
) : Serializable
