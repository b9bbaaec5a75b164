/*
 * Has the same nullable source and version shape as BaishanVideo, kept as a separate type.
 */
package com.nordeza.gkwxhd.hongbilu.bean

data class M3u8Video(
    val src: String?,
    val version: String?
)
