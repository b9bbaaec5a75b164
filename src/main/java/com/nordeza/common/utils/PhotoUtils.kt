package com.nordeza.common.utils

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.nordeza.common.support.UriHelper
import java.io.File

/**
 * Camera and crop with callbacks instead of onActivityResult: the result is taken through the
 * activity's ActivityResultRegistry.
 */
object PhotoUtils {

    /**
     * Takes a picture into a file of the app; the callback gets its Uri, whether it succeeded,
     * and an error text.
     */
    fun camera(activity: ComponentActivity, callback: (uri: Uri?, success: Boolean, error: String?) -> Unit) {
        val uri = UriHelper.fileToUri(activity, newFile(activity, "camera").absolutePath)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        launch(activity, intent) {
            if (it.resultCode == ComponentActivity.RESULT_OK) callback(uri, true, null)
            else callback(null, false, "cancelled")
        }
    }

    fun crop(activity: ComponentActivity): CropBuilder = CropBuilder(activity)

    class CropBuilder(private val activity: ComponentActivity) {
        /**
         * Crops [uri] with the system's crop screen into a new file; the callback gets the
         * cropped Uri and file, whether it succeeded, and an error text.
         */
        fun build(uri: Uri, callback: (uri: Uri, file: File?, success: Boolean, error: String?) -> Unit) {
            val file = newFile(activity, "crop")
            val output = UriHelper.fileToUri(activity, file.absolutePath)
            val intent = Intent("com.android.camera.action.CROP")
                .setDataAndType(uri, "image/*")
                .putExtra("crop", "true")
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .putExtra("noFaceDetection", true)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            launch(activity, intent) {
                if (it.resultCode == ComponentActivity.RESULT_OK) callback(output, file, true, null)
                else callback(uri, null, false, "cancelled")
            }
        }
    }

    private fun launch(activity: ComponentActivity, intent: Intent, onResult: (ActivityResult) -> Unit) {
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "PhotoUtils_" + System.nanoTime(), ActivityResultContracts.StartActivityForResult()
        ) {
            launcher?.unregister()
            onResult(it)
        }
        launcher.launch(intent)
    }

    private fun newFile(activity: ComponentActivity, prefix: String): File {
        val dir = File(activity.cacheDir, "photo").apply { mkdirs() }
        return File(dir, "${prefix}_${System.currentTimeMillis()}.jpg")
    }
}
