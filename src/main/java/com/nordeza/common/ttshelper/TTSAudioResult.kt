/*
 * Audio payload inside TTSAudioBean; both fields are nullable and default to null.
 */
package com.nordeza.common.ttshelper

data class TTSAudioResult(
    //音频文件地址
    var audioUrl: String? = null,
    //service返回的实际文字
    var text: String? = null
)
