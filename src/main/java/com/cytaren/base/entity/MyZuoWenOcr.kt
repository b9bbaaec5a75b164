/*
 * Holds a nullable body and title string, both required at construction.
 */
package com.cytaren.base.entity

data class MyZuoWenOcr(
    var piGaiBody: String?,
    var piGaiTitle: String?
)
