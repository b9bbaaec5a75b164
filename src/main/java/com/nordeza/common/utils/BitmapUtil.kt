/*
 * Scales, rotates and Base64-encodes bitmaps, and keeps a printer queue. addToPrinterQueue saves a
 * bitmap as a PNG in the queue folder, getPrinterQueue lists those files by name, which orders
 * them by the time they were added, and the delete methods remove one file or all of them.
 * saveTempFile writes outside the queue, to a temp folder of the cache. Every write goes through
 * save, which returns null instead of throwing.
 */
package com.nordeza.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers, and the printer queue: pictures waiting to print are PNG files in one folder of
 * the app's files, named by time and orientation ("v" or "h").
 */
object BitmapUtil {

    private const val PRINTER_QUEUE_DIR = "printer_queue"
    private const val PRINTER_TEMP_DIR = "printer_temp"

    @JvmStatic
    fun scaleImage(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    @JvmStatic
    fun rotation(bitmap: Bitmap?, degree: Int): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun bitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val out = ByteArrayOutputStream()
        // PNG is lossless, so quality 100 has no effect; NO_WRAP keeps the Base64 text on one line
        // with no breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    private fun queueDir(context: Context): File {
        // Created on demand, so listing and saving work on first use.
        return File(context.filesDir, PRINTER_QUEUE_DIR).apply { mkdirs() }
    }

    private fun save(bitmap: Bitmap, file: File): String? {
        return try {
            // use closes the stream even when compress throws, and any exception turns into a null
            // result.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            LogUtil.e("BitmapUtil", "save: " + e.message)
            null
        }
    }

    @JvmStatic
    fun getPrinterQueue(context: Context): List<File>? {
        // Null when the folder can't be listed. Names begin with the time in milliseconds, so
        // sorting by name puts the oldest first.
        return queueDir(context).listFiles()?.filter { it.isFile }?.sortedBy { it.name }
    }

    @JvmStatic
    fun addToPrinterQueue(context: Context, bitmap: Bitmap?, orientation: String): String? {
        if (bitmap == null) return null
        // The name looks like <millis>_v.png, with the orientation string after the underscore.
        return save(bitmap, File(queueDir(context), "${System.currentTimeMillis()}_$orientation.png"))
    }

    /**
     * Takes a full path or a file name in the queue folder.
     */
    @JvmStatic
    fun deleteFromPrinterQueue(fileName: String?) {
        if (fileName.isNullOrEmpty()) return
        val file = File(fileName)
        // An absolute path is deleted where it is, even outside the queue; a bare name is looked
        // up in the queue folder of the application.
        if (file.isAbsolute) {
            file.delete()
        } else {
            com.nordeza.common.base.BaseApp.application.let { File(queueDir(it), fileName).delete() }
        }
    }

    @JvmStatic
    fun deleteAllPrinterQueue(context: Context) {
        queueDir(context).listFiles()?.forEach { it.delete() }
    }

    @JvmStatic
    fun getBitmap(context: Context, fileName: String): Bitmap? {
        val file = File(queueDir(context), fileName)
        // Looks only inside the queue folder. A missing file gives null, and so does a file that
        // can't be decoded.
        return if (file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
    }

    /**
     * Saves the picture outside the queue and returns its path.
     */
    @JvmStatic
    fun saveTempFile(bitmap: Bitmap?, context: Context, orientation: String): String? {
        if (bitmap == null) return null
        val dir = File(context.cacheDir, PRINTER_TEMP_DIR).apply { mkdirs() }
        return save(bitmap, File(dir, "${System.currentTimeMillis()}_$orientation.png"))
    }
}
