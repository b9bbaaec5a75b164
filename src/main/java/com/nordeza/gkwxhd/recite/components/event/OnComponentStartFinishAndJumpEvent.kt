/*
 * Event data with an index, a finishScheme string and an isNormalChangeEvent flag, all mutable.
 */
package com.nordeza.gkwxhd.recite.components.event

data class OnComponentStartFinishAndJumpEvent(
    var index: Int = 0,
    var finishScheme: String = "",
    var isNormalChangeEvent: Boolean = false
)
