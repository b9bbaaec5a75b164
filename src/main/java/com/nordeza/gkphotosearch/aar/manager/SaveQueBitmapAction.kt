/*
 * Saves the bitmap through FileUtils.saveToGallery under a name built from the current time in
 * milliseconds, and puts the returned file in helper.mFile.
 */
package com.nordeza.gkphotosearch.aar.manager

import android.app.Activity
import android.graphics.Bitmap

import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils

internal class SaveQueBitmapAction(
    private val helper: GkSearchHelper,
    private val bitmap: Bitmap
) : () -> Unit {
    override fun invoke() {
        // Overwrites any earlier mFile, which the Base64 encoding action reads later.
        helper.mFile =
            FileUtils.saveToGallery(
                helper.act,
                bitmap,
                System.currentTimeMillis().toString() + "", "", false
            )
    }
}
