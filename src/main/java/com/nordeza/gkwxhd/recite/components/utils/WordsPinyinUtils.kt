/*
 * Signs a words string by MD5-hashing it with the private signKey appended.
 */
package com.nordeza.gkwxhd.recite.components.utils

import org.xutils.common.util.MD5

object WordsPinyinUtils {
    //读音 签名密钥
    private const val signKey = "YOUR_SIGN_KEY"
    fun sign(words: String): String {
        return MD5.md5("$words$signKey")
    }
}
