/*
 * Wraps one RecVideo together with a success flag and a message.
 */
package com.nordeza.bijiben.bean

data class UploadBean(
    val msg: String,
    val recVideo: RecVideo,
    val success: Boolean
)
