/*
 * Logs the result of a wrong update request: the response on success, or the exception's message
 * on failure, without further handling.
 */
package com.nordeza.gkphotosearch.aar.manager

import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.cytaren.base.utils.LogUtils

internal class WrongUpdateCallBack : DesCallBack<Any>() {
    override fun success(any: Any) {
        LogUtils.debugInfo("requestWrongUpdate success : " + any)
    }

    override fun failed(e: Throwable) {
        LogUtils.debugInfo("requestWrongUpdate failed : " + e.message)
    }
}
