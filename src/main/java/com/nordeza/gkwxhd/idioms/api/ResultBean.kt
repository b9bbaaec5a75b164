/*
 * Wraps a payload of any type T in one nullable data field.
 */
package com.nordeza.gkwxhd.idioms.api

data class ResultBean<T> (
    var data: T? = null
)
