/*
 * Exception carrying an integer code, message and cause in its own fields; the code constructors
 * chain down to the two-argument one, which also passes msg and cause to Exception.
 */
package com.nordeza.gkphotosearch.aar.requestNet

/**
 * 网络请求错误
 */

class ApiException : Exception {

    var msg : String? = null
    var code : Int? = 0
    var errorCause : Throwable? = null

    /**
     * A fresh Throwable is supplied as the cause, so errorCause is not null when built this way.
     */
    constructor(code:Int, msg:String) : this(code, msg, Throwable()){
        this.code = code
        this.msg = msg
    }

    constructor(code:Int, msg: String?, errorCause: Throwable?) : this(msg, errorCause){
        this.code = code
        this.msg = msg
        this.errorCause = errorCause
    }

    constructor(msg: String?, errorCause: Throwable?) : super(msg, errorCause)

    fun msg(msg: String) {
        this.msg = msg
    }

    fun code(code: Int) {
        this.code = code
    }

}
