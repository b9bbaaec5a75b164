/*
 * Holds a list of Book entries plus a totalCount stored separately.
 */
package com.nordeza.gkwxhd.entity

data class Result(
    val books: List<Book>,
    val totalCount: Int
)
