package com.nordeza.gkwxhd.recite.event

/**
 * The study page's current tab, posted whenever it changes.
 */
data class OnIndexChangedEvent(var index: Int = 0)
