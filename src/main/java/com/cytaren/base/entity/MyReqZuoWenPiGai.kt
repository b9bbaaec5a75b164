/*
 * Wraps one nullable result link string that must be passed at construction.
 */
package com.cytaren.base.entity

data class MyReqZuoWenPiGai(
    var resultLink: String?,
) {

}
