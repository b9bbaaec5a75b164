/*
 * Mutable holder of these fields; every property has a default, so an instance builds with no
 * arguments, with days starting at 7 and canJoin at true.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class NextTermAct(
  var no: Int = 0,
  var days: Int = 7,
  var amount: Int = 0,
  var created_at: String? = null,
  var description: String? = null,
  var end_time: String? = null,
  var enrolled: Boolean = false,
  var id: Int = 0,
  var loop: Boolean? = null,
  var maxNo: Int? = null,
  var recordNum: Int? = null,
  var start_time: String? = null,
  var type: String? = null,
  var enrolled_count: Int = 0,
  var canJoin:Boolean = true,
  var maxJoinCount:Int = 0,
)
