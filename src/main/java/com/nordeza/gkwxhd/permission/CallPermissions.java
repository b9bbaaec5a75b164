/*
 * Collects permission names, checks that the app's manifest lists each of them, then requests them
 * through XXPermissions and passes the outcome to an OnPermissionListener. with picks the activity
 * or fragment, and permission may be called several times to add names. request runs the manifest
 * check before anything is asked.
 */
package com.nordeza.gkwxhd.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks for runtime permissions the manifest declares: CallPermissions.with(activity).permission(...).request(listener). */
public class CallPermissions {
    private final Context context;
    private final XXPermissions permissions;
    /**
     * Names from every permission call, kept in order; duplicates are kept too.
     */
    private final List<String> names = new ArrayList<>();

    private CallPermissions(Context context, XXPermissions permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public static CallPermissions with(Activity activity) {
        return new CallPermissions(activity, XXPermissions.with(activity));
    }

    public static CallPermissions with(Fragment fragment) {
        // checkManifest reads the package manager through this fragment's context, so the fragment
        // must be attached when request runs.
        return new CallPermissions(fragment.getContext(), XXPermissions.with(fragment));
    }

    public static void gotoPermissionSettings(Context context) {
        XXPermissions.startPermissionActivity(context, new ArrayList<>());
    }

    public CallPermissions permission(String... permission) {
        names.addAll(Arrays.asList(permission));
        return this;
    }

    public void request(final OnPermissionListener listener) {
        // Runs first, so an undeclared name throws ManifestPermissionException before the request
        // is made.
        checkManifest();
        permissions.permission(names.toArray(new String[0])).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                listener.onPermissionResult(granted, all);
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                listener.errorPermission(denied, never);
            }
        });
    }

    private void checkManifest() {
        String[] declared;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            declared = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be looked up, the check is skipped and the request goes ahead.
            return;
        }
        if (declared == null) {
            // A manifest that requests no permissions fails with a null name rather than the first
            // missing one.
            throw new ManifestPermissionException(null);
        }
        for (String name : names) {
            // Each name must match a manifest entry exactly. For example, asking for
            // android.permission.CAMERA when only READ_EXTERNAL_STORAGE is declared throws with
            // the CAMERA name.
            if (!Arrays.asList(declared).contains(name)) {
                throw new ManifestPermissionException(name);
            }
        }
    }
}
