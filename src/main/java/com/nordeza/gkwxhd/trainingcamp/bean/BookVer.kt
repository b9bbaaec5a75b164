/*
 * Holds ids, a name and a memo as nullable fields; no defaults to 0 instead.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class BookVer(
    var class_id: Int? = null,
    var csid: Int? = null,
    var memo: String? = null,
    var name: String? = null,
    var no: Int = 0
)
