/*
 * Photo record whose id and url are read-only while newUrl and status stay mutable.
 */
package com.cytaren.base.entity

/**
 * Every field defaults, with status starting at 0.
 */
data class PhotoBean(
    val id: String = "",
    val url: String = "",
    var newUrl: String = "",
    var status: Int = 0
) {

}
