/*
 * Holds two integer totals and a mutable PLBBean list; Java serialization also needs each list
 * element serializable.
 */
package com.nordeza.gkwxhd.plb.bean

import java.io.Serializable

data class PLBResult(
    val medal_achieve_total: Int,
    val medal_weight_total: Int,
    val result: MutableList<PLBBean>
) : Serializable
