package com.nordeza.common.utils

object GradeUtil {

    private val gradeNames = arrayOf(
        "一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
        "七年级", "八年级", "九年级", "高一", "高二", "高三"
    )

    /**
     * Grade id "1" to "12" to its name; anything else gives 一年级.
     */
    @JvmStatic
    fun getGradeName(id: String?): String {
        val index = id?.trim()?.toIntOrNull() ?: return gradeNames[0]
        return gradeNames.getOrNull(index - 1) ?: gradeNames[0]
    }
}
