/*
 * Reads camera tuning settings from one private SharedPreferences file through a lazily created,
 * process-wide singleton. The instance keeps the application context, not the caller's. String
 * settings are mapped to booleans or indices, and numeric strings are parsed, with -1 meaning
 * unset.
 */
package com.example.camera360.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.camera360.android.Super.SuperUtil;

public class SettingsPreferenceManager {
    public static final String PREFERENCE_NAME = "config_table";

    public static final String KEY_SUPER_CASE = "pref_super_case_key";
    public static final String KEY_SWITCH_CASE = "pref_enhance_on_off_key";
    public static final String KEY_ISO_CASE = "pref_iso_key";
    public static final String KEY_EXPOSURE_TIME_CASE = "pref_exposure_time_key";
    /**
     * 设置版权服务器是联网还是本地
     */
    public static final String KEY_LICENSE_ONLINE_CASE = "pref_license_online_key";
    private static final String HIGH_CASE = "high";
    private static final String MID_CASE = "mid";
    private static final String LOW_CASE = "low";
    private static final String NORMAL_CASE = "Normal";
    private static final String ENHANCE_CASE = "Enhance";

    private static final String CASE_AUTO = "auto";
    private static final String CASE_1_5 = "1/5";
    private static final String CASE_1_4 = "1/4";
    private static final String CASE_1_3 = "1/3";
    private static final String CASE_1_2 = "1/2";
    private static final String CASE_2 = "2";
    private static final String CASE_3 = "3";

    private static final String TAG = "SettingsPreference";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SettingsPreferenceManager sInstance;
    private SharedPreferences mPreferences;

    private Context mContext;

    private SettingsPreferenceManager(Context context) {
        mContext = context.getApplicationContext();

        mPreferences = mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static SettingsPreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SettingsPreferenceManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsPreferenceManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the same key as getEffectIndex but accepts only Normal or Enhance; an absent key
     * defaults to Normal and gives true, while any other stored value, including high, mid or low,
     * throws IllegalStateException.
     */
    public boolean usePlatformMfnr() {
        String superCase = getValue(KEY_SUPER_CASE, NORMAL_CASE);
        switch (superCase) {
            case NORMAL_CASE:
                return true;
            case ENHANCE_CASE:
                return false;
            default:
                throw new IllegalStateException("no case setting");
        }
    }

    /**
     * Maps high, mid and low to 2, 1 and 0, and an absent key counts as mid and gives 1; a stored
     * Normal or Enhance throws IllegalStateException.
     */
    public int getEffectIndex() {
        String superCase = getValue(KEY_SUPER_CASE, MID_CASE);
        switch (superCase) {
            case HIGH_CASE:
                return 2;
            case MID_CASE:
                return 1;
            case LOW_CASE:
                return 0;
            default:
                throw new IllegalStateException("no case setting");
        }
    }

    public boolean isEffectOn() {
        // When the key is absent, the default is read from the static SuperUtil field at call
        // time.
        return mPreferences.getBoolean(KEY_SWITCH_CASE, SuperUtil.mEffectSwitchConfigOn);
    }
    
    public boolean isLicenseOnline() {
        return mPreferences.getBoolean(KEY_LICENSE_ONLINE_CASE, true);
    }

    private String getValue(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * Returns the stored positive value times 1000, so "5" gives 5000; an absent, empty, zero or
     * negative value gives -1, and a non-numeric string throws NumberFormatException.
     */
    public long getExposureTime() {
        String exposure = mPreferences.getString(KEY_EXPOSURE_TIME_CASE, "");
        if (null != exposure && !exposure.equals("") && exposure.length() > 0) {
            if (Long.valueOf(exposure) > 0) {
                return Long.valueOf(exposure) * 1000L;
            }
        }
        return -1;
    }

    /**
     * Parses like getExposureTime but without scaling, so "100" gives 100.
     */
    public int getISO() {
        String iso = mPreferences.getString(KEY_ISO_CASE, "");
        if (null != iso && !iso.equals("") && iso.length() > 0) {
            if (Integer.valueOf(iso) > 0) {
                return Integer.valueOf(iso);
            }
        }
        return -1;
    }
}
