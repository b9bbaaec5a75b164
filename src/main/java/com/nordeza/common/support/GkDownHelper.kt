/*
 * Downloads a URL to a local file, or makes a plain GET probe, with OkHttp on an RxJava IO thread,
 * and delivers callbacks on the Android main thread. The download records response headers, host,
 * size, elapsed time, speed and MD5 into the item's result. The IO side encodes progress and
 * timing as underscore-separated strings, and the observer parses them back into listener calls.
 * One lazily created client is shared by every call, and every subscription's Disposable is kept
 * so that destroy() can cancel delivery.
 */
package com.nordeza.common.support

import android.content.Context
import android.net.Uri
import android.util.Log

import com.cytaren.base.entity.PadCheckBean
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.UriUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.OkHttpClient
import okhttp3.Request

class GkDownHelper {
    private val TAG = "GkDownHelper"
    /**
     * Created on the IO thread at the first downFile or api call and reused after that.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Filled in each observer's onSubscribe; destroy() disposes the entries but does not remove
     * them.
     */
    private val mList = mutableListOf<Disposable>()

    fun destroy() {
        for (disposable in mList) {
            disposable.dispose()
        }
    }

    /**
     * Wraps the URL in a fresh item with its own result object, because downFile writes into
     * item.result. The file is saved under the app-specific external "saveGallery" directory. The
     * callback gets the saved path and a Uri, or ("", null) on error.
     */
    fun downOneFile(mContext: Context, url: String, onCompile: (filePath: String, uri: Uri?) -> Unit) {
        val item = PadCheckBean.VideoUrlDTO()
        item.result = PadCheckBean.VideoUrlDTO.VideoDTO()
        item.url = url
        downFile(
            mContext.getExternalFilesDir("saveGallery")?.absolutePath ?: "",
            item,
            object : GkDownListener {
                override fun onError(e: String) {
                    onCompile.invoke("", null)
                }

                override fun onProgress(progress: Long, total: Long) {
                }

                override fun onComplete() {
                    var uri: Uri? = null
                    try {
                        // If building the Uri fails, the exception is only logged, and the
                        // callback still gets the path with a null Uri.
                        uri = UriUtils.getUri(mContext, "image/*", File(item.filePath))
                    } catch (e: Exception) {
                        Log.e("wxFileDown", "Exception e:$e")
                    }
                    onCompile.invoke(item.filePath, uri)
                }

                override fun onTime(totalTime: Long) {
                }
            },
        )
    }


