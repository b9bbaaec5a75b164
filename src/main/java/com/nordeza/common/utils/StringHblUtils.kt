/*
 * Small string helpers: bracket wrapping, copying text to the clipboard and a digits-only check.
 */
package com.nordeza.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import java.util.regex.Pattern

object StringHblUtils {


    fun AddSymbol(content: String): String {
        var content = content

        // "abc" becomes "[abc]".
        content = "[$content]"


        return content
    }

    fun copyContentToClipboard(content: String?, context: Context) {
        // Null content returns without touching the clipboard.
        if (content == null) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
//创建一个新的文本clip对象
        val clip = ClipData.newPlainText("Label", content)
//把clip对象放在剪贴板中
        clipboard.setPrimaryClip(clip)

    }

    fun isNumeric(str: String?): Boolean {
        // The "*" allows zero digits, so "" returns true, while "-1" and "1.5" return false.
        val pattern = Pattern.compile("[0-9]*")
        return str != null && pattern.matcher(str).matches()
    }

}
