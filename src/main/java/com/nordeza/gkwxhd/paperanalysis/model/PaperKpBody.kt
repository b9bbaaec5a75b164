package com.nordeza.gkwxhd.paperanalysis.model

/**
 *  @description : 推荐专题参数
 */
data class PaperKpBody(val image: String, val subject: Int, val gradePhase: Int, val uid: String, val gpt: Boolean = false)
