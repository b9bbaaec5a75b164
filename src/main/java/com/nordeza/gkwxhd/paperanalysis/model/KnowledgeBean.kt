/*
 * Knowledge point entry with a mutable count and mastery, plus a Final bean.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class KnowledgeBean(
    var num: Int,  // 这个知识点考察的次数
    var mastery: String,
    // 在图片中掌握度：”break”未利用、”cross”未掌握、”half”掌握 一半、”full”完全掌握
    val name: String = "",  // 知识点
    val bean: Final
)
