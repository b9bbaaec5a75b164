package com.nordeza.common.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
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
    fun ImageSizeCompress(context: Context, uri: Uri): Bitmap =
        com.cytaren.base.utils.UiUtils.ImageSizeCompress(context, uri)
}
