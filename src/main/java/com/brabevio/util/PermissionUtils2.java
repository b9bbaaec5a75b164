/*
 * Checks runtime permissions through ContextCompat, either one at a time or for a whole array.
 */
package com.brabevio.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class PermissionUtils2 {

    public static boolean hasPermission(Context context, String permission) {
        int storagePermissionGranted = ContextCompat.checkSelfPermission(context, permission);
        //已授权时返回值等于 0
        if (storagePermissionGranted != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission that is not granted. An empty array grants nothing to
        // check and returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                Log.e("TAG", "-------没有开启权限");
                return false;
            }
        }
        Log.e("TAG", "-------权限已开启");
        return true;

    }
}
