/*
 * Wraps a single nullable content string, which defaults to null.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduJsonBean(
    var content: String? = null
)
