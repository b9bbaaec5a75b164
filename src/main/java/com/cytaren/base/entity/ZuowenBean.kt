/*
 * Wraps one nullable, mutable MyZuoWenOcr value in a data class.
 */
package com.cytaren.base.entity

data class ZuowenBean(
    var my_zuoWenOcr: MyZuoWenOcr?
)
