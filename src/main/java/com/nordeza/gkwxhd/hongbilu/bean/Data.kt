/*
 * Pairs a nullable code string with a nullable Resource, so either may be missing.
 */
package com.nordeza.gkwxhd.hongbilu.bean

data class Data(
    val code: String?,
    val resource: Resource?
)
