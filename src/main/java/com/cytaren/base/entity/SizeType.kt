/*
 * Exposes the paper size strings A3 and A4 as read-only values on one object.
 */
package com.cytaren.base.entity

object SizeType {
    val A3 = "A3"
    val A4 = "A4"
}
