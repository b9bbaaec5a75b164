/*
 * Converts Chinese text to Hanyu Pinyin through pinyin4j's PinyinHelper. It can return plain
 * pinyin, pinyin with tone marks, pinyin with tone numbers, or every reading of a single
 * character, and it can check whether a string is all ASCII letters. The three string converters
 * follow the same steps. They turn null or empty input into "#" and build a lowercase output
 * format. They strip leading and trailing characters up to and including space, then convert one
 * character at a time and copy non-Chinese characters unchanged. Each call builds its own format
 * object, so the companion holds no shared mutable state.
 */
package com.nordeza.common.utils

import java.util.regex.Pattern

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

class PinyinUtils {

    companion object{

        /**
         * Anchored at both ends and requiring at least one character, so only a non-empty run of
         * ASCII letters matches; isNotLetter returns true for "abc" and false for "ab1" or "".
         */
        private const val PATTERN_LETTER = "^[a-zA-Z]+$"

        /**
         * only tasks a single word,return format like [pa1, pa2],to make it with tone mark
         */
        @JvmStatic
        fun getOneWordsPinyinWithMarkArray(inputString: String?): Array<String>? {
            // The input is trimmed before the length check, so " 好 " passes, while "ab" or "   "
            // falls through to null.
            if (!inputString.isNullOrEmpty() && inputString.trim().length == 1) {
                val format = HanyuPinyinOutputFormat()
                format.caseType = HanyuPinyinCaseType.LOWERCASE
                format.toneType = HanyuPinyinToneType.WITH_TONE_MARK
                format.vCharType = HanyuPinyinVCharType.WITH_U_UNICODE

                try {
                    // Returns every reading of the character, so a character with several
                    // pronunciations gives several entries; pinyin4j gives null for a character
                    // that is not Chinese.
                    return PinyinHelper.toHanyuPinyinStringArray(inputString.trim().toCharArray()[0], format)
                } catch (e: BadHanyuPinyinOutputFormatCombination) {
                    e.printStackTrace()
                    return null
                }
            }
            return null
        }

        /**
         * make the inputString pinyin,without tone mark
         */
        @JvmStatic
        fun getPinyin(inputString: String?): String {
            if (inputString == null) {
                return "#"
            }
            if (inputString.isEmpty()) {
                return "#"
            }
            val format = HanyuPinyinOutputFormat()
            format.caseType = HanyuPinyinCaseType.LOWERCASE
            format.toneType = HanyuPinyinToneType.WITHOUT_TONE
            format.vCharType = HanyuPinyinVCharType.WITH_U_UNICODE

            // Hand-written trim: left advances past characters <= ' ', then the flag switches to
            // scanning right backwards. For "  你好 " left ends at 2 and right at 3, leaving "你好".
            var left = 0
            var right = inputString.length-1
            var blankLeft = false
            while(left<=right){
                val temp = if (!blankLeft) left else right
                if (inputString[temp] <= ' ') {
                    if(!blankLeft){
                        left++
                    }else{
                        right--
                    }
                }else{
                    if(!blankLeft){
                        blankLeft = true
                        continue
                    }else{
                        break
                    }
                }
            }
            // For all-blank input such as "   ", left ends at right + 1, so the sequence is empty
            // and the result falls back to "#" below.
            val inputChars = inputString.subSequence(left,right+1).toString().toCharArray()
            var pinyin = ""

            try {
                for (c in inputChars) {
                    val word: String

                    // Each character is tested on its own against U+4E00..U+9FA5; digits, Latin
                    // letters and punctuation are copied as they are, keeping their case, so "A你"
                    // gives "Ani".
                    if (c.toString().matches(Regex("[\\u4E00-\\u9FA5]+"))) {
                        val pinyinArr = PinyinHelper.toHanyuPinyinStringArray(c, format)
                        // Only the first reading is used for a character with several
                        // pronunciations; a null or empty array keeps the character itself.
                        word = if (pinyinArr != null && pinyinArr.isNotEmpty()) pinyinArr[0] else c.toString()
                    } else {
                        word = c.toString()
                    }

                    pinyin += word
                }
            } catch (e: BadHanyuPinyinOutputFormatCombination) {
                // Whatever was appended before the exception is kept and returned.
                e.printStackTrace()
            }

            // Reached when trimming left nothing, so blank input yields "#" just like null or
            // empty input.
            if (pinyin.isEmpty()) {
                pinyin = "#"
            }

            return pinyin
        }

        /**
         * make the inputString pinyin,with tone mark
         */
        @JvmStatic
        fun getPinyinWithToneMark(inputString: String?): String {
            if (inputString == null) {
                return "#"
            }
            if (inputString.isEmpty()) {
                return "#"
            }
            val format = HanyuPinyinOutputFormat()
            format.caseType = HanyuPinyinCaseType.LOWERCASE
            format.toneType = HanyuPinyinToneType.WITH_TONE_MARK
            format.vCharType = HanyuPinyinVCharType.WITH_U_UNICODE

            // Same trimming as getPinyin, after which every token is followed by one space.
            var left = 0
            var right = inputString.length-1
            var blankLeft = false
            while(left<=right){
                val temp = if (!blankLeft) left else right
                if (inputString[temp] <= ' ') {
                    if(!blankLeft){
                        left++
                    }else{
                        right--
                    }
                }else{
                    if(!blankLeft){
                        blankLeft = true
                        continue
                    }else{
                        break
                    }
                }
            }
            val inputChars = inputString.subSequence(left,right+1).toString().toCharArray()
            var pinyin = ""

            try {
                for (c in inputChars) {
                    val word: String

                    if (c.toString().matches(Regex("[\\u4E00-\\u9FA5]+"))) {
                        val pinyinArr = PinyinHelper.toHanyuPinyinStringArray(c, format)
                        // "你好" builds "nǐ hǎo ". A non-Chinese character also gets its own
                        // trailing space, so "你a" becomes "nǐ a".
                        word = if (pinyinArr != null && pinyinArr.isNotEmpty()) "${pinyinArr[0]} " else "$c "
                    } else {
                        word = "$c "
                    }

                    pinyin += word
                }
            } catch (e: BadHanyuPinyinOutputFormatCombination) {
                e.printStackTrace()
            }

            if (pinyin.isEmpty()) {
                pinyin = "#"
            }

            // trimEnd drops only the separator after the last token; the "#" fallback has no
            // trailing space to lose.
            return pinyin.trimEnd()//去掉结尾的空格
        }

        /**
         * make the inputString pinyin,with tone number
         */
        @JvmStatic
        fun getPinyinWithToneNumber(inputString: String?): String {
            if (inputString == null) {
                return "#"
            }
            if (inputString.isEmpty()) {
                return "#"
            }
            val format = HanyuPinyinOutputFormat()
            format.caseType = HanyuPinyinCaseType.LOWERCASE
            // Tone numbers follow each syllable, so "你好" becomes "ni3 hao3" after the final
            // trimEnd.
            format.toneType = HanyuPinyinToneType.WITH_TONE_NUMBER
            format.vCharType = HanyuPinyinVCharType.WITH_U_UNICODE

            var left = 0
            var right = inputString.length-1
            var blankLeft = false
            while(left<=right){
                val temp = if (!blankLeft) left else right
                if (inputString[temp] <= ' ') {
                    if(!blankLeft){
                        left++
                    }else{
                        right--
                    }
                }else{
                    if(!blankLeft){
                        blankLeft = true
                        continue
                    }else{
                        break
                    }
                }
            }
            val inputChars = inputString.subSequence(left,right+1).toString().toCharArray()
            var pinyin = ""

            try {
                for (c in inputChars) {
                    val word: String
                    if (c.toString().matches(Regex("[\\u4E00-\\u9FA5]+"))) {
                        val pinyinArr = PinyinHelper.toHanyuPinyinStringArray(c, format)
                        // As in the tone-mark version, every token, Chinese or not, gets one
                        // trailing space as a separator.
                        word = if (pinyinArr != null && pinyinArr.isNotEmpty()) "${pinyinArr[0]} " else "$c "
                    } else {
                        word = "$c "
                    }

                    pinyin += word
                }
            } catch (e: BadHanyuPinyinOutputFormatCombination) {
                e.printStackTrace()
            }

            if (pinyin.isEmpty()) {
                pinyin = "#"
            }

            return pinyin.trimEnd()//去掉结尾的空格
        }

        /**
         * 判断是否全部由字母组成
         */
        @JvmStatic
        fun isNotLetter(inputString: String?): Boolean = Pattern.matches(PATTERN_LETTER, inputString)
    }

}
