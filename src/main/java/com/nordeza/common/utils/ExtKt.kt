/*
 * Extension helpers for three separate jobs: showing a Uri or File in an ImageView through Glide,
 * turning a file or content Uri into a File, and running a string-producing call on an IO thread
 * with its result handed back on the main thread. None of them share state.
 */
@file:JvmName("ExtKt")

package com.nordeza.common.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.widget.ImageView
import androidx.core.net.toFile
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import kotlin.random.Random

/**
 * A null uri leaves the ImageView as it is; no request is made and nothing is cleared.
 */
fun ImageView.load(uri: Uri?) {
    if (uri != null) {
        Glide.with(context).load(uri).into(this)
    }
}

fun ImageView.load(file: File?) {
    if (file != null) {
        Glide.with(context).load(file).into(this)
    }
}

/**
 * 将 Uri 转换为 File。如果您的 [Uri] 路径是文件系统文件或内容提供程序，
 * 则只需在 [Uri] 对象上调用此扩展函数。
 */
fun Uri.toFile(context: Context): File? {
    // Stays null for any other scheme, an empty query result, or a null input stream, so callers
    // must handle a null return.
    var file: File? = null
    when (scheme) {
        ContentResolver.SCHEME_FILE -> {
            // scheme: file
            file = toFile()
        }

        ContentResolver.SCHEME_CONTENT -> {
            // scheme: content
            // 该查询是为了检索文件的真实名称及其扩展名
            val cursor: Cursor? = context.contentResolver.query(this, null, null, null, null)

            try {
            // moveToFirst() is false on an empty result, so the block is skipped and null is
            // returned.
            cursor?.takeIf { it.moveToFirst() }?.let {
                // Android 10 及以上使用 "_display_name"，"_data" 已弃用
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 打开源 `Uri` 的 `InputStream`
                    context.contentResolver.openInputStream(this)?.use { input ->
                        val name = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))?.let { displayName ->
                            File(displayName).name
                        }

                        // 在外部缓存目录中创建带随机前缀的同名文件并打开 `FileOutputStream`
                        file = File(context.externalCacheDir!!.absolutePath, "${Random.nextInt(0, 9999)}$name")
                        // The random prefix runs 0 to 9998, so a display name "photo.jpg" becomes
                        // something like "1234photo.jpg"; a missing display name becomes the text
                        // "null" after the prefix.
                        FileOutputStream(file).use { output ->

                        // 内容复制
                        FileUtils.copy(input, output)

                        }
                        input.close()
                    }
                } else {
                    // Android 10 以下直接读取文件路径
                    val path = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA))
                    file = File(path)
                }
            }
            } finally {
            // Runs even when the copy throws, so the cursor is closed on every path.
            cursor?.close()
            }
        }
    }
    return file
}

/**
 * call runs on an RxJava IO thread and result on the main thread; if call throws, the error is
 * only logged and result is not invoked.
 */
fun runBack(owner: Any, call: () -> String, result: ((String) -> Unit)? = null) {
    Observable.create(ObservableOnSubscribe<String> {
        it.onNext(call.invoke())
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<String> {
            override fun onSubscribe(d: Disposable) {
                Log.d("----", "onSubscribe")
            }

            override fun onNext(str: String) {
                Log.d("----", "onNext $str")
                result?.invoke(str)
            }

            override fun onError(e: Throwable) {
                Log.d("----", e.toString())
            }

            override fun onComplete() {
                Log.d("----", "onComplete")
            }
        })
}
