/*
 * Gives the absolute path of the device's shared external storage root.
 */
package com.nordeza.bijiben

import android.os.Environment

object PathUtils {
    fun getExternalStoragePath(): String {
        return Environment.getExternalStorageDirectory().absolutePath
    }
}
