/*
 * Both ways of getting a picture end in the same file: the camera app writes straight into it
 * through a FileProvider URI, and an album pick is copied into it. onActivityResult then uploads
 * that file as a multipart form with the user's id and grade. On a non-empty answer it opens
 * GKPhotoSearchDetailActivity with the results as JSON and finishes. Empty answers and failures
 * only show a toast, which leaves this screen open for another try.
 */
package com.nordeza.gkphotosearch.aar.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.cytaren.base.utils.SPUtils
import com.google.gson.Gson
import com.nordeza.common.utils.toast
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.manager.GKPhotoSearchActivityManager
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchMultipleBean
import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.nordeza.gkphotosearch.aar.requestNet.MainVM
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Takes a picture of a question (the pad's camera app writes it where this screen asks) or picks one from the
 * album, sends it to the search and opens the results.
 */
class GkPhotoSearchTakePhotoActivity : AppCompatActivity() {
    /**
     * One fixed file in the app's external files folder "photosearch"; each new picture overwrites
     * the last one.
     */
    private val photo by lazy { File(getExternalFilesDir("photosearch"), "question.jpg") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GKPhotoSearchActivityManager.getInstance().add(this)
        setContentView(R.layout.gk_photo_search_take)
        findViewById<View>(R.id.btn_camera).setOnClickListener {
            // The folder has to exist before the camera app can write into it.
            photo.parentFile?.mkdirs()
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws.
            val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photo)
            // The write grant lets the camera app store its picture at the URI.
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), TAKE)
        }
        findViewById<View>(R.id.btn_album).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera or picker stops here, so nothing is uploaded.
        if (resultCode != RESULT_OK) return
        if (requestCode == PICK) {
            val uri = data?.data ?: return
            photo.parentFile?.mkdirs()
            // The chosen content is copied byte for byte, whatever its format, and use closes both
            // streams.
            contentResolver.openInputStream(uri)?.use { input -> photo.outputStream().use { input.copyTo(it) } }
        }
        // File.length() is 0 for a missing file, so a camera that wrote nothing starts no search.
        if (photo.length() > 0) search(photo)
    }

    private fun search(file: File) {
        // Shows the picture, decoded at full size, while the search runs.
        findViewById<ImageView>(R.id.iv_photo).setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        val sp = SPUtils.getInstance(this)
        // gradeId is the value GKPhotoSearchInitHttp saved at sign-in, or "0" when none was saved.
        // The image part is labelled image/jpeg even for an album pick.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("userId", sp.userId)
            .addFormDataPart("gradeId", sp.getString("photosearch_gradeId", "0"))
            .addFormDataPart("image", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
            .build()
        MainVM.requestPhotoSearchResultData(body, object : DesCallBack<PhotoSearchMultipleBean>() {
            override fun success(t: PhotoSearchMultipleBean) {
                val list = t.result?.list
                if (list.isNullOrEmpty()) {
                    toast("没有找到这道题")
                    return
                }
                // "multiple" is the key GKPhotoSearchDetailActivity reads. Finishing here drops
                // this screen from the back stack.
                startActivity(Intent(this@GkPhotoSearchTakePhotoActivity, GKPhotoSearchDetailActivity::class.java)
                    .putExtra("multiple", Gson().toJson(list)))
                finish()
            }

            override fun failed(throwable: Throwable) {
                toast("搜题失败：" + throwable.message)
            }
        })
    }

    override fun onDestroy() {
        GKPhotoSearchActivityManager.getInstance().remove(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Request codes that tell the two results apart in onActivityResult.
         */
        private const val TAKE = 1
        private const val PICK = 2
    }
}
