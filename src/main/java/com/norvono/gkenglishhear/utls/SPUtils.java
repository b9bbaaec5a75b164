/*
 * A singleton over a private SharedPreferences file named "gk_english_hear", with typed put and
 * get methods. Each write uses apply, so it lands in memory at once and reaches disk in the
 * background.
 */
package com.norvono.gkenglishhear.utls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 英语听说模块自己的 SharedPreferences
 */
public class SPUtils {
    private static final String NAME = "gk_english_hear";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        // Holds the application context, so the singleton never keeps an Activity alive.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            // The first caller's context creates the instance. Contexts passed in later calls are
            // ignored.
            instance = new SPUtils(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        // After apply, an immediate read already sees the new value, even though the disk write
        // happens later.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // The defaults are "", 0 and false, the same as real stored values, so use contains to
        // tell a missing key from a stored one.
        return sp.getString(key, "");
    }

    /**
     * Reading a key that was stored with another type throws a ClassCastException.
     */
    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
