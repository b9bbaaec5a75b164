package com.nordeza.gkwxhd.paperanalysis.model

/**
 * 七牛token
 */
data class QiniuToken(
    var uptoken: String = "",
    var bucket: String = "",
    var cdnHost: String = ""
)
