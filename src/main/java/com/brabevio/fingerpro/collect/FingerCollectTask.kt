/*
 * Uploads finished finger-collection records from a Room database one at a time. startTask() loads
 * the records into requestQueue on an IO coroutine, and loop() walks that list by index. For each
 * record, loop() uploads local image or log files through FingerCollectManager.saveBitmapToOss and
 * builds a JSON object. createHttpRequest() then sends it over the BaseBookClient socket. The
 * reply arrives in callbackSuccesss or callbackError, and each of these advances index and calls
 * loop() again, so records go out strictly in sequence. pauseFlag halts the chain, while
 * uploadingFlag and failedFlag decide whether startTask() resumes and whether the end of a pass
 * queries again.
 */
package com.brabevio.fingerpro.collect

import android.content.Context

import com.google.gson.GsonBuilder
import com.brabevio.book.BaseBookClient
import com.brabevio.common.config.TuringConfig
import com.brabevio.log.Logger2
import com.brabevio.server.RequestMessage
import com.brabevio.server.config.BaseResp
import com.brabevio.server.config.FingerRequestConfig
import com.brabevio.server.config.RequestBeanFactory
import com.brabevio.server.listener.TuringOSClientListener

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class FingerCollectTask(val context: Context) : BaseBookClient() {
    private val TAG = "FingerCollectTask"
    private val FINGER_LOG = "finger_log"
    private val FINGER_IMG = "finger_img"
    /**
     * Holds only the one pending message, under key FINGER_LOG; each new request replaces the
     * last, and sendInitBook() reads it back from here.
     */
    private val requestQuen = ConcurrentHashMap<String, RequestMessage<TuringOSClientListener>>()
    private var handlerBookListener: TuringOSClientListener? = null
    /**
     * Set by pauseTask() and cleared by continueTask(); checked at the start of loop() and
     * startTask().
     */
    private var pauseFlag = false
    private var uploadingFlag = false
    /**
     * True once any server error occurs in the current pass; the end of the pass then clears it
     * instead of querying the database again.
     */
    private var failedFlag = false

    @Volatile
    private var index = 0

    @Volatile
    private var requestQueue: MutableList<FingerCollectBean>? = null

    private var curRequestMessage: RequestMessage<TuringOSClientListener>? = null

    @Synchronized
    private fun getCurRequestMessage(): RequestMessage<TuringOSClientListener>? {
        return curRequestMessage
    }

    @Synchronized
    private fun updateCurRequestMessage(msg: RequestMessage<TuringOSClientListener>?) {
        curRequestMessage = msg
    }

    @Synchronized
    private fun initStepOneSuccess() {
        readImageFile()
    }

    /**
     * log becomes params and img becomes params2 of a config whose type is always 5, while the
     * type argument goes into the RequestMessage and only picks the debug label (2 means log).
     */
    private fun createHttpRequest(
        log: String,
        img: String,
        type: Int,
        appMode: Int
    ) {
        Logger2.logDebug(
            TAG,
            "createHttpRequest() 网络请求 ${if (type == 2) "日志" else "图片"}"
        )
        val config = FingerRequestConfig.Builder().setAppMode(appMode).build()
        config.type = 5
        config.params = log
        config.params2 = img
        bytes = null
        val requestData = RequestBeanFactory.createFingerCV(
            mUserData,
            config,
            false
        )
        // With HTML escaping off, characters such as '<', '=' and '&' in URLs and nested JSON
        // strings stay literal in the request body.
        val gson = GsonBuilder().disableHtmlEscaping().create()
        val requestString = gson.toJson(requestData.requestBean)
        Logger2.logError(TAG, "requestString=$requestString")
        val msg = RequestMessage<TuringOSClientListener>(
            requestString,
            type,
            requestData.requestDataBean.binarysState.openBinarysId,
            handlerBookListener
        )
        // The message is stored before the socket check so that sendInitBook() finds it whichever
        // branch runs.
        requestQuen[FINGER_LOG] = msg
        if (socketStates == BaseBookClient.SOCKET_STATES_OPEN ||
            socketStates == BaseBookClient.SOCKET_STATES_OPENING
        ) {
            sendInitBook()
        } else {
            startRequset()
        }
    }

    /**
     * Deletes the record at the current index, so every caller must call it before index++.
     */
    private fun deleteDB() {
        if (requestQueue != null && requestQueue!![index] != null) {
            FingerCollectManager.getInstance(context).deleteFileByCollectBean(requestQueue!![index])
        }
    }

    override fun sendInitBook() {
        updateCurRequestMessage(requestQuen[FINGER_LOG])
        if (getCurRequestMessage() != null) {
            sendRequestString(getCurRequestMessage()!!.request)
        }
    }

    override fun callback220(value: Long) {
    }

    /**
     * On error the record is not deleted. It stays in the database and the next startTask() may
     * fetch it again.
     */
    override fun callbackError(code: Int, msg: String?) {
        Logger2.logError(TAG, "callbackError------ code=" + code + " msg=" + msg)
        failedFlag = true
        index++
        loop()
    }

    /**
     * Only a success removes the record; it is deleted and then the next index is processed.
     */
    override fun callbackSuccesss(
        code: Int,
        msg: String?,
        responseBean: BaseResp?,
        responseJson: String?
    ) {
        Logger2.logError(TAG, "callbackSuccess------ code=" + code)
        deleteDB()
        index++
        loop()
    }

    override fun sendEndBook() {
    }

    private fun loop() {
        if (pauseFlag) {
            return
        }
        // An empty, null or fully walked queue falls through to the reset branch below.
        if (!requestQueue.isNullOrEmpty() && index < requestQueue!!.size) {
            try {
                val list = requestQueue!![index]
                Logger2.logDebug(TAG, "loop() list=" + list.traceId)
                uploadingFlag = true
                // Type 2 marks a log record; every other type is handled as an image record.
                if (list.type != 2) {
                    //图片上传
                    var requestParam = ""
                    var uploadSuccess = false
                    val param = JSONObject()
                    param.put("apiKey", list.apiKey)
                    param.put("deviceId", list.deviceId)
                    param.put("globalId", list.traceId)  //本条数据的traceId
                    param.put("createTime", list.createTime)

                    // A globalId, when present, travels separately as {"logid": globalId} in
                    // params2.
                    if (!list.globalId.isNullOrEmpty()) {
                        val globalParam = JSONObject()
                        globalParam.put("logid", list.globalId)  //这里存globalId
                        requestParam = globalParam.toString()
                    }
                    if (list.ldBmp1.isNotEmpty()) {
                        if (list.ldBmp1.startsWith("http://", ignoreCase = true)) {
                            param.put("image1", list.ldBmp1)
                            uploadSuccess = true
                        } else {
                            val file = File(list.ldBmp1)
                            if (!file.exists()) {
                                Logger2.logError(TAG, "低清图1不存在")
                            } else {
                                val path = FingerCollectManager.getInstance(context)
                                    .saveBitmapToOss(file.getName(), file.getAbsolutePath())
                                if (!path.isNullOrEmpty()) {
                                    param.put("image1", path)
                                    // The local file is deleted only after the server accepts the
                                    // record. If anything fails, the file stays.
                                    uploadSuccess = true
                                }
                            }
                        }
                    }
                    if (list.ldBmp2.isNotEmpty()) {
                        if (list.ldBmp2.startsWith("http://", ignoreCase = true)) {
                            param.put("image2", list.ldBmp2)
                            uploadSuccess = true
                        } else {
                            val file = File(list.ldBmp2)
                            if (!file.exists()) {
                                Logger2.logError(TAG, "低清图2不存在")
                            } else {
                                val path = FingerCollectManager.getInstance(context)
                                    .saveBitmapToOss(file.getName(), file.getAbsolutePath())
                                if (!path.isNullOrEmpty()) {
                                    param.put("image2", path)
                                    uploadSuccess = true
                                }
                            }
                        }
                    }
                    // An empty hdBmp logs the same message as a missing file.
                    if (list.hdBmp.isNotEmpty()) {
                        if (list.hdBmp.startsWith("http://", ignoreCase = true)) {
                            param.put("image3", list.hdBmp)
                            uploadSuccess = true
                        } else {
                            val file = File(list.hdBmp)
                            if (file.exists()) {
                                val path = FingerCollectManager.getInstance(context)
                                    .saveBitmapToOss(file.getName(), file.getAbsolutePath())
                                if (!path.isNullOrEmpty()) {
                                    param.put("image3", path)
                                    uploadSuccess = true
                                }
                            } else {
                                Logger2.logError(TAG, "高清图不存在")
                            }
                        }
                    } else {
                        Logger2.logError(TAG, "高清图不存在")
                    }
                    // With no image attached, the record is deleted and never sent. Each
                    // consecutive skip continues loop() on a new coroutine.
                    if (!uploadSuccess) {
                        Logger2.logDebug(TAG, "createHttpRequest() 不能上传 index=" + index + " tranceId=" + list.traceId);
                        deleteDB()
                        index++
                        CoroutineScope(Dispatchers.IO).launch { loop() }
                    } else {
                        // The record's own type and appmode are passed through to the request.
                        createHttpRequest(param.toString(), requestParam, list.type, list.appmode)
                    }
                } else {
                    //日志上传
                    var uploadSuccess = false
                    val param = JSONObject()
                    param.put("apiKey", list.apiKey)
                    param.put("deviceId", list.deviceId)
                    param.put("globalId", list.traceId)
                    param.put("createTime", list.createTime)
                    // A log record needs a non-empty logPath that exists and a non-empty upload
                    // path; endTime is added only in that case.
                    if (list.logPath.isNotEmpty() && File(list.logPath).exists()) {
                        //上传文件
                        val file = File(list.logPath)
                        val path = FingerCollectManager.getInstance(context)
                            .saveBitmapToOss(file.getName(), file.getAbsolutePath())
                        if (!path.isNullOrEmpty()) {
                            param.put("logTxt", path)
                            param.put("endTime", list.endTime)//特殊字段
                            uploadSuccess = true
                        }
                    }
                    if (!uploadSuccess) {
                        Logger2.logDebug(TAG, "createHttpRequest() 不能上传 index=" + index + " tranceId=" + list.traceId);
                        deleteDB()
                        index++
                        CoroutineScope(Dispatchers.IO).launch { loop() }
                    } else {
                        createHttpRequest(param.toString(), "", list.type, list.appmode)
                    }
                }
            } catch (e: Exception) {
                // When an exception is caught, no request goes out and index is not advanced, so
                // the chain stops here until startTask() resumes at the same index.
                e.printStackTrace()
            }
        } else {
            // The queue is exhausted, so state is reset and, when no record of this pass failed, the
            // database is queried again. Uploading continues until the query returns no rows or a
            // record fails; a failed record waits for the next startTask().
            uploadingFlag = false
            // Resetting index and dropping the list lets startTask() take the fresh-query branch.
            index = 0
            requestQueue?.clear()
            requestQueue = null
            if (failedFlag) {
                failedFlag = false
            } else {
                startTask()
            }
        }
    }

    /**
     * mUserData is reloaded from TuringConfig on every call, before any request is built.
     */
    fun startTask() {
        if (pauseFlag) {
            return
        }
        mUserData = TuringConfig.getInstance(context).getUserData()
        // While a pass is still running with records left, the pass resumes at the current index
        // on the calling thread instead of reloading the list.
        if (uploadingFlag && null != requestQueue && requestQueue!!.isNotEmpty()) {
            //上传中 直接loop
            loop()
        } else {
            //开始新的任务
            CoroutineScope(Dispatchers.IO).launch {
                requestQueue =
                    FingerDatabase.getInstance(context).getFingerCollectDao().getFinishFingerCollect(true)
                requestQueue?.let {
                    Logger2.logDebug(TAG, "startTask() list=" + it.size)
                    if (it.size > 0) {
                        index = 0
                        loop()
                    }
                }
            }
        }
    }

    /**
     * Clearing uploadingFlag makes the next startTask() reload from the database rather than
     * resume the old list.
     */
    fun pauseTask() {
        pauseFlag = true
        uploadingFlag = false
    }

    /**
     * Only lifts the pause; nothing restarts until startTask() is called.
     */
    fun continueTask() {
        pauseFlag = false
    }


    /**
     * Throttles retries per record. tryCount counts tries in the current round and tryTotalCount
     * counts completed rounds; the record is deleted once both reach 2. Example: tryCount 2,
     * tryTotalCount 0, last try 40 minutes ago starts a new round with tryTotalCount 1 and
     * tryCount 0, then saves.
     */
    private fun refreshFreezeStatus(data: FingerCollectBean) {
        //判断是否冻结
        if (data.tryTotalCount >= 2 && data.tryCount >= 2) {
            deleteDB()
        } else {
            val diff: Long = System.currentTimeMillis() - data.tryLastTime
            if (data.tryCount >= 2) {
                //超过30分钟：重置本轮重试次数
                if (diff > 30 * 60 * 1000) {
                    data.tryTotalCount += 1
                    data.tryLastTime = System.currentTimeMillis()
                    data.tryCount = 0
                    data.freeze = false
                    updateDB(data)
                } else if (!data.freeze) {
                    data.freeze = true
                    updateDB(data)
                } else {
                    index++
                    loop()
                }
            } else if (diff > 10 * 60 * 1000) {
                //超过10分钟：可以重试
                data.tryLastTime = System.currentTimeMillis()
                data.tryCount += 1
                data.freeze = false
                updateDB(data)
            } else if (!data.freeze) {
                data.freeze = true
                updateDB(data)
            } else {
                index++
                loop()
            }
        }
    }

    /**
     * Writes the bean through insertLearnWord, then moves to the next record on the same IO
     * coroutine; the catch covers only the launch call, not failures inside the coroutine.
     */
    private fun updateDB(data: FingerCollectBean) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                FingerDatabase.getInstance(context).getFingerCollectDao().insertLearnWord(data)
                Logger2.logError(TAG, "updateDB")
                index++
                loop()
            }
        } catch (e: Exception) {
        }
    }

}
