/*
 * Holds a nullable video source string and its nullable version string.
 */
package com.nordeza.gkwxhd.hongbilu.bean

data class BaishanVideo(
    val src: String?,
    val version: String?
)
