/*
 * Turns a time string into the "yyyy年MM月dd日 HH:mm" form. All-digit input is read as an epoch value
 * first, then the text patterns are tried in order. Null or empty input gives "", and text that no
 * pattern parses comes back unchanged.
 */
package com.norvono.gkenglishhear.utls

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间显示：把服务端时间（"yyyy-MM-dd HH:mm:ss" 或时间戳）转成中文格式
 */
object DateUtil {
    fun changeCNTime(time: String?): String {
        if (time.isNullOrEmpty()) return ""
        val cn = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
        // A string that parses as a Long counts as an epoch value. Up to 10 characters it is taken
        // as seconds and multiplied by 1000, so "1700000000" becomes 1700000000000 ms.
        val digits = time.toLongOrNull()
        if (digits != null) {
            // 10 位为秒，13 位为毫秒
            return cn.format(Date(if (time.length <= 10) digits * 1000 else digits))
        }
        // The first pattern that parses wins. A failed parse throws, and the catch moves on to the
        // next pattern.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                val date = SimpleDateFormat(pattern, Locale.CHINA).parse(time)
                if (date != null) return cn.format(date)
            } catch (e: Exception) {
            }
        }
        return time
    }
}
