/*
 * Wraps one nullable, mutable MyReqZuoWenPiGai value in a data class.
 */
package com.cytaren.base.entity

data class ZuowenPigaiBean(
    var my_reqZuoWenPiGai: MyReqZuoWenPiGai?
)
