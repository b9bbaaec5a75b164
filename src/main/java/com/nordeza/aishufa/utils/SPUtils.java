/*
 * getInstance creates the one object on its first call. put writes into this module's ai_shufa
 * file, while the getters read the common SpUtils store and DeviceUtils.
 */
package com.nordeza.aishufa.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordeza.common.utils.SpUtils;
import com.cytaren.base.utils.DeviceUtils;
import com.nordeza.aishufa.word.App;

/**
 * 书法模块自己的 SharedPreferences；登录的 token 与用户 id 读主应用登录时存下的值
 */
public class SPUtils {
    private static final String NAME = "ai_shufa";
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so two threads cannot both build an instance. The first caller's context is
     * the one used, and later contexts are ignored.
     */
    public static synchronized SPUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtils(context);
        }
        return instance;
    }

    /**
     * A null value removes the key. Integer and Boolean keep their types, and anything else, Long
     * and Float included, is stored as its toString text, so 2L is stored as "2". apply writes to
     * disk in the background.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * The token the app's sign-in stored; "" when signed out.
     */
    public String getAuth_token() {
        return SpUtils.INSTANCE.getString("auth_token", "");
    }

    public String getUserId() {
        return SpUtils.INSTANCE.getString("user_id", "");
    }

    public static String getChannel(Context context) {
        return DeviceUtils.getChannel(context);
    }

    /**
     * 渠道
     */
    public static String getQudao() {
        return DeviceUtils.getChannel(App.getContext());
    }

    public static String getMac() {
        return DeviceUtils.getMacAddress(App.getContext());
    }
}
