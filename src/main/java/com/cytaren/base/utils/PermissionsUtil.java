/*
 * Requests fixed sets of runtime permissions through RxPermissions and hands the outcome to a
 * RequestPermission callback. Each public method only picks the permission list; requestPermission
 * subscribes and reports the result.
 */
package com.cytaren.base.utils;

import android.Manifest;

import androidx.lifecycle.LifecycleOwner;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Asks for the permission groups the screens need and reports whether all were granted.
 */
public class PermissionsUtil {

    /**
     * Receives true only when every permission of the request was granted; a denial, or an error
     * in the request stream, arrives as false.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess(boolean granted);
    }

    public static void launchCamera(RequestPermission requestPermission, RxPermissions rxPermissions, LifecycleOwner owner) {
        // The camera request also asks for both external-storage permissions, so denying either of
        // them reports false as well.
        requestPermission(requestPermission, rxPermissions, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void externalStorage(RequestPermission requestPermission, RxPermissions rxPermissions, LifecycleOwner owner) {
        requestPermission(requestPermission, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void readPhonestate(RequestPermission requestPermission, RxPermissions rxPermissions, LifecycleOwner owner) {
        requestPermission(requestPermission, rxPermissions, Manifest.permission.READ_PHONE_STATE);
    }

    private static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions, String... permissions) {
        rxPermissions.request(permissions).subscribe(
                granted -> requestPermission.onRequestPermissionSuccess(granted),
                throwable -> requestPermission.onRequestPermissionSuccess(false));
    }
}
