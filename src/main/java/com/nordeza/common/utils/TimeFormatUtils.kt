/*
 * Converts between second or millisecond durations, server timestamp strings and display strings,
 * using shared SimpleDateFormat fields. The duration methods split a count into hours, minutes and
 * seconds by integer division and build the text in a StringBuffer. Most string methods first pass
 * their input through formatTimeDate, which reads the "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" form and adds
 * eight hours. They then reformat the result with one of the patterns and return "" for null,
 * blank or unparsable input.
 */
package com.nordeza.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.jvm.JvmStatic

/**
 * 时间格式化处理
 */
object TimeFormatUtils {

    /**
     * These patterns parse and format in the JVM default time zone and locale, and each one is a
     * single instance shared by every caller.
     */
    val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    val dataFormatIgnoreSeconds = SimpleDateFormat("yyyy-MM-dd HH:mm")

    val dataFormatDot = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")

    val dataFormatDotYearMonthDay = SimpleDateFormat("yyyy.MM.dd")

    val dataFormatLineYearMonthDay = SimpleDateFormat("yyyy-MM-dd")

    val dataFormatChineseAll = SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒")

    val dataFormatChineseYearMonthDay = SimpleDateFormat("yyyy年MM月dd日")

    val dataFormatChineseMonthAll = SimpleDateFormat("MM月dd日 HH时mm分ss秒")

    val dataFormatChineseMonthDay = SimpleDateFormat("MM月dd日")

    val dataFormatJustHourMin = SimpleDateFormat("HH:mm")

    /**
     * 'T' and 'Z' are quoted literals, so the trailing Z is matched as text and is not read as a
     * zone offset.
     */
    val dataFormatUTC = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")


    /**
     * 秒格式化为时分秒  XX:XX:XX
     */
    fun formatTimeSeconds(seconds: Int): String {
        // Hours appear only when they are non-zero, while minutes and seconds always take two
        // digits. For 3725 this gives minute 62 and seconds 5, then hour 1 and minute 2, so
        // "01:02:05"; 65 gives "01:05". Hours of 100 or more print in full.
        var restSeconds = seconds

        var minute = 0
        var hour = 0

        if (restSeconds >= 60) {
            minute = restSeconds / 60
            restSeconds %= 60
        }

        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }

        val buffer = StringBuffer()

        if (hour >= 10) {
            buffer.append(hour).append(":")
        } else if (hour > 0) {
            buffer.append("0").append(hour).append(":")
        }

        if (minute >= 10) {
            buffer.append(minute).append(":")
        } else if (minute > 0) {
            buffer.append("0").append(minute).append(":")
        } else {
            buffer.append("00:")
        }

        if (restSeconds >= 10) {
            buffer.append(restSeconds)
        } else {
            buffer.append("0").append(restSeconds)
        }

