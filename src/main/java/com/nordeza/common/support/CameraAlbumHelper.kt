/*
 * Starts the album picker or the camera for a picture and, when asked, passes the result on to the
 * system crop activity. Each step is a startActivityForResult with its own request code, so the
 * caller must forward its onActivityResult here. Camera and crop output go to new JPEG files in a
 * photo folder of the cache, reached through UriHelper's content Uris, and those Uris are kept in
 * fields until the result comes back. cropAfter, set by the last open call, decides whether a
 * result goes on to crop, and cropConfig shapes every later crop.
 */
package com.nordeza.common.support

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * Takes a picture or picks one from the album, then optionally crops it with the system's crop
 * screen. The caller hands its onActivityResult here; results reach the [ResultListener].
 */
class CameraAlbumHelper(private val activity: Activity, private val listener: ResultListener) {

    /**
     * album gets the picked Uri plus a file path when the media store has one; camera and crop get
     * the Uri of the file that was written.
     */
    interface ResultListener {
        fun album(uri: Uri?, path: String?)
        fun camera(uri: Uri?)
        fun crop(uri: Uri?)
    }

    private var aspectX = 0
    private var aspectY = 0
    private var outputX = 0
    private var outputY = 0
    private var circleCrop = false
    /**
     * Chosen by the last openAlbum or openCamera call and read when that call's result comes back.
     */
    private var cropAfter = false
    /**
     * Kept from the capture request to its result; the camera result is reported with this Uri,
     * not with the returned intent.
     */
    private var cameraUri: Uri? = null
    private var cropUri: Uri? = null

    /**
     * Zero for an aspect or output size leaves it free.
     */
    fun cropConfig(aspectX: Int, aspectY: Int, outputX: Int, outputY: Int, circleCrop: Boolean) {
        // These are only stored here and applied later by crop; for example 1, 1, 300, 300 asks
        // for a square 300x300 picture.
        this.aspectX = aspectX
        this.aspectY = aspectY
        this.outputX = outputX
        this.outputY = outputY
        this.circleCrop = circleCrop
    }

    fun openAlbum(crop: Boolean) {
        cropAfter = crop
        val intent = Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        activity.startActivityForResult(intent, REQUEST_ALBUM)
    }

    fun openCamera(crop: Boolean) {
        cropAfter = crop
        // The camera writes straight into this file, and the grant flags let the camera app write
        // through the content Uri.
        val uri = UriHelper.fileToUri(activity, newFile("camera").absolutePath)
        cameraUri = uri
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CAMERA)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are dropped, and results with other request codes pass through with no
        // effect.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_ALBUM -> {
                // The picked Uri can be null; album is then called with two nulls and no crop
                // follows.
                val uri = data?.data
                listener.album(uri, uri?.let { path(it) })
                if (cropAfter && uri != null) crop(uri)
            }
            REQUEST_CAMERA -> {
                listener.camera(cameraUri)
                // With cropAfter set, the stored camera file is handed to the crop screen after it
                // is reported.
                if (cropAfter) cameraUri?.let { crop(it) }
            }
            // Reports the output file chosen when the crop was started.
            REQUEST_CROP -> listener.crop(cropUri)
        }
    }

    private fun crop(uri: Uri) {
        // The crop writes to a new file rather than over its source, so the original picture
        // stays.
        val output = UriHelper.fileToUri(activity, newFile("crop").absolutePath)
        cropUri = output
        val intent = Intent("com.android.camera.action.CROP")
            .setDataAndType(uri, "image/*")
            .putExtra("crop", "true")
            .putExtra("return-data", false)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            .putExtra("noFaceDetection", true)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Aspect and output size are sent only as pairs of positive values; 16 and 0, for example,
        // send neither, which leaves the crop free.
        if (aspectX > 0 && aspectY > 0) intent.putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
        if (outputX > 0 && outputY > 0) intent.putExtra("outputX", outputX).putExtra("outputY", outputY)
        if (circleCrop) intent.putExtra("circleCrop", "true")
        activity.startActivityForResult(intent, REQUEST_CROP)
    }

    /**
     * Each name carries the prefix and the current time, as in camera_<millis>.jpg, so each shot
     * gets its own file; the folder is created if it is missing.
     */
    private fun newFile(prefix: String): File {
        val dir = File(activity.cacheDir, "photo").apply { mkdirs() }
        return File(dir, "${prefix}_${System.currentTimeMillis()}.jpg")
    }

    /**
     * Reads the media store's DATA column; the result is null when the provider returns no row or
     * no value.
     */
    private fun path(uri: Uri): String? =
        activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
        }

    companion object {
        /**
         * Distinct request codes that onActivityResult uses to tell the three results apart.
         */
        const val REQUEST_ALBUM = 0x3A01
        const val REQUEST_CAMERA = 0x3A02
        const val REQUEST_CROP = 0x3A03
    }
}
