/*
 * Response holding an error string or a result; both start as null.
 */
package com.nordeza.common.ttshelper

data class TTSAudioBean(
    var err: String? = null,
    var result: TTSAudioResult? = null
)
