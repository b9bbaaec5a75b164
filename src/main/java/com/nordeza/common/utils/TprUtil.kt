package com.nordeza.common.utils

import java.security.MessageDigest

/**
 * Signature of a TTS request: the SHA-1 of the text, lower-case hex.
 */
object TprUtil {
    @JvmStatic
    fun to(text: String): String {
        val bytes = MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
        return bytes.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
