/*
 * Wraps one nullable RecVideo under the recVideo field.
 */
package com.nordeza.bijiben.bean

data class DetailBean(
    val recVideo: RecVideo?
)
