/*
 * An Exception with a numeric code and a text. message returns msg, so msg(...) changes it after
 * construction, while the cause goes to Exception.
 */
package com.nordeza.aishufa.requestNet

class ApiException : Exception {
    /**
     * 错误码
     */
    var code: Int? = 0
    var msg: String? = null

    constructor(code: Int, msg: String?, errorCause: Throwable?) : super(msg, errorCause) {
        this.code = code
        this.msg = msg
    }

    constructor(code: Int, msg: String) : this(code, msg, null)

    fun msg(msg: String) {
        this.msg = msg
    }

    override val message: String?
        get() = msg
}
