package com.nordeza.gkwxhd.recite.bean

/**
 * 诗词成功Bean
 */
data class PoetrySuccessBean(
    var success: Boolean = false
)
