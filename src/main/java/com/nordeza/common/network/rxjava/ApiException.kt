/*
 * Exception carrying a numeric code, a display message and the cause, all mutable after
 * construction.
 */
package com.nordeza.common.network.rxjava

class ApiException : Exception {

    //异常错误码
    var code: Int? = 0

    //异常错误信息
    var msg: String? = null

    // 记录异常
    var errorCause: Throwable? = null

    /**
     * Leaves code at 0 and msg and errorCause null; the code/msg constructor passes an empty
     * Throwable as cause.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    constructor(code: Int, message: String?, cause: Throwable?) : this(message, cause) {
        this.code = code
        msg = message
        errorCause = cause
    }

    fun msg(msg: String) {
        this.msg = msg
    }

    fun code(code: Int) {
        this.code = code
    }

    constructor(code: Int, msg: String) : this(code, msg, Throwable()) {
        this.code = code
        this.msg = msg
    }
}
