/*
 * Serializable record pairing a type string with medal totals and a nullable PLBValue list.
 */
package com.nordeza.common.liteapp.bean

import java.io.Serializable

data class PLBBean(
    val type: String,
    val medal_total: Int,
    val medal_achieve_total: Int,
    val values: MutableList<PLBValue>?,
) : Serializable
