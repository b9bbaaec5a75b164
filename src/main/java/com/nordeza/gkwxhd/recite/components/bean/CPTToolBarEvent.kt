/*
 * Carries the studying and dismiss flags for the item at index; dismiss has no default, so callers
 * must pass it.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class CPTToolBarEvent(
        var isStudying: Boolean = false,
        /**
         * 更新的position
         *
         */
        var index: Int = 0,
        var dismiss: Boolean
)
