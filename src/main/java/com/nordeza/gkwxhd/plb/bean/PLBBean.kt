/*
 * Serializable medal group holding a type, total and achieved counts, and an optional value list.
 */
package com.nordeza.gkwxhd.plb.bean

import java.io.Serializable

data class PLBBean(val type: String,
                   val medal_total: Int,
                   val medal_achieve_total: Int,
                   val values: MutableList<PLBValue>?) : Serializable
