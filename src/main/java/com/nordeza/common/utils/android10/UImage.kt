/*
 * Each entry point registers a one-shot launcher on the activity's result registry, starts a
 * system screen and continues in the result lambda. Camera and album report the picture through
 * onResult, then hand it to clipPhoto, which either copies it or launches the crop screen into a
 * fresh cache file. Each launcher unregisters itself before running its handler, so it holds its
 * registry entry only until its result arrives. A cancelled camera or album gives no callback at
 * all, while a cancelled crop gives onClip(null).
 */
package com.nordeza.common.utils.android10

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.nordeza.common.support.UriHelper
import com.nordeza.common.utils.FileUtils
import java.io.File

/**
 * Camera, album and crop for scoped storage (Android 10+): pictures go to files of the app and the
 * results come back through the callback. onResult gets the picture taken or picked, onClip the
 * file to use (cropped, or a copy when cropping is off; null when it failed).
 */
object UImage {

    /**
     * onResult runs first, and onClip follows for the same picture once it has been copied or
     * cropped.
     */
    interface UImageCallback {
        fun onResult(uri: Uri?, intent: Intent?)
        fun onClip(file: File?)
    }

    /** The clip options: "crop" ("true"/"false") and "circleCrop". */
    fun getClipMap(): LinkedHashMap<String, Any> = linkedMapOf("crop" to "true", "circleCrop" to true)

    @JvmOverloads
    fun openCamera(activity: Activity, callback: UImageCallback, clip: Boolean = true) {
        // newFile only builds the path. The camera app writes the picture through this Uri, which
        // is why the intent carries both grant flags.
        val uri = UriHelper.fileToUri(activity, newFile(activity, "camera").absolutePath)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        launch(activity, intent) {
            // A cancelled capture returns without calling either callback.
            if (it.resultCode != Activity.RESULT_OK) return@launch
            // it.data is passed on as received and may be null, because the camera writes the
            // picture to the Uri rather than returning it.
            callback.onResult(uri, it.data)
            clipPhoto(activity, uri, callback, if (clip) getClipMap() else noClip())
        }
    }

    @JvmOverloads
    fun openAlbum(activity: Activity, callback: UImageCallback, clip: Boolean = true) {
        val intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        launch(activity, intent) {
            // The picked picture's Uri comes in the result intent's data. If it is missing, the
            // result is handled like a cancel.
            val uri = it.data?.data
            if (it.resultCode != Activity.RESULT_OK || uri == null) return@launch
            callback.onResult(uri, it.data)
            clipPhoto(activity, uri, callback, if (clip) getClipMap() else noClip())
        }
    }

    /**
     * With map["crop"] == "false" the picture is only copied into a file of the app; otherwise it
     * is cropped with the system's crop screen.
     */
    @JvmOverloads
    fun clipPhoto(activity: Activity, uri: Uri, callback: UImageCallback, map: Map<String, Any> = getClipMap()) {
        // Both the string "false" and a Boolean false switch cropping off, since toString gives
        // "false". A missing key means cropping is on.
        if (map["crop"]?.toString() == "false") {
            // Any exception from the copy is swallowed and reported as onClip(null).
            callback.onClip(runCatching { FileUtils.uriToFileApiQ(uri, activity, "") }.getOrNull())
            return
        }
        // Each crop writes to a new file under cacheDir/photo named clip_ plus the current
        // milliseconds.
        val file = newFile(activity, "clip")
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .putExtra("crop", "true")
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, UriHelper.fileToUri(activity, file.absolutePath))
            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            .putExtra("noFaceDetection", true)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // As with crop, either the string "true" or a Boolean true turns on the circle option.
        if (map["circleCrop"]?.toString() == "true") intent.putExtra("circleCrop", "true")
        launch(activity, intent) {
            // file.length() is 0 when the crop app wrote nothing or the file does not exist, so a
            // result code of OK alone does not count as success.
            callback.onClip(if (it.resultCode == Activity.RESULT_OK && file.length() > 0) file else null)
        }
    }

    private fun noClip(): LinkedHashMap<String, Any> = linkedMapOf("crop" to "false", "circleCrop" to false)

    private fun launch(activity: Activity, intent: Intent, onResult: (ActivityResult) -> Unit) {
        // Callers must pass a ComponentActivity; any other Activity makes this cast throw
        // ClassCastException.
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<Intent>? = null
        // The nanoTime suffix gives each launch its own registry key. Registering without a
        // lifecycle owner works at any time but must be undone by hand, which the callback does
        // before running onResult.
        launcher = registry.register("UImage_" + System.nanoTime(), ActivityResultContracts.StartActivityForResult()) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(intent)
    }

    private fun newFile(activity: Activity, prefix: String): File {
        val dir = File(activity.cacheDir, "photo").apply { mkdirs() }
        // mkdirs creates the photo folder on first use and does nothing once it exists.
        return File(dir, "${prefix}_${System.currentTimeMillis()}.jpg")
    }
}
