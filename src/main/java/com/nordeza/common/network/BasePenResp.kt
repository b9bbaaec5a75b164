package com.nordeza.common.network

/**
 * Reply of the pen server: code 0 or 200 is success, data the payload, msg the message.
 */
class BasePenResp<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null

    fun isSuccess(): Boolean = code == 0 || code == 200
}
