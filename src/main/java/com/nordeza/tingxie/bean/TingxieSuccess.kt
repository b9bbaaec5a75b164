/*
 * Response to creating a dictation record, carrying the new record's id.
 */
package com.nordeza.tingxie.bean

data class TingxieSuccess(
    val createDictateRecord2: CreateDictateRecord2
) {
    data class CreateDictateRecord2(
        val id: String
    )
}
