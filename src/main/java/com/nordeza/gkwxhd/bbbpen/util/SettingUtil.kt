/*
 * Groups small Android helpers that share no state and can be called in any order. They read the
 * installed version name, open the dialer, resolve a file to a MediaStore image Uri, and produce
 * lowercase hex MD5 strings. One of these MD5 strings is built from a user id and the current
 * time.
 */
package com.nordeza.gkwxhd.bbbpen.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore

import com.nordeza.gkwxhd.WeApplication

import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest

object SettingUtil {

    /**
     * Returns an empty string when the package lookup fails.
     */
    fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ex: PackageManager.NameNotFoundException) {
           }
        return versionName
    }

    fun openDial(context: Context, number: String) {
        val intent: Intent
        // The number goes after the tel: scheme unchanged; ACTION_DIAL only fills in the dialer
        // and does not place the call.
        val data = Uri.parse("tel:$number")
        intent = Intent(Intent.ACTION_DIAL, data)
        context.startActivity(intent)
    }

    /**
     * Like getVersionName, this yields the installed version name; it logs a failed lookup and
     * returns an empty string.
     */
    fun packageName(context: Context): String {
        var packageName = ""
        val manager: PackageManager = context.getPackageManager()
        try {
            val info: PackageInfo = manager.getPackageInfo(context.getPackageName(), 0)
            packageName = info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageName
    }


    fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ", arrayOf(filePath), null)

        return if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            val baseUri = Uri.parse("content://media/external/images/media")
            Uri.withAppendedPath(baseUri, "" + id)
        } else {
            cursor?.close()
            val values = ContentValues(1)
            values.put(MediaStore.Images.Media.DATA, filePath)
            WeApplication.getContext().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        }
    }

    /**
     * 拿到上传路径
     */
    fun getUploadUrl(userId: String, context: Context): String {
        // Appending the current millis makes repeated calls for the same user produce different
        // hashes.
        return MD5encode(userId + System.currentTimeMillis())
    }

    fun MD5encode(string: String): String {
        var digest = ByteArray(0)
        try {
            val md5 = MessageDigest.getInstance("MD5")
            digest = md5.digest(string.toByteArray(Charset.forName("UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each digest byte becomes two hex digits; if hashing failed, the digest stays empty and
        // the result is an empty string.
        val stringBuilder = StringBuilder(2 * digest.size)
        for (b in digest) {
            // Masking maps the signed byte to 0..255, so byte -1 becomes 255 and prints "ff".
            // Values below 16, such as 10, get a leading zero and print "0a".
            val i = b.toInt() and 0xFF
            if (i < 0x10) stringBuilder.append('0')
            stringBuilder.append(Integer.toHexString(i))
        }
        return stringBuilder.toString()
    }

}
