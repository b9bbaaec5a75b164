/*
 * Turns text into speech by sending a signed parameter map to TTSApi, reading an audio URL from
 * the response, and playing it through one shared AudioIjkPlayer. playTextOnTTS drives the whole
 * path and keeps the isPlaying flag. The flag is set before the request and cleared on a failed
 * request, a missing URL, the end of playback, or by closeMusic. requestTTSMusicUrl and
 * preloadOnTTS build the same map but only hand back the URL or ignore the response. The voice
 * wrappers fix the voice name and keep the other defaults.
 */
package com.nordeza.common.ttshelper

import android.app.Activity
import androidx.annotation.IntDef
import androidx.annotation.StringDef
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener

object TTSHelper {
    /**
     * Limits audio type parameters to the three AUDIO_TYPE constants. The chosen value is sent as
     * its decimal string, so AUDIO_TYPE_MP3 becomes "3".
     */
    @IntDef(
        value = [
            AUDIO_TYPE_MP3,
            AUDIO_TYPE_PCM,
            AUDIO_TYPE_WAV
        ]
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class AudioType

    const val VOICE_NAME_Azhi = "Azhi"
    const val VOICE_NAME_TianTian = "TianTian"
    const val VOICE_NAME_Lixiaobai = "Lixiaobai"
    const val VOICE_NAME_Beize = "Beize"
    const val VOICE_NAME_Guozi = "Guozi"
    const val VOICE_NAME_Jiaojiao = "Jiaojiao"
    const val VOICE_NAME_Beiru = "Beiru"


    const val AUDIO_TYPE_MP3 = 3 // mp3 音频编码
    const val AUDIO_TYPE_PCM = 4 // pcm 音频编码
    const val AUDIO_TYPE_WAV = 6 // wav 音频编码

    @StringDef(
        value = [
            VOICE_NAME_Azhi,
            VOICE_NAME_TianTian,
            VOICE_NAME_Lixiaobai,
            VOICE_NAME_Beize,
            VOICE_NAME_Guozi,
            VOICE_NAME_Jiaojiao,
            VOICE_NAME_Beiru
        ]
    )
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class VoiceName

    /**
     * Becomes true as soon as a play request is made, before any audio is fetched. It stays true
     * until completion, an error, a missing URL or closeMusic.
     */
    private var isPlaying = false

    /**
     * Created on the first playTextOnTTS call with that call's activity and reused by every later
     * call. closeMusic does not clear it.
     */
    private var audioPlayer: AudioIjkPlayer? = null

    const val TTS_URL = "rest/baker/fetchAudioByText"

    fun playTextOnTTS(
        activity: Activity,
        text: String?,
        @VoiceName voiceName: String = VOICE_NAME_Guozi,
        speed: Int = 5,
        volume: Int = 5,
        @AudioType audioType: Int = AUDIO_TYPE_MP3,

        onComplete: () -> Unit = { },
        onStart: () -> Unit = { }
    ) {
        // Null or empty text skips the request and reports completion at once, without touching
        // isPlaying or the player.
        if (text.isNullOrEmpty()) {
            onComplete()
            return
        }
        // 初始化播放器并设置监听
        if (audioPlayer == null) {
            audioPlayer = AudioIjkPlayer(activity)
        }

        // The listener is replaced on every call. Callbacks from a playback still running
        // therefore reach the latest caller's onComplete and onStart.
        audioPlayer?.setAudioPlayerListener(object : AudioPlayerListener {
            // The caller's onComplete runs before the flag is cleared, so isPlaying() still
            // returns true inside it. onError clears the flag first.
            override fun onComplete() {
                onComplete()
                isPlaying = false
            }

            override fun onError(errorCode: Int, extra: Int) {
                isPlaying = false
                onComplete()
            }

            override fun onPause() {
                // do nothing
            }

            // onStart fires when the player has prepared the audio, not when the request is sent.
            override fun onPrepared(totalProgress: Int) {
                onStart()
            }
            override fun onProgress(progress: Int, totalProgress: Int) {
                // do nothing
            }
        })
        isPlaying = true
        val map: HashMap<String, String?> = HashMap()
        map["text"] = text
        map["voiceName"] = voiceName
        map["speed"] = speed.toString()
        map["audiotype"] = audioType.toString()
        map["volume"] = volume.toString()
        // The signature is computed over the five parameters before "sign" is added, so the sign
        // entry is never part of its own input. Every request builder here keeps this order.
        val sign: String = TTSSigner.sign(map)
        map["sign"] = sign

        TTSApi.getTTSInfo(
            map,
            onError = {
                isPlaying = false
                onComplete()
            },
            onResponse = { bean ->
                val audioUrl: String? = bean?.result?.audioUrl
                // 播放合成的音频

                if (audioUrl == null) {
                    isPlaying = false
                    onComplete()
                } else {
                    // isPlaying stays true from here until the player's listener reports
                    // completion or an error.
                    audioPlayer?.openOnlineMusic(audioUrl)
                }

            }
        )
    }

    fun requestTTSMusicUrl(
        text: String?,
        @VoiceName voiceName: String = VOICE_NAME_Guozi,
        speed: Int = 5,
        volume: Int = 5,
        @AudioType audioType: Int = AUDIO_TYPE_MP3,
        onResult: (url: String?) -> Unit
    ) {
        // Returns null through the callback without a network request, matching the failure and
        // missing-URL cases.
        if (text.isNullOrEmpty()) {
            onResult(null)
            return
        }
        val map: HashMap<String, String?> = HashMap()
        map["text"] = text
        map["voiceName"] = voiceName
        map["speed"] = speed.toString()
        map["audiotype"] = audioType.toString()
        map["volume"] = volume.toString()
        val sign: String = TTSSigner.sign(map)
        map["sign"] = sign

        TTSApi.getTTSInfo(
            map,
            onError = {
                onResult(null)
            },
            onResponse = { bean ->
                val audioUrl = bean?.result?.audioUrl
                if (audioUrl == null) {
                    onResult(null)
                } else {
                    bean?.result?.audioUrl?.let { onResult(it) }
                }
            }
        )
    }


    /**
     * These wrappers keep speed 5, volume 5 and MP3, and only pick the voice.
     */
    fun playTextOnTTSBeize(
        activity: Activity,
        text: String,
        onComplete: () -> Unit = { },
        onStart: () -> Unit = { }
    ) {
        playTextOnTTS(activity, text, VOICE_NAME_Beize, onComplete = onComplete, onStart = onStart)

    }

    fun playTextOnTTSLixiaobai(
        activity: Activity,
        text: String,
        onComplete: () -> Unit = { },
        onStart: () -> Unit = { }
    ) {
        playTextOnTTS(
            activity,
            text,
            VOICE_NAME_Lixiaobai,
            onComplete = onComplete,
            onStart = onStart
        )
    }

    fun playTextOnTTSGuozi(
        activity: Activity,
        text: String,
        onComplete: () -> Unit = { },
        onStart: () -> Unit = { }
    ) {
        playTextOnTTS(activity, text, VOICE_NAME_Guozi, onComplete = onComplete, onStart = onStart)
    }

    fun isPlaying() = isPlaying

    /**
     * Disposes TTSApi and ends playback, but keeps the player instance, so the next playTextOnTTS
     * reuses it.
     */
    fun closeMusic() {
        TTSApi.dispose()
        audioPlayer?.finishPlay()
        isPlaying = false
    }

    /**
     * 预加载TTS语音
     * 发起语音合成请求，不处理返回结果
     */
    fun preloadOnTTS(
        text: String = "",
        @VoiceName voiceName: String = VOICE_NAME_Guozi,
        speed: Int = 5,
        volume: Int = 5,
        @AudioType audioType: Int = AUDIO_TYPE_MP3
    ) {
        // Unlike the other builders, this one has no empty-text check, so the default "" is still
        // signed and sent.
        val map: HashMap<String, String?> = HashMap()
        map["text"] = text
        map["voiceName"] = voiceName
        map["speed"] = speed.toString()
        map["audiotype"] = audioType.toString()
        map["volume"] = volume.toString()
        val sign: String = TTSSigner.sign(map)
        map["sign"] = sign

        TTSApi.getTTSInfo(
            map,
            onError = {
            },
            onResponse = { _ ->
                // 预加载，忽略结果
            }
        )
    }
}
