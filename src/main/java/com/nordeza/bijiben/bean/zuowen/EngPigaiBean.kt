/*
 * Immutable value of a nullable piGaiID, a nullable contentTxt and an int grade, with equality and
 * copy over all three.
 */
package com.nordeza.bijiben.bean.zuowen

data class EngPigaiBean(
    val piGaiID: String?,
    val contentTxt: String?,
    val grade: Int
)
