/*
 * Keeps a working folder on external storage and runs file jobs off the main thread. initSdCard
 * passes its steps to runBack, which runs them on an io thread and calls the result callback on
 * the main thread. The steps empty pausePath and then recreate pausePath and myphotos.
 * createNewFile decides between making a folder or an empty file by looking only at the last path
 * segment. fileToGallery adds a finished image to the media store and asks the system to rescan
 * it.
 */
package com.nordeza.common.support

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.nordeza.common.utils.FileUtils
import com.cytaren.base.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException

object GkFileHelper {
    /**
     * Ends with a separator, so appended names land directly inside NordezaHD.
     */
    val HD = Environment.getExternalStorageDirectory().toString() + File.separator + "NordezaHD" + File.separator
    /**
     * No dot in the last segment, so createNewFile makes this a folder.
     */
    val myphotos = HD + "gkphotos"

    val pausePath = HD + "pausePath"

    fun initSdCard(mContext: Context) {
        // Deleting before creating leaves pausePath as an empty folder, and the callback runs only
        // if none of these steps throws.
        runBack({
            (delFile(pausePath))
            (createNewFile(pausePath))
            createNewFile(myphotos)
        }, {
            log("SD卡暂存文件删除完成")
        })
    }

    /**
     * 创建文件
     */
    fun createNewFile(path: String?): File? {
        // Null comes back only for a null or blank path. Any other path returns a File, even when
        // creating it failed, because the mkdirs and createNewFile results are ignored and
        // exceptions are only logged.
        var file: File? = null

        if (path.isNullOrBlank()) {
            log("createNewFile error path:" + path)
            return file
        }

        try {
            file = File(path)
            // Parents are made first so that createNewFile on a nested file path does not fail for
            // a missing folder.
            if (null != file.parentFile && !file.parentFile.exists()) {

                val mkdir = file.parentFile.mkdirs()
            }
            if (!file.exists()) {

                // The path is split on "/". For example "…/NordezaHD/gkphotos" gives "gkphotos",
                // which has no dot and becomes a folder, while "…/a.jpg" gives "a.jpg" and becomes
                // a file. With no "/", lastIndexOf returns -1, so the whole path is the segment.
                val lastSegment = path.substring(path.lastIndexOf("/") + 1)
                //判断文件名是否包含"."
                val isFile = lastSegment.contains(".")
                if (!isFile) {
                    log("createNewFile isDirectory file: " + file.absolutePath)
                    val mkdir = file.mkdirs()

                } else {
                    log("createNewFile file: " + file.absolutePath)
                    val newFile = file.createNewFile()
                }
            }
        } catch (e: Exception) {
            log("createNewFile Exception: " + e)
        }
        return file
    }

    /**
     * 把文件插入到系统图库
     */
    fun fileToGallery(context: Activity, file: File) {
        // 其次把文件插入到系统图库
        context.runOnUiThread {
            try {
                val values = ContentValues()
                // The row stores the absolute path and a fixed JPEG MIME type, whatever the file's
                // real extension.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                values.put(
                        MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                context.contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            // 最后通知图库更新

            if (Build.VERSION.SDK_INT >= 19) {
                // On API 19 and up, only this file is scanned, and the scan-file broadcast carries
                // the uri that the scanner hands to the callback. Older versions instead broadcast
                // a mount event for the parent folder.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath),
                        null) { path, uri ->
                    val mediaScanIntent = Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    mediaScanIntent.data = uri
                    context.sendBroadcast(mediaScanIntent)
                }
            } else {
                val folder = File(file.parent)
                context.sendBroadcast(Intent(
                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(folder.absoluteFile)))
            }
        }
    }

    fun runBack(call: () -> Unit, result: (String) -> Unit) {
        // The call runs when subscribed on the io scheduler. One "1" is emitted, which the
        // observer passes to result on the main thread. The emitter never completes, so onComplete
        // is not reached. If call throws, only onError logs it and result is skipped. The
        // Disposable is not kept, so the job cannot be cancelled.
        Observable.create(io.reactivex.ObservableOnSubscribe<String> { emitter ->
            call()
            emitter.onNext("1")
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        Log.d("----", "onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {

                        Log.d("----", "onSubscribe")
                    }

                    override fun onNext(str: String) {
                        Log.d("----", "onNext " + str)
                        result(str)
                    }

                    override fun onError(e: Throwable) {
                        Log.d("----", e.toString())
                    }
                })
    }

    fun delFile(path: String) {
        // The delete result is only logged, so a failed delete does not stop the steps that follow
        // in initSdCard.
        val del = FileUtils.deleteDirectory(path)
        log("delete path:" + path + " , result:" + del + " ")
    }

    fun log(msg: String) {
        LogUtils.debugInfo("GkFileHelper " + msg);
    }

}
