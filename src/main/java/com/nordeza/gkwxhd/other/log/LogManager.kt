/*
 * Sends an error log entry through MainVM.addError; both callbacks are empty, so success and
 * failure are ignored.
 */
package com.nordeza.gkwxhd.other.log

import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.gkwxhd.requestNet.MainVM

object LogManager {
    fun addErrorLog(logBean: LogBean) {
        MainVM.addError(logBean, object :DesCallBack<Any>{
            override fun success(any: Any) {
            }

            override fun failed(e: Throwable) {
            }

        })
    }
}