        return buffer.toString()
    }

    /**
     * 毫秒格式化为时分秒  XX:XX:XX
     */
    @JvmStatic
    fun formatTimeSeconds(time: Long): String {
        // Milliseconds are truncated to whole seconds, so 61999 becomes 61 and formats as "01:01".
        val seconds = (time / 1000).toInt()
        return formatTimeSeconds(seconds)
    }

    /**
     * 秒格式化为时分秒 xx时xx分xx秒
     */
    @JvmStatic
    fun formatTimeSecondsChinese(seconds: Int): String {
        // Nothing is zero-padded, and zero hours and minutes are dropped but seconds always print,
        // so 3725 gives "1时2分5秒" and 60 gives "1分0秒".
        var restSeconds = seconds

        var minute = 0
        var hour = 0

        if (restSeconds >= 60) {
            minute = restSeconds / 60
            restSeconds %= 60
        }

        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }

        val buffer = StringBuffer()

        if (hour > 0) {
            buffer.append(hour).append("时")
        }

        if (minute > 0) {
            buffer.append(minute).append("分")
        }

        if (restSeconds >= 0) {
            buffer.append(restSeconds).append("秒")
        }

        return buffer.toString()
    }

    /**
     * 相对时间，今天、昨天的时间显示为“今天 HH:mm”、“昨天 HH:mm”
     */
    fun formatDateWithTodayYesterday(dateString: String): String {
        try {
            if (dateString.isEmpty()) {
                return ""
            }
            // The input must match "yyyy-MM-dd HH:mm:ss"; a parse failure is caught below and
            // yields "".
            val date = dataFormat.parse(dateString) ?: return ""

            val calendar = Calendar.getInstance()
            calendar.time = date

            val day = calendar[Calendar.DATE]
            val month = calendar[Calendar.MONTH]
            val year = calendar[Calendar.YEAR]


            // The same Calendar is reused for the current time, so the parsed fields have to be
            // read out first.
            calendar.timeInMillis = System.currentTimeMillis()

            val currentDay = calendar[Calendar.DATE]
            val currentMonth = calendar[Calendar.MONTH]
            val currentYear = calendar[Calendar.YEAR]

            if (day == currentDay && month == currentMonth && year == currentYear) {
                return "今天 " + dataFormatJustHourMin.format(date)
            }


            // Yesterday is now minus 24 hours of milliseconds, compared by day, month and year, so
            // Calendar handles month and year boundaries.
            calendar.timeInMillis = System.currentTimeMillis() - 1000 * 60 * 60 * 24
            val yesterday = calendar[Calendar.DATE]
            val yesterdayMonth = calendar[Calendar.MONTH]
            val yesterdayYear = calendar[Calendar.YEAR]

            if (day == yesterday && month == yesterdayMonth && year == yesterdayYear) {
                return "昨天 " + dataFormatJustHourMin.format(date)
            }

            // Anything older than yesterday, or in the future, falls back to "yyyy-MM-dd HH:mm".
            return dataFormatIgnoreSeconds.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 秒格式化为时间 xx:xx:xx
     */
    @JvmStatic
    fun formatTimeCountdown(time: Int): String {
        var restSeconds = time

        var minute = 0
        var hour = 0

        // A full day or more returns only whole days plus one, so 86400 and 90000 both give "2天".
        if (restSeconds >= 24 * 3600) {// 返回天数
            val day = restSeconds / (24 * 3600) + 1
            return "${day}天"
        }

        if (restSeconds >= 60) {
            minute = restSeconds / 60
            restSeconds %= 60
        }

        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }

        val buffer = StringBuffer()

        // Unlike formatTimeSeconds, hours always print with at least two digits, so 65 gives
        // "00:01:05" and 3725 gives "01:02:05".
        if (hour >= 10) {
            buffer.append(hour).append(":")
        } else if (hour >= 0) {
            buffer.append("0").append(hour).append(":")
        }

        if (minute >= 10) {
            buffer.append(minute).append(":")
        } else if (minute >= 0) {
            buffer.append("0").append(minute).append(":")
        } else {
            buffer.append("00:")
        }

        if (restSeconds >= 10) {
            buffer.append(restSeconds)
        } else {
            buffer.append("0").append(restSeconds)
        }

        return buffer.toString()
    }

    /**
     * Returns "" for null, blank or unmatched input; otherwise it returns the time shifted by
     * eight hours as "yyyy.MM.dd HH:mm:ss".
     */
    fun formatTimeDot(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormatDot.format(d)
    }

    /**
     * Follows the same path as formatTimeDot but keeps only the date, "yyyy.MM.dd".
     */
    fun formatTimeDotYearMonthDay(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormatDotYearMonthDay.format(d)
    }

    /**
     * Unlike its neighbours, this parses a plain "yyyy-MM-dd" string directly, with no eight-hour
     * shift, and returns null instead of throwing when the string does not match.
     */
    fun decodeTimeLineYearMonthDay(dataString: String?): Date? {
        if (dataString.isNullOrBlank()) {
            return null
        }

        return try {
            dataFormatLineYearMonthDay.parse(dataString)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reformats a UTC-pattern string, shifted by eight hours, into "yyyy-MM-dd HH:mm:ss", the
     * pattern that formatDateWithTodayYesterday parses.
     */
    fun formatTimeShotLine(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormat.format(d)
    }

    /**
     * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     */
    fun formatTimeMills(string: String?): Long {
        // Null returns 0, and a blank or unmatched string also ends as 0 through the null from
        // formatTimeDate; any other result is the epoch milliseconds of the already shifted Date.
        if (string == null) {
            return 0
        }

        val d = formatTimeDate(string) ?: return 0

        return d.time
    }

    /**
     * 解析 UTC 时间，加八小时
     */
    fun formatTimeDate(string: String): Date? {
        try {
            // Parse exceptions are swallowed and reported as null, which every caller turns into
            // "" or 0.
            val d = dataFormatUTC.parse(string) ?: return null

            val calendar = Calendar.getInstance()
            calendar.time = d

            // Calendar is lenient by default, so raising the 12-hour HOUR field past 11 carries
            // into AM/PM and into the day. For example, 10:30 PM becomes 6:30 AM the next day, an
            // exact eight-hour shift.
            calendar[Calendar.HOUR] = calendar[Calendar.HOUR] + 8


            return calendar.time
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * The four Chinese-label methods share the same null, blank and shift handling and differ only
     * in pattern; this one keeps month and day only.
     */
    fun formatChineseMonthDay(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormatChineseMonthDay.format(d)
    }

    fun formatChineseAll(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormatChineseAll.format(d)
    }

    fun formatChineseYearMonthDay(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormatChineseYearMonthDay.format(d)
    }

    fun formatChineseMonthAll(string: String?): String {
        if (string.isNullOrBlank()) {
            return ""
        }

        val d = formatTimeDate(string) ?: return ""

        return dataFormatChineseMonthAll.format(d)
    }
}
