/*
 * Static JSON conversion through one shared Gson instance, which is reused for every call.
 */
package com.norvono.gkenglishhear.utls;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson 封装
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> String toJson(T object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Takes a Type so that generic targets such as lists keep their element type. The caller casts
     * the returned Object.
     */
    public static Object toObject(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
