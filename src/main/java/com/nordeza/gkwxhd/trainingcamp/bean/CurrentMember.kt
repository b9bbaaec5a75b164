/*
 * Holds one member's flags, repair counts, grade, phone and ids, each nullable with a null default
 * except term_id.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class CurrentMember(
    var amount: Int? = null,
    var available: Boolean? = null,
    var available_repair_count: Int? = null,
    var created_at: String? = null,
    var grade: Int? = null,
    var id: Int? = null,
    var notify: Boolean? = null,
    var phone: String? = null,
    var status: Boolean? = null,
    var term_id: Int = 0,
    var used_repair_count: Int? = null,
    var user_id: Int? = null,
)
