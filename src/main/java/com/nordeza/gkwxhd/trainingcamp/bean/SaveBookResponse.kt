/*
 * Both fields default to null, so an instance builds with no arguments.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class SaveBookResponse(
  var ts: Long? = null,
  var saved: Boolean? = null
)
