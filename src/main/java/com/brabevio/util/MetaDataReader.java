/*
 * Reads a value from the app's manifest meta-data by key and returns it as text. It returns null
 * when there is no meta-data, no such key, or the package lookup fails.
 */
package com.brabevio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataReader {

    /**
     * 获取APP配置的值信息
     */
    public static String getMetaData(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) return null;
            // Concatenating with "" turns a missing key into "null", which the next check maps to
            // null. A stored string "null" is therefore also treated as absent, and an integer 5
            // becomes "5".
            String value = String.valueOf("" + appInfo.metaData.get(key));
            if (value.equals("") || value.equals("null")) {
                return null;
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
