/*
 * Holds one signup result as a mutable data class whose fields are all optional, so absent values
 * stay null instead of blocking construction.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

/**
 * Only enrolled_count is non-null, defaulting to 0.
 */
data class SignupResultBean(
        var amount : Int? = null,
        var available : Boolean? = null,
        var available_repair_count : Int? = null,
        var created_at : String? = null,
        var grade : String? = null,
        var id : Int? = null,
        var notify : Boolean? = null,
        var phone : String? = null,
        var status : Boolean? = null,
        var term_id : String? = null,
        var updated_at : String? = null,
        var used_repair_count : Int? = null,
        var enrolled_count : Int = 0,
        var user_id : String? = null
)
