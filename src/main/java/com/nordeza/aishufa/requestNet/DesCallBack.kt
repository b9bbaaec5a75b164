package com.nordeza.aishufa.requestNet

/**
 * Result callback: success gets the value, and failed gets the raw Throwable.
 */
abstract class DesCallBack<T> {
    abstract fun success(any: T)
    abstract fun failed(e: Throwable)
}
