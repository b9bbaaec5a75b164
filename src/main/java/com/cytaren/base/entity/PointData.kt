/*
 * Value triple; Kotlin generates equals, hashCode and copy over all three properties, action
 * included.
 */
package com.cytaren.base.entity

data class PointData(val action: ActionBean?, val offsetTime: Int, val watchTimes: Int)
