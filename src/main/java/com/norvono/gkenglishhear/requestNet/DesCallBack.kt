package com.norvono.gkenglishhear.requestNet

/**
 * Result callback: success may receive null, and failed gets the raw Throwable.
 */
interface DesCallBack<T> {
    fun success(any:T?)
    fun failed(e: Throwable)
}
