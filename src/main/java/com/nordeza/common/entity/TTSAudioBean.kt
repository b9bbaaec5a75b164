package com.nordeza.common.entity

/**
 * Answer of the TTS service, parsed with Gson: result carries the audio file's URL, err the
 * failure. Read-only so callers can smart-cast after their null checks.
 */
data class TTSAudioBean(
    val err: String? = null,
    val result: Result? = null
) {
    data class Result(
        //音频文件地址
        val audioUrl: String? = null,
        //service返回的实际文字
        val text: String? = null
    )
}
