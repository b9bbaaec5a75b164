package com.nordeza.gkwxhd.trainingcamp.utils

/** Tells what a task description holds: a web address, HTML text or plain text. */
object RegexUtils {
    private val URL = Regex("""((https?|s?ftp)://)?([\w-]+\.)+[a-zA-Z]{2,}(:\d+)?(/[^\s]*)?""")
    private val HTML = Regex("""<\s*([a-zA-Z][a-zA-Z0-9]*)[^>]*>""")

    fun isUrl(text: String): Boolean = URL.matches(text.trim())

    fun findUrl(text: String): String = URL.find(text)?.value?.substringAfter("://") ?: text

    fun isHtmlText(text: String?): Boolean = text != null && HTML.containsMatchIn(text)
}
