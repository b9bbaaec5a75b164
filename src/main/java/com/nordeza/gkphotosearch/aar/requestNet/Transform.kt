/*
 * Declares one method, transform, that produces a value of type T.
 */
package com.nordeza.gkphotosearch.aar.requestNet

interface Transform<T> {
    fun transform():T
}
