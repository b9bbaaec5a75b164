package com.nordeza.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

object FileUtils {

    /**
     * Copies the content behind a content:// Uri into a file (Android Q scoped storage), in dir or,
     * when dir is empty, in the app's cache. A file:// Uri is returned as its own file.
     */
    @JvmStatic
    fun uriToFileApiQ(uri: Uri, context: Context, dir: String?): File {
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path!!)
        }
        val folder = if (dir.isNullOrEmpty()) context.cacheDir else File(dir).apply { mkdirs() }
        var name = "${System.currentTimeMillis()}.jpg"
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) {
                val displayName = File(it.getString(0)).name
                if (displayName.isNotEmpty() && displayName != "." && displayName != "..") {
                    name = displayName
                }
            }
        }
        val file = File(folder, name)
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
        return file
    }

    /**
     * Deletes a folder with everything in it; true when it is gone afterwards.
     */
    @JvmStatic
    fun deleteDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        if (!dir.exists()) return true
        return dir.deleteRecursively()
    }

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || (file.isFile && file.delete())
    }
}
