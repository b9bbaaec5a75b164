/*
 * Immutable data class for one book: its string and numeric identifiers, name, cover, and the
 * grade, edition, term and subject it belongs to.
 */
package com.nordeza.gkwxhd.entity

data class Book(
    val bookId: String,
    val bookName: String,
    val book_id: Int,
    val cover: String,
    val grade_id: Int,
    val grade_name: String,
    val id: Int,
    val locedition_id: Int,
    val locedition_name: String,
    val schoolterm: Int,
    val schoolterm_name: String,
    val subject_id: Int,
    val subject_name: String,
    val turing_bookSign: String
)
