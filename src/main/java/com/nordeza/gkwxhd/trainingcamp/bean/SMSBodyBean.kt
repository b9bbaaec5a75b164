/*
 * Only mobilePhoneNumber and op must be passed; vimageCode defaults to null.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class SMSBodyBean(
  var mobilePhoneNumber: String,
  var op: String,
  var vimageCode: String? = null
)
