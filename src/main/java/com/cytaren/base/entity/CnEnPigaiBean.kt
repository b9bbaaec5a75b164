/*
 * Mutable holder of six strings and one Int, all defaulting to empty or zero.
 */
package com.cytaren.base.entity

/**
 * All fields are var, so it can be created empty and filled later.
 */
data class CnEnPigaiBean(
        var piGaiTitle: String = "",
        var piGaiBody: String = "",
        var piGaiGrade: String = "",
        var piGaiPost: String = "",
        var piGaiZiShu: Int = 0,
        var from: String = "",
        var zuowenType: String = ""
)
