package com.nordeza.common.network

/**
 * Outcome of a request: the data, Empty for a successful reply without data, or the exception that
 * ended it.
 */
sealed class ResState<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResState<T>()
    object Empty : ResState<Nothing>()
    data class Error(val exception: Exception) : ResState<Nothing>()
}
