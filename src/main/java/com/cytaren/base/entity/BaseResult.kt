/*
 * Pairs a payload of type T with a nullable error that holds an optional message.
 */
package com.cytaren.base.entity

data class BaseResult<T>(val err: Err?, val result: T) {
    data class Err(val message: String?)
}
