/*
 * Wraps org.json getters so that a missing key, wrong type or bad index returns a neutral default
 * instead of throwing: an empty object or array, an empty string, 0, 0.0 or false. Callers
 * therefore cannot tell an absent value from a real default such as a stored 0.
 */
package com.nordeza.gkwxhd.util;

import com.jess.arms.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 数组和对象工具类
 */
public class JSONUtils {
    private static final String TAG = "JSONUtils";

    /**
     * 获取数组中指定序列对象
     */
    public static JSONObject getJsonObject(JSONArray jsonArray, int position) {
        // Only JSONException is caught here, so a null array still throws rather than returning
        // the empty object.
        try {
            return jsonArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * 获取对象中指定key的对象
     */
    public static JSONObject getJsonObject(JSONObject object, String key) {
        // Because any Exception is caught, a null object also returns the empty default, and the
        // getters below handle errors the same way.
        try {
            return object.getJSONObject(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return new JSONObject();
        }
    }

    /**
     * 获取数组中指定位置的子数组
     */
    public static JSONArray getJsonArray(JSONArray object, int key) {
        try {
            return object.getJSONArray(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return new JSONArray();
        }
    }

    /**
     * 获取对象中指定的值的数组
     */
    public static JSONArray getJsonArray(JSONObject object, String key) {
        try {
            return object.getJSONArray(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return new JSONArray();
        }
    }

    /**
     * 获取对象中指定的值的string
     */
    public static String getString(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * 获取对象中指定的值的int
     */
    public static int getInt(JSONObject object, String key) {
        // Numbers are truncated, so 3.9 gives 3, and org.json also converts numeric strings.
        try {
            return object.getInt(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return 0;
        }
    }

    /**
     * 获取对象中指定的值的double
     */
    public static double getDouble(JSONObject object, String key) {
        try {
            return object.getDouble(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return 0;
        }
    }

    /**
     * 获取对象中指定的值的boolean
     */
    public static boolean getBoolean(JSONObject object, String key) {
        try {
            return object.getBoolean(key);
        } catch (Exception e) {
            LogUtils.debugInfo(TAG, e.getLocalizedMessage());
            return false;
        }
    }
}
