/*
 * Data class carrying one integer volume, which defaults to zero.
 */
package com.nordeza.gkwxhd.recite.bean

data class TestInfo(
    var volume: Int = 0
)
