/*
 * Forgiving readers over org.json. Each method wraps one getter, logs the exception message
 * through LogUtil.d under the tag "JSONUtils", and returns a fallback instead of throwing. Because
 * the catch takes any Exception, a null object or array also lands in the fallback.
 */
package com.norvono.gkenglishhear.utls;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * json 数组和对象工具类：取不到时返回空对象、空数组、"" 或 0
 */
public class JSONUtils {

    public static JSONObject getJsonObject(JSONObject object, String key) {
        try {
            // A missing key or a value that is not an object gives a new empty JSONObject, so
            // callers can chain lookups without null checks.
            return object.getJSONObject(key);
        } catch (Exception e) {
            LogUtil.d("JSONUtils", e.getLocalizedMessage());
            return new JSONObject();
        }
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        try {
            // An index outside the array also lands in the catch and yields an empty object.
            return array.getJSONObject(index);
        } catch (Exception e) {
            LogUtil.d("JSONUtils", e.getLocalizedMessage());
            return new JSONObject();
        }
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        try {
            return object.getJSONArray(key);
        } catch (Exception e) {
            LogUtil.d("JSONUtils", e.getLocalizedMessage());
            return new JSONArray();
        }
    }

    public static String getString(JSONObject object, String key) {
        try {
            // org.json's getString turns numbers and booleans into text. A missing key gives "",
            // which looks the same as a stored empty string.
            return object.getString(key);
        } catch (Exception e) {
            LogUtil.d("JSONUtils", e.getLocalizedMessage());
            return "";
        }
    }

    public static int getInt(JSONObject object, String key) {
        // getInt accepts numeric strings and truncates doubles. On failure it returns 0, which
        // cannot be told apart from a stored 0.
        try {
            return object.getInt(key);
        } catch (Exception e) {
            LogUtil.d("JSONUtils", e.getLocalizedMessage());
            return 0;
        }
    }

    public static double getDouble(JSONObject object, String key) {
        try {
            return object.getDouble(key);
        } catch (Exception e) {
            LogUtil.d("JSONUtils", e.getLocalizedMessage());
            // Failure returns 0.0, so a missing value reads the same as a real zero.
            return 0;
        }
    }
}
