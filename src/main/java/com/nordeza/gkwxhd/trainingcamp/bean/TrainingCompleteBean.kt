/*
 * Holds one completion record for a task; unset fields keep their defaults, with status starting
 * at -1.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class TrainingCompleteBean(
    var created_at: String? = null,
    var id: Int = 0,
    var member_id: Int = 0,
    var repair: Boolean = false,
    var status: Int = -1,
    var task_id: String? = null,
    var score: Int = 0,
    var typable:String?=null,
    var task_title:String?=null
)
