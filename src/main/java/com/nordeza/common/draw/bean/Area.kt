/*
 * Wraps exactly one Connect value, which cannot be null.
 */
package com.nordeza.common.draw.bean

data class Area(
    val connect: Connect
)
