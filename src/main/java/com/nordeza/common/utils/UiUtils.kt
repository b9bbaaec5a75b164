package com.nordeza.common.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.nordeza.common.bbb.BBBPenHelper
import java.security.MessageDigest

object UiUtils {

    /**
     * True while a note is being played back.
     */
    @JvmStatic
    fun isNotePlayBack(): Boolean = BBBPenHelper.isNotePlayBack != 0

    @JvmStatic
    fun isTabletDevice(context: Context): Boolean {
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Lower-case hex MD5 of the text.
     */
    @JvmStatic
    fun MD5encode(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return digest.joinToString("") { String.format("%02x", it) }
    }

    @JvmStatic
    fun encryption(text: String): String = MD5encode(text)

    /**
     * Decodes the picture behind the Uri, sampled down so its longer side is at most 1280 px.
     */
    @JvmStatic
    fun ImageSizeCompress(context: Context, uri: Uri): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1280) {
                sample *= 2
            }
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            LogUtil.e("UiUtils", "ImageSizeCompress: " + e.message)
            null
        }
    }
}
