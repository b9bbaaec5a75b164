/*
 * Exception carrying a numeric code and a message that can both be changed after creation, so
 * handlers can swap in user-facing text.
 */
package com.norvono.gkenglishhear.requestNet

class ApiException : Exception {
    /**
     * 错误码
     */
    var code: Int? = 0
    var msg: String? = null
    var errorCause: Throwable? = null

    constructor(msg: String?, throwable: Throwable?) : super(msg, throwable) {}
    constructor(code: Int, msg: String?, errorCause: Throwable?) : this(msg, errorCause) {
        this.code = code
        this.msg = msg
        this.errorCause = errorCause
    }

    /**
     * Passes a fresh Throwable as the cause, so the cause is not null on this path.
     */
    constructor(code: Int, msg: String) : this(code, msg, Throwable()) {
        this.code = code
        this.msg = msg
    }

    fun msg(msg: String) {
        this.msg = msg
    }

    fun code(code: Int) {
        this.code = code
    }
}
