/*
 * Holds one nullable value typed Any; callers decide how to read it.
 */
package com.nordeza.tingxie.bean

data class ResultTingxieRecord(
    val queryUserTingXieRecord: Any?
)
