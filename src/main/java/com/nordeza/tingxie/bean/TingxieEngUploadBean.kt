/*
 * One tingxieId with a single nullable hwrPic string, unlike TingxieUploadBean's list.
 */
package com.nordeza.tingxie.bean

data class TingxieEngUploadBean(
    val tingxieId: Int,
    val hwrPic: String?
)
