/*
 * A nullable result holding a nullable token string; check both before use.
 */
package com.nordeza.tingxie.bean

data class QiniuBean(
    val result: ResultBean?
) {
    data class ResultBean(
        val token: String?
    )
}
