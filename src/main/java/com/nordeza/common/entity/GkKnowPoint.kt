/*
 * Mutable record of five String and Int fields; rgbStr defaults to "#bc36f5" when the constructor
 * omits it.
 */
package com.nordeza.common.entity

data class GkKnowPoint(
    var from: String,
    var fromSearch: String,
    var providerId: Int,
    var from_cn: String,
    var rgbStr: String = "#bc36f5"
)
