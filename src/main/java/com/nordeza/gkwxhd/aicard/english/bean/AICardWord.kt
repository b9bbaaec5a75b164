/*
 * Serializable word for a card: its text, Chinese meaning, audio, video and tone strings, plus the
 * answer options and the user's score. rightChoice and userChoice use 0 for the first option and 1
 * for the second, and userChoice starts at -1 until the user picks one.
 */
package com.nordeza.gkwxhd.aicard.english.bean

import java.io.Serializable
import java.util.ArrayList

data class AICardWord(
    var audio_en: String? = null,
    var chinese: String? = null,
    var prop: String? = null,
    var sketch: String? = null,
    var tone_en: String? = null,
    var tone_us: String? = null,
    var video: String? = null,
    var word: String? = null,
    var word_id: Int = 0,
    var id: Int = 0,
    var rightChoice: Int = 0,    //0 是选项一正确  1是选项二正确
    var userChoice: Int = -1,    //-1 未选择  0 选择选项一   1 选择选项二
    var userScore: Int = 0,
    var userAudioUrl: Int = 0,
    var choiceList: ArrayList<String>? = null,     //单词选项
): Serializable
