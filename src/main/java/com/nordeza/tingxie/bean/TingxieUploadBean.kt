/*
 * Upload payload for dictation tingxieId; hwrPic starts as an empty list.
 */
package com.nordeza.tingxie.bean

data class TingxieUploadBean(
    val tingxieId: Int,
    var hwrPic: List<String> = ArrayList()
)
