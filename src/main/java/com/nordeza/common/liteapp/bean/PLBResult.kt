/*
 * Serializable holder of medal achieve and weight totals alongside a non-null list of PLBBean
 * entries.
 */
package com.nordeza.common.liteapp.bean

import java.io.Serializable

data class PLBResult(
    val medal_achieve_total: Int,
    val medal_weight_total: Int,
    val result: MutableList<PLBBean>,
) : Serializable
