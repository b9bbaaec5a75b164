/*
 * Three nullable strings, null by default, with data-class value equality.
 */
package com.nordeza.gkwxhd.idioms.api

data class Headword(
    var name: String? = null,
    var simplified: String? = null,
    var value: String? = null
)
