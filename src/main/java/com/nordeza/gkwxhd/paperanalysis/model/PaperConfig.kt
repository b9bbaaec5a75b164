/*
 * Carries configuration values: maxPaper, message texts, supports, gradeList, a nullable access,
 * and show_clear_pic, where 0 shows the original picture by default and 1 the clear one.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class PaperConfig(
    val maxPaper: Int,
    val msg: String,
    val graphHint: String,
    //第一个为月度版本更新提示
    val msgList: MutableList<String>,
    val supports: MutableList<Support>,
    val gradeList: MutableList<Subject>,
    val access: Access?,

    val accessMsg: String = "",
    val show_clear_pic: Int = 0, //0默认是原图 1默认清晰图
)
