/*
 * Callback pair for permission outcomes: a result with an all-granted flag, and an error report
 * with its own flag.
 */
package com.nordeza.gkwxhd.permission;

import java.util.List;

public interface OnPermissionListener {
    void onPermissionResult(List<String> permissions, boolean isAllGranted);

    void errorPermission(List<String> permissions, boolean hasERROR);
}
