/*
 * Logs the result of a knowledge update request: the response on success, or the exception's
 * message on failure, with no other handling.
 */
package com.nordeza.gkphotosearch.aar.manager

import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.cytaren.base.utils.LogUtils

internal class KnowledgeUpdateCallBack : DesCallBack<Any>() {
    override fun success(any: Any) {
        LogUtils.debugInfo("requestKnowledgeUpdate success : " + any)
    }

    override fun failed(e: Throwable) {
        // A null message is printed as the text null by string concatenation.
        LogUtils.debugInfo("requestKnowledgeUpdate failed : " + e.message)
    }
}
