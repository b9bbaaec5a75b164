/*
 * Immutable value of five nullable strings plus an int piGaiZiShu, compared and copied field by
 * field.
 */
package com.nordeza.bijiben.bean.zuowen

data class YuwenPigaiBean(
    val piGaiID: String?,
    val piGaiTitle: String?,
    val piGaiBody: String?,
    val piGaiGrade: String?,
    val piGaiPost: String?,
    val piGaiZiShu: Int
)
