/*
 * Carries the current unit id, left null when no unit is set.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryRequestBean(
    var current_unit_id: Int? = null
)
