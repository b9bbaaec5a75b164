/*
 * Uploads a local file to Qiniu cloud storage and reports the result through caller-supplied
 * callbacks. upload2QiNiu resolves the given URI to a real path and compresses it with Luban when
 * the suffix is an image type. It then fetches an upload token through TrainingQiNiuApi and puts
 * the file through a shared UploadManager, which configUploadManager builds lazily. Storage keys
 * come from getFilePath and randomString, and release drops the cached manager so the next upload
 * builds a new one. compressFile offers the same compress-or-fall-back step as a suspend function.
 */
package com.nordeza.gkwxhd.trainingcamp.utils

import android.content.Context
import android.net.Uri
import com.nordeza.common.entity.QiniuBean
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.UiUtils
import com.nordeza.gkwxhd.trainingcamp.api.TrainingQiNiuApi
import com.cytaren.base.utils.UriUtils
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.security.SecureRandom
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Holds one cached UploadManager for the whole process, reused by every upload until release
 * clears it.
 */
object QiNiuUploadUtils {

    /**
     * upload2QiNiu 开始上传 封装后的
     * context Context
     * availablePath String 资源路径
     * suffix 资源后缀
     * onComplete (availablePath, 上传的本地文件路径, url) 完毕
     * onProgress (availablePath, 上传的本地文件路径, percent) 进度
     * onErroraa (availablePath, 上传的本地文件路径, error)  错误
     */
    fun upload2QiNiu(context: Context,availablePath:String,
                     suffix:String,
                     onComplete: (String, String,String) -> Unit,
                     onProgress:(String, String, Double)-> Unit,
                     onErroraa:(String,String, Throwable)-> Unit)
    {
        LogUtil.d("巴啦啦能量->"+" availablePath:$availablePath => suffix：$suffix")

        val uuri = Uri.parse(availablePath)
        LogUtil.d("巴啦啦能量->"+" uuri => uuri：$uuri")

        // realPath is resolved on the calling thread before the chain starts, and both the Luban
        // load and the compression fallback use it.
        val realPath = UriUtils.getFileRealPath(context, uuri)

        LogUtil.d("巴啦啦能量->"+" realPath:$realPath")

        // availablePath is emitted only to start work on the io scheduler; flatMap ignores the
        // value. subscribe() has no handlers, so every outcome reaches the caller through the
        // three callbacks, not the stream.
        Observable.just(availablePath)
                .subscribeOn(Schedulers.io())
                .flatMap {

                    // Either Luban callback emits exactly one File, and nothing completes the
                    // emitter.
                    Observable.create<File> {  emitter ->

                        Luban
                                .with(context)
                                .load(realPath)
                                .filter(object : CompressionPredicate {
                                    override fun apply(path: String?): Boolean {
                                        // The predicate ignores path and decides from suffix
                                        // alone, with a case-sensitive match: ".png" allows
                                        // compression, while ".PNG" or ".mp4" returns false.
                                        return suffix == ".jpg" || suffix == ".png" || suffix == ".jpeg" || suffix == ".webp"
                                    }
                                })
                                .setCompressListener(object : OnCompressListener {
                                    override fun onStart() {
                                    }

                                    override fun onSuccess(index: Int, compressFile: File?) {
                                        // Luban's index is not used here because only one path is
                                        // loaded.
                                        emitter.onNext(compressFile!!)
                                        LogUtil.d("巴啦啦能量->onSuccess"+" availablePath:$availablePath  ,, suffix：$suffix")
                                    }

                                    override fun onError(index: Int, e: Throwable?) {
                                        // If compression fails, the uncompressed file at realPath
                                        // is uploaded instead.
                                        emitter.onNext(File(realPath))
                                        LogUtil.d("巴啦啦能量->onError"+" availablePath:$availablePath  ,, suffix：$suffix")
                                    }
                                })
                                .launch()

                    }

                }
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // compressFile is either Luban's output or the File(realPath) fallback.
                    compressFile ->

                    Observable.create<Any> {
                        // The token request runs on io, but its result is observed on the main
                        // thread, so the put call and any token error start from there.
                        TrainingQiNiuApi.api.getQiNiuToken()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        { baseJson ->
                                            val qiniuBean = baseJson.data as QiniuBean
                                            // uptoken may be null. The two checks below send a
                                            // non-null token to the upload and a null one to
                                            // onErroraa with an empty local path, since no file
                                            // was put.
                                            val token = qiniuBean.uptoken
                                            if (token != null) {
                                                // A new random key is made for each upload, so
                                                // uploading the same file twice stores it under two
                                                // different keys.
                                                val fileDirPath = getFilePath(suffix)
                                                val filePath = compressFile.absolutePath
                                                configUploadManager().put(filePath, fileDirPath, token,
                                                        { _key, info, response ->
                                                            LogUtil.d("巴啦啦能量："+" 传七牛成功了："+"_key:$_key,   info:$info,  response："+response)
                                                            // Success invokes onComplete; every other status
                                                            // invokes onErroraa.
                                                            if (info.isOK) {
                                                                // The URL is built from the key field in the
                                                                // server's JSON response rather than from
                                                                // fileDirPath.
                                                                val key = response.optString("key")
                                                                val url = getQiNiuUrl(key)
                                                                LogUtil.d("巴啦啦能量："+" 传七牛成功了："+"_key:$_key,   info:$info,  response："+response+",  url："+url)
                                                                onComplete.invoke(availablePath,filePath, url)
                                                            } else if (info.isServerError) {
                                                                onErroraa.invoke(availablePath,filePath, Throwable("error"))
                                                            } else if (info.isCancelled) {
                                                                onErroraa.invoke(availablePath,filePath, Throwable("cancel"))
                                                            } else {
                                                                onErroraa.invoke(availablePath,filePath, Throwable("error"))
                                                            }
                                                        },
                                                        UploadOptions(null, null, false,
                                                                { key, percent ->
                                                                    LogUtil.d("巴啦啦能量："+" 传七牛进行中："+"_key:$key,  percent:$percent")
                                                                    onProgress.invoke(availablePath,filePath, percent)
                                                                },
                                                                {
                                                                    // The cancellation signal returns false on every
                                                                    // check, so the client never cancels this upload.
                                                                    false
                                                                }))
                                            }
                                            if (token == null) {
                                                onErroraa.invoke(availablePath, "", Throwable("token is null"))
                                            }
                                        },
                                        {
                                            // Failures of the token request itself reach onErroraa
                                            // with an empty local path.
                                            onErroraa.invoke(availablePath, "", it)
                                        }
                                )
                    }
                }
                .subscribe()

    }

    /**
     * Does the same put-and-dispatch as the inline block in upload2QiNiu, with tag in place of
     * availablePath. Here, a status that is neither OK, a server error nor cancelled calls no
     * callback. Each time the cancellation signal is checked, onError receives "cancel" and the
     * upload continues, because false is returned.
     */
    private fun upload(tag:String,filePath: String, fileDirPath: String, token: String, onComplete: (String, String,String) -> Unit, onProgress:(String, String, Double)-> Unit,
                       onError: (String, String,Throwable) -> Unit) {
        configUploadManager().put(filePath, fileDirPath, token,
                { _key, info, response ->
                    LogUtil.d("巴啦啦能量："+" 传七牛成功了："+"_key:$_key,   info:$info,  response："+response)
                    if (info.isOK) {
                        val key = response.optString("key")
                        val url = getQiNiuUrl(key)
                        LogUtil.d("巴啦啦能量："+" 传七牛成功了："+"_key:$_key,   info:$info,  response："+response+",  url："+url)
                        onComplete.invoke(tag,filePath, url)
                    } else if (info.isServerError) {
                        onError.invoke(tag,filePath, Throwable("error"))
                    } else if (info.isCancelled) {
                        onError.invoke(tag,filePath, Throwable("cancel"))
                    }
                },
                UploadOptions(null, null, false,
                        { key, percent ->
                            LogUtil.d("巴啦啦能量："+" 传七牛进行中："+"_key:$key,  percent:$percent")
                            onProgress.invoke(tag,filePath, percent)
                        },
                        {
                            onError.invoke(tag,filePath, Throwable("cancel"))
                            false
                        }))
    }


    @Volatile
    private var uploadManager: UploadManager? = null

    /**
     * Synchronized on the object so two threads can't both see null and build two managers;
     * release does not take this lock.
     */
    @Synchronized
    private fun configUploadManager(): UploadManager {
        if (uploadManager == null) {
            // Files up to 512 KB go up in one request, while larger ones are split into 256 KB
            // chunks: a 1 MB file becomes 4 chunks. Both timeouts are in seconds.
            val config = Configuration.Builder()
                    .chunkSize(256 * 1024)  //分片上传时，每片的大小
                    .putThreshhold(512 * 1024)  // 启用分片上传阀值
                    .connectTimeout(10) // 链接超时
                    .responseTimeout(60) // 服务器响应超时
                    .build()
            uploadManager = UploadManager(config)
        }
        return uploadManager!!
    }

    /**
     * Suspends until Luban reports back, then resumes once with the compressed file or, on error,
     * with fileSrc itself. Unlike upload2QiNiu, no suffix filter is set here.
     */
    suspend fun compressFile(context: Context, fileSrc: File) = suspendCoroutine<File> {
        continuation ->
        Luban
                .with(context)
                .load(fileSrc)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(index: Int, compressFile: File?) {
                        continuation.resume(compressFile!!)
                    }

                    override fun onError(index: Int, e: Throwable?) {
                        continuation.resume(fileSrc)
                    }
                })
                .launch()
    }

    /**
     * Later configUploadManager calls build a fresh manager with the same settings; a put already
     * started holds its own reference to the old instance.
     */
    fun release() {
        this.uploadManager = null
    }

    /**
     * Builds "xunlianying-" plus the MD5encode output of three random characters and a UUID, then
     * appends filePrefix unchanged. Passing ".jpg" gives a name ending in ".jpg".
     */
    fun randomString(filePrefix: String): String {
        val secrandom = SecureRandom()
        val result = StringBuilder()
        for (i in 0..2) {
            // The alphabet has 61 characters, so nextInt(61) (0..60) can pick each one. Three
            // picks give 61^3 = 226,981 possible prefixes; a random UUID follows them as MD5 input.
            result.append("123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[secrandom.nextInt(61)])
        }
        // The UUID makes the hashed input differ between calls even when the three random
        // characters repeat.
        result.append(UUID.randomUUID().toString())
        val strMd5 = UiUtils.MD5encode(result.toString())
        return "xunlianying-$strMd5$filePrefix"
    }

    fun getFilePath(filePrefix: String):String {
        // File.separator is "/" on Android, so ".png" yields a key like
        // gankaohd/xunlianying-<hash>.png, which Qiniu uses as the object name.
        return "gankaohd${File.separator}${randomString(filePrefix)}"
    }

    //通过key拿到 完整七牛图片路径名称
    fun getQiNiuUrl(key:String): String {
        // Plain concatenation: the key returned by Qiniu is appended directly to Constants.PIC_URL
        // with nothing added between them.
        return Constants.PIC_URL + key
    }

}
