/*
 * A lazily made singleton over one private SharedPreferences file named "tray". It stores every
 * value as a string, so getValue reads back text.
 */
package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Values the app shares with the pad's other apps (sign-in token, user, flags), kept in one preferences file. */
public class TrayUtils {
    private static TrayUtils instance;
    private final SharedPreferences prefs;

    private TrayUtils(Context context) {
        // The application context is used so the singleton does not keep an Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("tray", Context.MODE_PRIVATE);
    }

    public static synchronized TrayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new TrayUtils(context);
        }
        return instance;
    }

    public void saveAidl(String key, Object value) {
        // Every value is stored as its text form: 5 becomes "5", and null becomes "null".
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }

    public void putCode(String token, String userId, String code) {
        prefs.edit().putString("auth_token", token).putString("user_id", userId).putString("auth_code", code).apply();
    }

    public void clearToken() {
        // This removes the same three keys that putCode writes.
        prefs.edit().remove("auth_token").remove("user_id").remove("auth_code").apply();
    }

    public String getValue(String key) {
        // A key that was never stored reads as an empty string.
        return prefs.getString(key, "");
    }
}
