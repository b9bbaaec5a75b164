/*
 * Only message must be passed; success defaults to false, the other two to null.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class SMSCodeResponse(
  var success: Boolean = false,
  var message: String,
  var nextLimitSecond: Int? = null,
  var vimageBase64: String? = null
)
