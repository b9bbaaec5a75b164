package com.nordeza.gkwxhd.recite.components.event

/**
 * The recitation component's current tab, posted whenever it changes.
 */
data class OnComponentIndexChangedEvent(var index: Int = 0)
