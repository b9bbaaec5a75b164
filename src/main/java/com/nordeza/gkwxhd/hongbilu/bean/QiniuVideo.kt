/*
 * Has the same nullable source and version shape as BaishanVideo and M3u8Video.
 */
package com.nordeza.gkwxhd.hongbilu.bean

data class QiniuVideo(
    val src: String?,
    val version: String?
)
