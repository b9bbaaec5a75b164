/*
 * Checks the camera, storage and network permissions in PERMISSIONS against an activity and asks
 * for all of them when any is missing, using request code REQUEST_EXTERNAL_STORAGE for the
 * activity's permission callback.
 */
package com.allenex.cv;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

/**
 * 该类是CV全局权限管理类
 * 运行前先申请权限
 */

public class CVPermission {
    public static final String TAG = "CVPermission";
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
    };

    /**
     * Returns without waiting for the user's answer, which arrives through the activity's
     * permission result callback. Exceptions are logged, not rethrown.
     */
    public static void checkPermissions(Activity activity) {
        try {
            //如果没有授权，进行申请
            for (int i = 0; i < PERMISSIONS.length; i++) {
                // Any missing permission triggers a request for the whole list, and this is
                // issued only once.
                if (ActivityCompat.checkSelfPermission(activity, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_EXTERNAL_STORAGE);
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "requestPermissions error is " + e.toString());
        }
    }
}
