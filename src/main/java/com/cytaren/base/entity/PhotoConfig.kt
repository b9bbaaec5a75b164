/*
 * Holds photo URLs, an index and three boolean flags that default to false.
 */
package com.cytaren.base.entity

data class PhotoConfig(val urls: MutableList<String> = mutableListOf(), val index: Int = 0,
                       var deleteable: Boolean = false,
                       var rotateeable: Boolean = false,
                       var editeable: Boolean = false)
