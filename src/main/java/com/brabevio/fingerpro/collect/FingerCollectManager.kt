/*
 * Saves finger-recognition images and run logs as files under filesDir/finger_collect and keeps a
 * database row per traceId pointing at them. The saves and completes do nothing unless
 * isSaveLocal, set by initConfig from isDebug, is true. Low-resolution saves create the row,
 * high-resolution saves look it up by traceId and fill hdBmp, and the complete calls mark it done.
 * Files are written on the caller's thread, while every database write is queued on the single io
 * thread, so writes run in call order. startNetworkRequest and release drive the upload task, and
 * saveBitmapToOss fetches an OSS token on first use.
 */
package com.brabevio.fingerpro.collect

import android.content.Context
import com.google.gson.Gson
import com.brabevio.common.SDKConstant
import com.brabevio.log.Logger2
import com.sdk.finger.oss.OssUploader
import com.sdk.finger.oss.StsToken
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

/**
 * Keeps the pictures and logs of finger recognition as records (FingerDatabase) with their files,
 * and hands finished records to FingerCollectTask, which uploads them to OSS. The records are
 * written in order on a thread of their own, off the caller's.
 */
class FingerCollectManager private constructor(private val context: Context) {
    private val TAG = "FingerCollectManager"
    private val config = FingerCollectConfigData()
    /**
     * The directory is created once when the singleton is built; writing the same file name again
     * for a traceId overwrites the earlier file.
     */
    private val dir = File(context.filesDir, "finger_collect").apply { mkdirs() }
    private val task by lazy { FingerCollectTask(context) }
    private val collectLog by lazy { FingerCollectLog() }
    /**
     * Used only for log records; the picture saves take appMode as an argument instead.
     */
    private var appMode = 1
    private var stsToken: StsToken? = null
    /**
     * With one worker thread, a completion queued after a save always runs after that save's
     * insert, so its lookup can find the row.
     */
    private val io = Executors.newSingleThreadExecutor()

    private val dao get() = FingerDatabase.getInstance(context).getFingerCollectDao()

    /**
     * Scans the list queryByTime returns for Long.MAX_VALUE and takes the first row whose traceId
     * matches, or null when none does.
     */
    private fun find(traceId: String) = dao.queryByTime(Long.MAX_VALUE).firstOrNull { it.traceId == traceId }

    /**
     * A null apiKey becomes an empty string; secret and userId are not kept. isDebug switches
     * local saving for every later save.
     */
    fun initConfig(apiKey: String?, secret: String?, deviceId: String, userId: String, isDebug: Boolean, appMode: Int) {
        config.apiKey = apiKey ?: ""
        config.deviceId = deviceId
        config.isSaveLocal = isDebug
        this.appMode = appMode
    }

    fun refreshAppMode(appMode: Int) {
        this.appMode = appMode
    }

    /**
     * Null bytes give an empty path, so the record field stays empty and deleteFileByCollectBean
     * skips it.
     */
    private fun file(name: String, bytes: ByteArray?): String {
        if (bytes == null) return ""
        val file = File(dir, name)
        file.writeBytes(bytes)
        return file.absolutePath
    }

    /**
     * A new record starts with an empty globalId and logPath, zero retry counters and freeze
     * false; callers set the file paths afterwards.
     */
    private fun newRecord(traceId: String, type: Int, appMode: Int) = FingerCollectBean(
        traceId = traceId, globalId = "", type = type, logPath = "", apiKey = config.apiKey, deviceId = config.deviceId,
        createTime = System.currentTimeMillis(), appmode = appMode, tryTotalCount = 0, tryLastTime = 0, freeze = false,
        endTime = 0
    )

    fun saveLDBitmap(bmp1: ByteArray?, bmp2: ByteArray?, traceId: String, appMode: Int) {
        if (!config.isSaveLocal) return
        val record = newRecord(traceId, 1, appMode)
        record.ldBmp1 = file("${traceId}_ld1.jpg", bmp1)
        record.ldBmp2 = file("${traceId}_ld2.jpg", bmp2)
        io.execute { dao.insertLearnWord(record) }
    }

    fun saveLDYUV(
        yuv1: ByteArray, yuv2: ByteArray, format: Int, traceId: String, appMode: Int, rotation: Int, isMirror: Boolean,
        width: Int, height: Int
    ) {
        if (!config.isSaveLocal) return
        val record = newRecord(traceId, 1, appMode)
        // Raw YUV bytes carry no size, format, rotation or mirror flag, so these go into the file
        // name; traceId t, 640x480, format 17, rotation 90, not mirrored gives
        // t_ld1_640x480_17_90_false.yuv.
        record.ldBmp1 = file("${traceId}_ld1_${width}x${height}_${format}_${rotation}_${isMirror}.yuv", yuv1)
        record.ldBmp2 = file("${traceId}_ld2_${width}x${height}_${format}_${rotation}_${isMirror}.yuv", yuv2)
        io.execute { dao.insertLearnWord(record) }
    }

