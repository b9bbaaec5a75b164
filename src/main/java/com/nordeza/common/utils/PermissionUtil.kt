package com.nordeza.common.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks.
 */
object PermissionUtil {

    /**
     * True when any of the permissions is not granted yet.
     */
    @JvmStatic
    fun lacksPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
}
