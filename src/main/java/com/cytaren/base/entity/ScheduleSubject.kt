/*
 * A subject with an id, a default placeholder name and a fixed flag.
 */
package com.cytaren.base.entity

data class ScheduleSubject(
    var id: Int = 0,
    var name: String = "(空白)",
    var fixed: Boolean = false
)
