/*
 * Wraps one private SharedPreferences file named "cache_helper" in a lazily built singleton. The
 * static application field must be set before the first get(), because the constructor opens the
 * preferences through it. Every setter saves with apply(), so later reads see the value at once
 * while the disk write finishes in the background.
 */
package com.cytaren.base.cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * App-wide key/value cache kept in the "cache_helper" preferences of the application.
 */
public class CacheHelper {

    public static Application application;

    private static CacheHelper instance;

    private final SharedPreferences sp;

    private CacheHelper(Context context) {
        sp = context.getSharedPreferences("cache_helper", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build one instance; later changes to application have
     * no effect on it.
     */
    public static synchronized CacheHelper get() {
        if (instance == null) {
            instance = new CacheHelper(application);
        }
        return instance;
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key gives null.
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * A key stored with another type makes these typed getters throw ClassCastException.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setBool(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBool(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void setLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void setStringSet(String key, Set<String> value) {
        sp.edit().putStringSet(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return sp.getStringSet(key, defValue);
    }

    /**
     * Removing an absent key changes nothing.
     */
    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
