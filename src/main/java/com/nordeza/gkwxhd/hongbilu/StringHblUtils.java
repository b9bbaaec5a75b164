/*
 * Static helpers for screen code: a digits-only check on a string, wrapping text in square
 * brackets, and putting text on the Android clipboard as plain text.
 */
package com.nordeza.gkwxhd.hongbilu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Pattern;

public class StringHblUtils {
    /**
     * 数字判定
     */
    public static boolean isNumeric(String str) {
        // The pattern "[0-9]*" allows zero digits, so isNumeric("") returns true, while null
        // returns false through the guard on the next line.
        Pattern pattern = Pattern.compile("[0-9]*");
        return str != null && pattern.matcher(str).matches();
    }

    /**
     * 加符号
     */
    public static String AddSymbol(String sring) {
        return "[" + sring + "]";
    }
    /*
      复制
     */
    public static void copyContentToClipboard(String content, Context context) {
        // A null content returns before the clipboard service is looked up, so the clipboard keeps
        // its current contents.
        if (content == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", content));
    }
}
