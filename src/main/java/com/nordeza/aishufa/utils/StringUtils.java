package com.nordeza.aishufa.utils;

import java.util.Collection;

/**
 * 字符串判空
 */
public class StringUtils {

    /**
     * True for an object that is there: a string with at least one character, a non-empty collection, any other
     * object; null, "" and an empty collection are empty.
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection<?>) obj).isEmpty();
        }
        return obj != null;
    }
}
