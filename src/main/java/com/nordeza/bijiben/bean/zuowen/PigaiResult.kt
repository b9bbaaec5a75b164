/*
 * Carries two ResultBean values, my_zuoWenPiGai and my_submitEnglishZuoWenPiGai, each wrapping one
 * resultLink string.
 */
package com.nordeza.bijiben.bean.zuowen

data class PigaiResult(
    val my_zuoWenPiGai: ResultBean,
    val my_submitEnglishZuoWenPiGai: ResultBean
) {
    data class ResultBean(
        val resultLink: String
    )
}
