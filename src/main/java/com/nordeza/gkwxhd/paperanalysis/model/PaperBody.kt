/*
 * Carries the school type, subject, attempt, correction setting and base64 images, with origin_cut
 * defaulting off and erase on.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class PaperBody(
    val school_type: Int,//类型
    val subject_id: Int,
    val attempt: String,
    val image_correction: Boolean,
    val thisisabackdoor: Int,
    val img_base64_list: List<String>,
    var origin_cut: Boolean = false,//是否拍原图
    var erase: Boolean = true,//拍照去手印
)
