/*
 * Logs the result of a restudy request: the response on success, or the exception's message on
 * failure, and nothing else.
 */
package com.nordeza.gkphotosearch.aar.manager

import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.cytaren.base.utils.LogUtils

internal class RestudyCallBack : DesCallBack<Any>() {
    override fun success(any: Any) {
        LogUtils.debugInfo("requestReStudy success : " + any)
    }

    override fun failed(e: Throwable) {
        LogUtils.debugInfo("requestReStudy failed : " + e.message)
    }
}
