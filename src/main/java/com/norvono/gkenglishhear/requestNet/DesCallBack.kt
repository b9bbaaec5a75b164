package com.norvono.gkenglishhear.requestNet

/**
 * Result callback: success gets the value, and failed gets the raw Throwable.
 */
interface DesCallBack<T> {
    fun success(any:T)
    fun failed(e: Throwable)
}
