/*
 * Callback for runtime permission requests, carrying the permissions and a granted flag, with a
 * separate error path.
 */
package com.nordeza.gkphotosearch.aar.permission;

import java.util.List;

/**
 * 动态权限申请回调
 */

public interface OnPermissionListener {
    void onPermissionResult(List<String> permissions, boolean isGranted);
    void errorPermission(List<String> permissions, boolean isGranted);
}
