package com.nordeza.gkwxhd.recite.bean

/**
 * 古诗翻译
 */
data class PoetryTranslation(var content:String? = null,
                             var translate:String? = null)
