/*
 * Declares one method that produces a value of the implementer's type T.
 */
package com.norvono.gkenglishhear.requestNet

interface Transform<T> {

    fun transform(): T
}
