/*
 * Holds one character of a recitation text with its pinyin and tone, plus its reading state:
 * progress flags, a score, timing fields and tip and skip markers. reset() puts that state back to
 * the constructor defaults.
 */
package com.nordeza.gkwxhd.recite.bean

data class ReciteWordsBean(
    var content: String = "",
    var pinyin: String? = "",
    var tone: Int = 0,
    var color: Int? = null,

    /**
     * 是否读完
     */
    var isRead: Boolean = false,

    /**
     * 当前是否朗读到此索引
     */
    var isCurReadingIndex: Boolean = false,
    /**
     * 之前未跟读及错误的字的标记
     */
    var score: Double = 0.0,

    var start: Int = 0,
    var end: Int = 0,
    var dur: Int = 0,
    var dp_type: Int = 1,
    var isTips: Boolean = false,
    /**
     * 跳过
     */
    var isSkipped: Boolean = false,
    /**
     * 每次都需要显示拼音和id
     */
    var isAlwaysTips:Boolean = false,


    /*
    0:读给我听
    1:我来读给你听
    2:一起读吧
     */
    var reciteMode:Int = 0

    ) {
    /**
     * 重置朗读相关的成员变量
     */
    fun reset() {
        // Only reading state is cleared; content, pinyin, tone, isAlwaysTips and reciteMode keep
        // their values, and dp_type returns to 1.
        color = null
        isRead = false
        isCurReadingIndex = false
        score = 0.0
        start = 0
        end = 0
        dur = 0
        dp_type = 1
        isTips = false
        isSkipped = false
    }
}
