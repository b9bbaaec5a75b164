package com.cytaren.base.utils

import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    /**
     * Writes the bitmap to path (PNG for a .png path, else JPEG at quality 100), then calls
     * onSaved. A failed write is only logged and onSaved is not called.
     */
    fun saveBitmap(bitmap: Bitmap, path: String, onSaved: () -> Unit) {
        try {
            val format = if (path.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            FileOutputStream(File(path)).use { bitmap.compress(format, 100, it) }
            onSaved()
        } catch (e: Exception) {
            Log.e("ImageUtil", "saveBitmap fail: $e")
        }
    }
}
