/*
 * Declares one method that yields a value of T, possibly null.
 */
package com.nordeza.common.network.rxjava

interface Transform<T> {
    fun transform(): T?
}
