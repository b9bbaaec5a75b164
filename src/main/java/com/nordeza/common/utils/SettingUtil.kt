/*
 * Collects small Android platform tasks: reading this app's version name, opening the dialer,
 * finding or registering an image file in MediaStore, and producing MD5 hex strings. The object
 * keeps no state, and every method works only through the Context or the arguments passed in.
 */
package com.nordeza.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore

import java.io.File
import java.security.MessageDigest

object SettingUtil {

    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            // Looks up this app's own package; if the package is not found, the result is ""
            // rather than an exception.
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e1: PackageManager.NameNotFoundException) {
            versionName = ""
        }
        return versionName
    }

    fun openDial(context: Context, number: String) {
        // ACTION_DIAL only fills in the dialer with the number; the user still places the call.
        val newIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        context.startActivity(newIntent)
    }

    fun packageName(context: Context): String {
        val manager = context.packageManager
        var name: String? = null
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            // Reads versionName, the same value getVersionName returns.
            name = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            name = ""
        }

        return name!!
    }

    fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath),
            null
        )
        // If a MediaStore row already has this file path, its _ID is appended to the external
        // images base, so id 42 gives ".../images/media/42".
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            val baseUri = Uri.parse("content://media/external/images/media")
            return Uri.withAppendedPath(baseUri, "" + id)
        } else {
            // If no row has this path, a new row is inserted with only the file path, and the URI
            // from insert is returned, which may be null.
            cursor?.close()
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.DATA, filePath)
            return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    fun getUploadUrl(userId: String): String {
        // The current time in milliseconds is appended, so the same userId hashes differently on
        // calls made in different milliseconds.
        return MD5encode(userId + System.currentTimeMillis())

    }

    /**
     * MD5
     */
    // 通过MD5算法确定唯一标识
    fun MD5encode(string: String): String {

        var bytes = ByteArray(0)
        try {
            val digest = MessageDigest.getInstance("MD5")
            bytes = digest.digest(string.toByteArray(charset("UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each byte is masked to 0..255 and written as two lowercase hex digits, so byte 0x0A
        // gives "0a" and a 16-byte digest gives 32 characters.
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val i = b.toInt() and 0xFF
            if (i < 0x10) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(i))
        }
        val result = sb.toString()
        return result
    }


}
