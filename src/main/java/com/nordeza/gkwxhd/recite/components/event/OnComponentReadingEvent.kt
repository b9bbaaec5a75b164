/*
 * Event data with an index, defaulting to 0, and an isStudying flag, defaulting to false.
 */
package com.nordeza.gkwxhd.recite.components.event

data class OnComponentReadingEvent(
    var index: Int = 0,
    var isStudying: Boolean = false,
)
