package com.nordeza.common.ttshelper

import com.blankj.utilcode.util.EncryptUtils

/**
 * Signature of a TTS request: MD5 (lower-case hex) of its fields sorted by name as k=v joined by &.
 */
object TTSSigner {
    fun sign(params: Map<String, Any?>): String {
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        return EncryptUtils.encryptMD5ToString(text).lowercase()
    }
}
