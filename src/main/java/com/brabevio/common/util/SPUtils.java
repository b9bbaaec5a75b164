/*
 * Stores and reads single values in one private SharedPreferences file. The typed setter or getter
 * is picked by the runtime class of the value or default. A key must be read with a default of the
 * same Java type it was put with: a value put as Integer and read with a Long default makes
 * getLong throw ClassCastException.
 */
package com.brabevio.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences file: values keep the type of the default they are read with.
 */
public class SPUtils {
    private static final String FILE_NAME = "turing_sdk";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Types other than Integer, Boolean, Long and Float fall to the string branch, so a Double
        // 1.5 is stored as the string "1.5" and a null value as "null".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background without blocking, and the new value is visible to
        // get at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, including null, reads a string; a non-String default such as a Double
        // makes this cast throw ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }
}
