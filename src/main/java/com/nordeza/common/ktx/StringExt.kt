/*
 * Null-tolerant string helpers that check MAC format or strip characters by regex; the nullable
 * strip helpers return null for a null receiver.
 */
package com.nordeza.common.ktx

/**
 * 板块：StringExt相关扩展类
 */

/**
 * 是否是有效的 mac
 */
fun String?.isValidMac(): Boolean {
    if (isNullOrEmpty()) return false
    // Six colon-separated hex pairs, e.g. "0A:1b:2C:3d:4E:5f"; matches needs the whole string to
    // fit.
    val regex = "[0-9a-fA-F]{2}(:[0-9a-fA-F]{2}){5}"
    return matches(regex.toRegex())
}

/**
 * 仅保留中文、字母、数字、拼音字母、'、- 及空白字符
 */
fun String?.formatText(): String? {
    return this?.replace("[^\\u4e00-\\u9fa5a-zA-Z0-9-'āáǎàōóǒòēéěèīíǐìūúǔùüǖǘǚǜ\\s]".toRegex(), "")
}


/**
 * 仅保留中文字符
 */
fun String?.formatChinese(): String? {
    return this?.replace("[^\\u4e00-\\u9fa5]".toRegex(), "")
}

/**
 * 去除中文字符
 */
fun String?.formatNoChinese(): String? {

    return this?.replace("[\\u4e00-\\u9fa5]".toRegex(), "")
}

/**
 * 仅仅保留数字
 */
fun String.formatNum(): String {
    return this.replace("[^0-9]".toRegex(), "")
}
