/*
 * Date helpers that read elapsed seconds from a Chronometer's displayed text, parse a fixed-format
 * string into epoch milliseconds, and reformat a timestamp shifted by eight hours.
 */
package com.nordeza.common.utils

import android.widget.Chronometer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * 获取计时器的 秒
     */
    fun getChronometerSeconds(cmt: Chronometer): Int {
        var totalSeconds = 0
        val strings = cmt.text.toString()
        // For example, "1:02:03" (length 7) gives 3600 + 120 + 3 = 3723 and "02:03" (length 5)
        // gives 123; any other length returns 0.
        if (strings.length == 7) {
            val split = strings.split(":").toTypedArray()
            totalSeconds =
                split[0].toInt() * 3600 + split[1].toInt() * 60 + split[2].toInt()
        } else if (strings.length == 5) {
            val split = strings.split(":").toTypedArray()
            totalSeconds = split[0].toInt() * 60 + split[1].toInt()
        }
        return totalSeconds
    }


    /**
     * 字符串转Date
     */
    fun getStringToDate(time: String): Long {
        // Stays the current time when parsing fails.
        var date = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            date = sdf.parse(time)
        } catch (ignored: ParseException) {
        }
        return date.time
    }


    /**
     * UTC时区的字符串转换成中国时区的字符串 (北京时间)
     * @param utcTime 2021-08-05T16:15:29.620Z
     * @return 2021-08-06 00:15:29
     */
    fun UTCtoCST(utcTime: String): String {
        val sdfToUtc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val calendar = Calendar.getInstance()
        // Input that does not match the pattern makes parse throw, and that exception reaches the
        // caller.
        calendar.time = sdfToUtc.parse(utcTime)
        // The lenient Calendar rolls an overflowing hour into the next day, so 16:15 becomes 00:15
        // on the following date.
        calendar[Calendar.HOUR] = calendar[Calendar.HOUR] + 8
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.time)
    }
}