    /**
     * The emitter sends "progress_<written>_<total>" after each chunk and "time_<ms>" once. It
     * fills item.filePath and item.result before onComplete, so listeners can read them in
     * onComplete.
     */
    fun downFile(savePath: String, item: PadCheckBean.VideoUrlDTO, listener: GkDownListener? = null) {
        Log.e(TAG, "url:${item.url}")
        val url = item.url
        Observable.create<String> {
            var fos: FileOutputStream? = null
            var inputStream: InputStream? = null
            try {
                if (okHttpClient == null) {
                    okHttpClient = OkHttpClient()
                }
                var request = Request.Builder().url(url).build()
                val start = System.currentTimeMillis()
                // The call is synchronous, which is acceptable only because
                // subscribeOn(Schedulers.io()) runs this block off the main thread.
                var headers = okHttpClient!!.newCall(request).execute()
                val headValue = GsonUtils.toJson(headers.headers())
                val ipValue = headers.request().url().host()
                Log.e(TAG, "headValue:$headValue")
                Log.e(TAG, "ipValue:$ipValue")
                // The header and host are stored before the status check, so a failed response
                // still leaves them in the result.
                item.result.header = headValue
                item.result.serverIp = ipValue
                if (!headers.isSuccessful) {
                    headers.close()
                    throw Exception("fail: ${headers.code()}")
                }
                // The name is the last path segment; a segment longer than 10 characters becomes
                // "<millis>_" plus its last 10 characters. For example, "holidaypicture.jpeg"
                // becomes "<millis>_cture.jpeg", and the saved file is then
                // "<millis>_cture.jpeg.jpeg".
                var fileName = url.substring(url.lastIndexOf("/") + 1)
                if (fileName.length > 10) {
                    fileName = "${System.currentTimeMillis()}_${fileName.substring(fileName.length - 10)}"
                }
                var suffixName = url.substring(url.lastIndexOf(".") + 1)
                if (suffixName.contains(".")) {
                    val suffixArr = suffixName.split(".")
                    if (suffixArr[0].isNotEmpty()) {
                        suffixName = suffixArr[0]
                    }
                }
                // Trims a suffix such as "mp4-720" down to "mp4".
                if (suffixName.contains("-")) {
                    val suffixArr = suffixName.split("-")
                    if (suffixArr[0].isNotEmpty()) {
                        suffixName = suffixArr[0]
                    }
                }
                val dir = File(savePath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val file = File(dir, "$fileName.$suffixName")
                var len = 0
                var sum: Long = 0L
                val buf = ByteArray(2048 * 2)
                // A null body gives 1. This value is the total reported with every progress event.
                var fileSize = headers.body()?.contentLength() ?: 1
                if (fileSize < 0) {// unknown content length: fall back to a fixed estimate
                    fileSize = 2767764
                }
                Log.e(TAG, "fileName:$fileName, suffixName:$suffixName, savePath:$savePath , fileSize:$fileSize size:${(fileSize / 1024f) / 1024f}MB")
                item.result.fileSize = "$fileSize"
                inputStream = headers.body()?.byteStream()
                fos = FileOutputStream(file)
                while (true) {
                    // A null stream makes the !! throw, and the catch below turns that into
                    // onError.
                    len = inputStream?.read(buf)!!
                    if (len == -1) {
                        break
                    }
                    fos.write(buf, 0, len)

                    sum += len
                    // A read returns at most 4096 bytes, so a 10,000-byte body emits at least
                    // three events, the last being "progress_10000_10000".
                    it.onNext("progress_${sum}_$fileSize")
                }
                Log.e(TAG, "downloaded success : ${file.length()}")
                // The stored size is replaced by the written length when the header gave 0 or no length.
                if (item.result.fileSize.toLong() <= 0 || (headers.body()?.contentLength() ?: 1) < 0) {
                    fileSize = file.length()
                    item.result.fileSize = "$fileSize"
                }
                item.filePath = file.absolutePath
                Log.e(TAG, "filePath:${file.absolutePath}")
                val end = System.currentTimeMillis()
                // Covers the request, the headers and the whole body write, but not the MD5
                // computed afterwards.
                val totalTime = end - start
                it.onNext("time_$totalTime")
                item.result.time = "$totalTime"
                // Speed is given in KB/s. For example, 2,097,152 bytes in 1000 ms gives 2048 KB/s,
                // which is above 1024, so it is shown as "2.00MB/s".
                val speed = fileSize * 1000f / 1024 / totalTime
                var speedValue = "${"%.2f".format(speed)}KB/s"
                if (speed > 1024f) {
                    speedValue = "${"%.2f".format(speed / 1024)}MB/s"
                }
                item.result.speed = speedValue
                val fileMD5 = SDCardUtils.getMd5FromFile(file)
                item.result.fileMD5 = fileMD5
                it.onComplete()
            } catch (e: Exception) {
                Log.e(TAG, "Exception : $e")
                // The listener receives Throwable.toString(), such as "java.lang.Throwable:
                // java.lang.Exception: fail: 404".
                it.onError(Throwable("$e"))
            } finally {
                // Runs on both success and error, so the stream and the file are closed even when
                // a read throws.
                fos?.flush()
                inputStream?.close()
                fos?.close()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    Log.d(TAG, "onSubscribe")
                    // Stores the handle so that destroy() can dispose this download.
                    mList.add(d)
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "onError: $e")
                    listener?.onError("$e")
                }

                override fun onComplete() {
                    Log.d(TAG, "onComplete")
                    listener?.onComplete()
                }

                override fun onNext(str: String) {
                    listener?.let {
                        // "progress_8192_2767764" splits into three parts and becomes
                        // onProgress(8192, 2767764); any other tag is ignored.
                        var progressText = str.split("_")
                        if (progressText?.isNotEmpty() == true) {
                            when (progressText[0]) {
                                "progress" -> {
                                    if (progressText.size > 2) {
                                        it.onProgress(progressText[1].toLong(), progressText[2].toLong())
                                    }
                                }

                                "time" -> {
                                    if (progressText.size > 1) {
                                        it.onTime(progressText[1].toLong())
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Every method is called on the main thread because of
     * observeOn(AndroidSchedulers.mainThread()).
     */
    interface GkDownListener {
        fun onProgress(progress: Long, total: Long)
        fun onTime(totalTime: Long)
        fun onError(e: String)
        fun onComplete()
    }

    /**
     * The time is measured only up to the arrival of the response headers, before the body is
     * read. On success it emits "1" and then completes. On failure it emits only onError, because
     * an RxJava create-emitter ignores the onComplete that follows a terminal error.
     */
    fun api(item: PadCheckBean.APIUrlDTO, listener: GkApiListener) {
        Observable.create<String> {
            try {
                if (okHttpClient == null) {
                    okHttpClient = OkHttpClient()
                }
                var request = Request.Builder().url(item.url).build()
                val start = System.currentTimeMillis()
                var headers = okHttpClient!!.newCall(request).execute()
                val end = System.currentTimeMillis()
                val totalTime = end - start
                Log.e(TAG, "totalTime:$totalTime ")
                val headValue = GsonUtils.toJson(headers.headers())
                val ipValue = headers.request().url().host()
                Log.e(TAG, "headValue:$headValue")
                Log.e(TAG, "ipValue:$ipValue")
                // Safe calls skip recording when the item has no result object.
                item.result?.header = headValue
                item.result?.serverIp = ipValue
                item.result?.time = "$totalTime"
                if (headers.isSuccessful) {
                    // The body is read fully and only logged; listeners receive just "1".
                    val result = headers.body()?.string()
                    Log.e(TAG, "Successful result:$result")
                    it.onNext("1")
                } else {
                    Log.e(TAG, "fail: $headers")
                    headers.close()
                    it.onError(Throwable("fail"))
                }
            } catch (e: Exception) {
                it.onError(Throwable("fail : $e"))
            }
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    Log.d(TAG, "onSubscribe")
                    mList.add(d)
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "$e")
                    listener.onError("$e")
                }

                override fun onComplete() {
                    Log.d(TAG, "onComplete")
                    listener.onComplete()
                }

                override fun onNext(str: String) {
                    Log.d(TAG, "onNext str:$str ")
                    listener.onNext(str)
                }
            })
    }

    /**
     * Callbacks arrive on the main thread; onNext fires at most once, with "1".
     */
    interface GkApiListener {
        fun onNext(str: String)
        fun onError(e: String)
        fun onComplete()
    }
}