    fun saveHDBitmap(bmp: ByteArray?, traceId: String, appMode: Int) {
        if (!config.isSaveLocal) return
        saveHD(traceId, appMode, file("${traceId}_hd.jpg", bmp))
    }

    fun saveHDYUV(
        yuv: ByteArray?, traceId: String, appMode: Int, rotation: Int, isMirror: Boolean, width: Int, height: Int,
        format: Int
    ) {
        if (!config.isSaveLocal) return
        saveHD(traceId, appMode, file("${traceId}_hd_${width}x${height}_${format}_${rotation}_${isMirror}.yuv", yuv))
    }

    private fun saveHD(traceId: String, appMode: Int, path: String) {
        if (!config.isSaveLocal) return
        io.execute {
            // Running on io puts this lookup after any low-resolution insert queued before it, so
            // the high-resolution path joins that row; with no row yet, a fresh record is made
            // with only hdBmp set.
            val record = find(traceId) ?: newRecord(traceId, 1, appMode)
            record.hdBmp = path
            dao.insertLearnWord(record)
        }
    }

    /** The low-resolution round ends the record when no finger was found in it. */
    fun refreshLDTraceIdComplete(traceId: String, hasFinger: Boolean) {
        // The no-finger case closes the record with an empty globalId.
        if (!hasFinger) refreshHDTraceIdComplete(traceId, "")
    }

    fun refreshHDTraceIdComplete(traceId: String, globalId: String) {
        if (!config.isSaveLocal) return
        io.execute {
            // A completion for an unknown traceId is dropped rather than creating a row.
            val record = find(traceId) ?: return@execute
            record.globalId = globalId
            record.done = true
            dao.insertLearnWord(record)
        }
    }

    fun deleteFileByCollectBean(bean: FingerCollectBean) {
        // Files are deleted at once on the caller's thread and the row later on io; empty paths
        // are skipped, so no File is made from them.
        listOf(bean.ldBmp1, bean.ldBmp2, bean.hdBmp, bean.logPath).filter { it.isNotEmpty() }.forEach { File(it).delete() }
        io.execute { dao.deleteByTraceId(bean.traceId) }
    }

    /** Records the log of this run into a file of its own, uploaded with the pictures. */
    fun startCollectLog() {
        if (!config.isSaveLocal) return
        // Log records take a traceId from the current time, use type 2 and are marked done when
        // created, while picture records wait for a complete call.
        val traceId = "log_${System.currentTimeMillis()}"
        val log = File(dir, "$traceId.txt")
        val record = newRecord(traceId, 2, appMode)
        record.logPath = log.absolutePath
        record.done = true
        io.execute { dao.insertLearnWord(record) }
        // The stream is handed to collectLog, which release later stops through stopCollect.
        collectLog.startCollect(FileOutputStream(log, true))
    }

    /** Recognition is talking to the network: finished records go up in the upload hours. */
    fun startNetworkRequest() {
        // Both the upload switch and the time check must pass before the task is continued and
        // started.
        if (config.isUpload && config.isCanUploadByTime()) {
            task.continueTask()
            task.startTask()
        }
    }

    fun release() {
        collectLog.stopCollect()
        task.pauseTask()
    }

    /** The object name on OSS, or null when no upload credentials were given or the upload failed. */
    fun saveBitmapToOss(name: String, path: String): String? {
        // The token is fetched once and cached; a failed fetch is not cached, so the next call
        // tries again. The fetch is a blocking network call, so this must not run on the main
        // thread.
        val token = stsToken ?: requestToken()?.also { stsToken = it } ?: return null
        // A null result from uploadFile counts as failure; on success the caller's name is
        // returned unchanged.
        OssUploader.getInstance(context).uploadFile(name, path, token) ?: return null
        return name
    }

    private fun requestToken(): StsToken? = try {
        val body = FormBody.Builder().add("apiKey", config.apiKey).add("deviceId", config.deviceId).build()
        // use closes the response. A missing body makes !! throw, and the catch turns that into
        // null like any other failure.
        OkHttpClient().newCall(Request.Builder().url(SDKConstant.URL_OSS_TOKEN).post(body).build()).execute().use {
            // A reply without a data object gives null, so no token is cached.
            val data = JSONObject(it.body()!!.string()).optJSONObject("data")
            data?.let { d -> Gson().fromJson(d.toString(), StsToken::class.java) }
        }
    } catch (e: Exception) {
        Logger2.logError(TAG, "oss token: $e")
        null
    }

    companion object {
        @Volatile
        private var instance: FingerCollectManager? = null

        /**
         * Double-checked locking on the volatile instance; only the application context is kept,
         * so no Activity is held for the singleton's lifetime.
         */
        @JvmStatic
        fun getInstance(context: Context): FingerCollectManager =
            instance ?: synchronized(this) {
                instance ?: FingerCollectManager(context.applicationContext).also { instance = it }
            }
    }
}
