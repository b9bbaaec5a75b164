package com.nordeza.gkwxhd.paperanalysis.model

/**
 * 试卷提交模版
 */
data class PaperSubmitPic(
    var pic: String? = "",
    var data: String = "",
    var urlRtrQiniu: String = "",
    var urlWordQiniu: String = ""
)
