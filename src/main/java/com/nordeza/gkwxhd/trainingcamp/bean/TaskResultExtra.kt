/*
 * Carries optional task-result details; every field defaults to null, allowing a no-argument
 * instance.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TaskResultExtra(
        var action : String? = null,
        var created_at : String? = null,
        var description : String? = null,
        var id : Int? = null,
        var schema : String? = null
)
