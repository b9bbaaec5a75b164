package com.nordeza.common.utils

import android.text.Html

object StringUtils {

    /**
     * A null object, an empty or blank-free "null" string, or an empty collection counts as empty.
     */
    @JvmStatic
    fun isEmpty(obj: Any?): Boolean {
        return when (obj) {
            null -> true
            is CharSequence -> obj.isEmpty() || obj.toString() == "null"
            is Collection<*> -> obj.isEmpty()
            is Map<*, *> -> obj.isEmpty()
            is Array<*> -> obj.isEmpty()
            else -> false
        }
    }

    @JvmStatic
    fun isNotEmpty(obj: Any?): Boolean = !isEmpty(obj)

    @JvmStatic
    fun isInteger(str: String?): Boolean {
        return !str.isNullOrEmpty() && str.matches(Regex("^[-+]?\\d+$"))
    }

    /**
     * Html markup to plain text.
     */
    @JvmStatic
    fun htmlStr(html: String?): String {
        if (html.isNullOrEmpty()) return ""
        return Html.fromHtml(html).toString().trim()
    }

    /**
     * Milliseconds as mm:ss, e.g. 65000 gives 01:05.
     */
    @JvmStatic
    fun generateMinutes(millis: Long): String {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Milliseconds as hh:mm:ss when an hour or more, else mm:ss.
     */
    @JvmStatic
    fun generateTime(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
        else String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Keeps English text readable: full-width punctuation becomes ASCII and runs of spaces become one.
     */
    @JvmStatic
    fun checkEngStr(content: String?): String {
        if (content.isNullOrEmpty()) return ""
        return content.replace('，', ',').replace('。', '.').replace('！', '!')
            .replace('？', '?').replace('：', ':').replace('；', ';')
            .replace('“', '"').replace('”', '"').replace('‘', '\'').replace('’', '\'')
            .replace(Regex(" {2,}"), " ")
    }
}
