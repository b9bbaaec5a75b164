/*
 * Drives a fingertip-reading flow: camera preview frames (YUV arrays or bitmaps) are throttled,
 * paired with the previous frame and handed to Pipeline.runLD or runLDYUV to locate a fingertip.
 * Once a fingertip is found, the same trace runs Pipeline.runHD or runHDYUV (in picture mode a
 * photo is requested first), and OCR text reaches the FingerProListener. The volatile mIsCollect
 * flag is the shared gate: frames are accepted only while it is true, each LD/HD start clears it,
 * and the result or failure callbacks set it again. Heavy work runs on three HandlerThreads while
 * listener events are posted to the main looper, and setAllParams must come before initCamera. A
 * separate PBPipeline mode (initHandModeV2, singleHandDetect) reports finger points only, and a
 * test mode replays images from a directory.
 */
package com.brabevio.fingerpro.overture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Point
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Size
import android.view.ViewGroup
import com.google.gson.Gson
import com.sdk.finger.bean.FingerOCRResult
import com.sdk.finger.bean.FingerQueryResponse
import com.sdk.finger.utils.FingerProTimer
import com.allenex.cv.CV
import com.allenex.cv.PBPipeline
import com.allenex.cv.Pipeline
import com.allenex.cv.finger.Finger
import com.allenex.cv.listener.CVListener
import com.allenex.cv.ma.MAResult
import com.allenex.cv.ocr.OCROut
import com.allenex.cv.pb.PBResult
import com.allenex.cv.tools.BitmapTool
import com.allenex.cv.tools.TimeTool
import com.brabevio.book.BookListener2
import com.brabevio.book.camera.Camera2View
import com.brabevio.book.camera.CameraView
import com.brabevio.book.eventbus.MessageEvent
import com.brabevio.book.listener.TuringListenerPro
import com.brabevio.book.overture.BitmapUtil
import com.brabevio.book.utils.CameraUtil
import com.brabevio.book.utils.ImageUtils
import com.brabevio.camera.CameraController
import com.brabevio.camera.CameraParam
import com.brabevio.common.TuringCode
import com.brabevio.common.bean.UserData
import com.brabevio.common.config.CameraServerInfo
import com.brabevio.common.config.ConfigData
import com.brabevio.fingerocr.FingerOcrManager
import com.brabevio.fingerpro.api.FingerProListener
import com.brabevio.fingerpro.collect.FingerCollectManager
import com.brabevio.fingerpro.params.FingerDetectParam
import com.brabevio.image.ImageManager
import com.brabevio.license.authority.Authority
import com.brabevio.log.Logger2
import com.brabevio.params.YuvInputJson
import com.brabevio.server.config.BaseResp
import com.brabevio.server.config.CoordinateBean
import com.brabevio.server.config.FingerNoCalibrationBean
import com.brabevio.server.config.FingerRequestConfig
import org.json.JSONObject

/**
 * The constructor keeps only the application context and config, starts the worker threads and
 * builds fingerRequestConfig; layout, user data and listener stay null until setAllParams or
 * setPicAllParams supplies them.
 */
class FingerProLoader(_context: Context, _configData: ConfigData) {

    /**
     * Application context taken in init; passed to the singleton managers and to the camera views.
     */
    private var context: Context? = null
    private var configData: ConfigData? = null
    private var layout: ViewGroup? = null
    /**
     * Supplies the userId used in every trace ID and the user for the FingerOcrManager instance.
     */
    internal var userData: UserData? = null

    /**
     * Either the Camera2View singleton or a new CameraView, chosen in initCamera; null before
     * initCamera runs, so every use goes through a null check.
     */
    private var mCameraView: CameraController? = null


    /**
     * Gate for new input: true lets handDetect, singleHandDetect and checkMode accept a frame;
     * runLD, runLDYUV, runHD and runHDYUV clear it when they start, and the CV and OCR callbacks
     * set it again. Volatile because it is written on the pipeline thread and read from whichever
     * thread delivers frames.
     */
    @Volatile
    private var mIsCollect = false

    /**
     * True means a located fingertip triggers mCameraView.takePicture instead of starting the HD
     * stage from preview data.
     */
    private var isPicMode = false
    /**
     * Mirrors the frames sent to the algorithms (a bitmap mirror or the isMirror field of the YUV
     * JSON); preMirror is only handed to the Camera2 preview setup.
     */
    private var isMirror = false
    private var preMirror = false
    /**
     * Raw rotation from config; every algorithm input uses getRotation(), which adds 180 degrees
     * to it.
     */
    private var rotation = 0

    // tag标识
    internal val TAG = "FingerProLoader"


    private var firstPicWidth = Finger.sFingerW
    private var firstPicHeight = Finger.sFingerH

    /**
     * Selects Camera2View when cameraApi is 2, otherwise the older CameraView.
     */
    private var isCamera2 = true

    /**
     * 算法提供回调接口于此
     */
    private var handListener: TuringListenerPro<Point>? = null
    /**
     * Listener for the LD/HD pipeline, built in initListener and registered through
     * CvConfig.pipelineListener.
     */
    private var mCVListener: CVListener? = null
    /**
     * Routes bitmap frames from handDetect(ByteArray) to handDetect(Bitmap) in finger-detect mode;
     * initHandModeV2 sets it and initCamera clears it.
     */
    private var isFingerDetect = false

    // =========yuv相关===========
    internal var isYUV = true

    /**
     * Newest preview array in YUV mode, assigned in handDetect; in preview mode it is also the
     * input handed to runHDYUV once a fingertip is found.
     */
    private var yuvLD1: ByteArray? = null
    /**
     * Frame before yuvLD1; LD compares the two, so LD can start only after two frames have
     * arrived.
     */
    private var yuvLD2: ByteArray? = null

    /**
     * Format of the latest preview frame, reused by runHDYUV when a fingertip is found.
     */
    private var previewImageFormat = ImageFormat.YUV_420_888
    /**
     * Passed to Pipeline.runHD and runHDYUV; setAllParams resets it to true and testStartImgOcr
     * sets it to false.
     */
    private var ifHDFinger = true

    /**
     * 处理回调的线程
     */
    private var uiHandler: Handler? = null

    // =========线程相关===========
    private var sHandlerThread: HandlerThread? = null
    /**
     * Threads backing sHandler, sHandler1 and sHandler2; created in initThread and joined in
     * stopThread.
     */
    private var sHandlerThread1: HandlerThread? = null
    private var sHandlerThread2: HandlerThread? = null

    /**
     * 本地识别的线程
     */
    private var sHandler: Handler? = null

    /**
     * 用于处理预览数据转换的独立线程
     */
    private var sHandler1: Handler? = null

    /**
     * 用于处理拍照后的回调线程
     */
    internal var sHandler2: Handler? = null

    /**
     * 用于判断是否要启动定位
     */
    private var mLDBmp1: Bitmap? = null
    /**
     * mLDBmp1 holds the newest rotated and mirrored frame and mLDBmp2 the one before it; both are
     * copies held by this class and recycled by recycleBitmapLD.
     */
    private var mLDBmp2: Bitmap? = null
    /**
     * Full frame for the HD stage: a rotated but not yet mirrored copy of the preview bitmap, or
     * the decoded test image; runHD mirrors it when isMirror is set.
     */
    internal var mHDBmp: Bitmap? = null

    // 是否检测中
    @Volatile
    private var mIsCVRun = false

    // 预览帧上次调用时间戳
    private var mPreviewLastTime = 0L
    /**
     * Minimum gap in milliseconds between two LD runs; at 30 frames per second that lets roughly
     * every fifth frame start LD.
     */
    private val sStepTime = 150L

    // 是否第一次ocr
    private var isFirstOcr = true
    /**
     * Set by startNoCalibrationOcr and read in fingerOcrListener.onResult to log the round-trip
     * time.
     */
    private var mStartOcrStart: Long = 0

    /**
     * OCR crop returned by the HD stage (out.outBmp); forwarded as bytes to onOcrImageData and
     * used as the image in startNoCalibrationOcr.
     */
    private var mOCRBmp: Bitmap? = null

    /**
     * Start times of the LD and HD stages, used only for logged durations such as the LD-HD total.
     */
    private var mRunLDStart: Long = 0
    private var mRunLDEnd: Long = 0

    private var mRunHDStart: Long = 0
    private var mRunHDEnd: Long = 0

    internal var mTakePhotoStart: Long = 0
    internal var mTakePhotoEnd: Long = 0

    // traceId == userId + _ + timestampStr
    internal var mTraceID: String? = null

    /**
     * While true, handDetect and singleHandDetect drop every frame; toggled by
     * switchResumeOrPause.
     */
    @Volatile
    internal var isStopOcr = false

    /**
     * Set by release and cleared by initData; blocks model re-initialization in the run methods
     * and the posted task in singleHandDetect.
     */
    @Volatile
    internal var isRelease = false

    /**
     * Request settings built from configData; rebuilt by each setAllParams or setPicAllParams call
     * and patched key by key through postFingerConfig.
     */
    internal var fingerRequestConfig: FingerRequestConfig

    /**
     * 初始化
     *
     * @param _context    上下文
     * @param _configData 配置信息
     */
    init {
        isFirstOcr = true
        context = _context.applicationContext
        configData = _configData
        // Threads start before any frame method can post to sHandler, sHandler1 or sHandler2.
        // Property initializers declared below this block (mGson, fingerOcrListener, listener,
        // mTestHandler) run after it in declaration order, so nothing here may use them.
        initThread()
        // createFingerRequestConfig reads configData, which is assigned two lines earlier.
        fingerRequestConfig = createFingerRequestConfig()
    }

    /**
     * Parses the reply body in fingerOcrListener.onResult.
     */
    private val mGson = Gson()

    private fun drawFingerPoint(x: Float, y: Float) {
        // Always forwards the point to onFinger first; an x of Float.MIN_VALUE works as a sentinel
        // that clears the red marker instead of drawing one, and drawing happens only when
        // isShowPoint is configured.
        onFinger(x, y)
        if (configData!!.ability.finger.isShowPoint) {
            if (x == Float.MIN_VALUE) {
                mCameraView?.clearRedPoint()
            } else {
                // Read once into a local val so the draw call uses a single non-null reference.
                val cameraView = mCameraView ?: return
                cameraView.showRedPoint(
                    x, y, configData!!.ability.finger.pointWidth, configData!!.ability.finger.pointColor, configData!!.ability.finger.isHorMirror
                    , configData!!.ability.finger.isVerMirror, false
                )
            }
        }
    }

    private fun startNoCalibrationOcr(intArray: IntArray) {
        // Sends the last OCR crop plus a fingertip coordinate to FingerOcrManager and returns
        // early when no live crop exists; the reply arrives in fingerOcrListener.onResult.
        val ocrBmp = mOCRBmp
        if (ocrBmp == null || ocrBmp.isRecycled) {
            return
        }
        val bean = FingerNoCalibrationBean()
        bean.optMode = fingerRequestConfig.optMode

        bean.originalImgHeight = mOCRBmp?.height!!
        bean.originalImgWidth = mOCRBmp?.width!!

        bean.bytes = BitmapUtil.bitmap2Bytes(mOCRBmp, 100)

        val coordinate = CoordinateBean()
        // intArray must hold at least two values, x at index 0 and y at index 1; the same point is
        // stored as both the corrected and the original axis.
        coordinate.x = intArray[0]
        coordinate.y = intArray[1]
        bean.setCorrectFingerAxis(coordinate)
        bean.setOriginalFingerAxis(coordinate)

        mStartOcrStart = System.currentTimeMillis()
        Logger2.logInfo(TAG, "startNoCalibrationOcr call")
        FingerOcrManager.getInstance(context, userData)
            .startFingerSearch(bean, fingerRequestConfig)
    }

    private fun getCameraPreWidth(): Int {
        // Size lookup falls back from the live camera to the configured preview size and finally
        // to 0, so before initCamera these report the config values.
        return mCameraView?.preViewWidth ?: configData?.ability?.finger?.previewWidth ?: 0
    }

    private fun getCameraPreHeight(): Int {
        return mCameraView?.preViewHeight ?: configData?.ability?.finger?.previewHeight ?: 0
    }

    internal fun getCameraPicWidth(): Int {
        // Same fallback order for the photo size: live camera, then config, then 0.
        return mCameraView?.picWidth ?: configData?.ability?.finger?.pictureWidth ?: 0
    }

    internal fun getCameraPicHeight(): Int {
        return mCameraView?.picHeight ?: configData?.ability?.finger?.pictureHeight ?: 0
    }


    /**
     * Receives the outcome of the request made in startNoCalibrationOcr; both callbacks reopen
     * mIsCollect and advance the test loop through pTest.
     */
    private val fingerOcrListener = object : BookListener2 {
        override fun onError(code: Int, msg: String) {
            // Reports the error, then reopens collection so a later frame can start a new round.
            listener?.onError(code, msg)
            mIsCollect = true
            pTest()
            Logger2.logError(TAG, "actionFingerOcr  onError: code=$code  msg=$msg")
        }


        override fun startOcr() {
            // Event 3004 marks the start of the request; onResult posts 3005 at its end.
            onEvent(3004)
        }


        fun startOcr(fx: Float, fy: Float) {
        }


        override fun onResult(code: Int, msg: String, baseResp: BaseResp?, filename: String) {
            Logger2.logInfo(TAG, "startNoCalibrationOcr result: ${System.currentTimeMillis() - mStartOcrStart}ms")
            // The msg JSON is parsed for the decision below; baseResp is only read for the text of
            // a 40005 error.
            val resp = mGson.fromJson(msg, FingerQueryResponse::class.java)
            val intent = resp.nlpResponse.intent
            // Because && binds tighter than ||, this reads as: code != 200, OR intent.code is
            // neither 1000633 nor 1000634, OR operateState is none of 1010, 1011, 1012 and 1018.
            // Any one of the three reports an error to the listener.
            if (resp.code != 200 || intent.code != 1000633 && intent.code != 1000634 ||
                intent.operateState != 1011 &&
                intent.operateState != 1012 &&
                intent.operateState != 1010 &&
                intent.operateState != 1018
            ) {
                // The default error carries operateState; intent code 40005 instead reports 40005,
                // with the first result text from baseResp when baseResp is present.
                var state = intent.operateState
                var errMsg = "operateState=$state, 未识别字符"
                if (intent.code == 40005) {
                    if (baseResp != null) {
                        errMsg = baseResp.nlpResponse.results[0].values.text
                    }
                    state = 40005
                }
                listener?.onError(state, errMsg)
            }

            // Runs on success and on error: every bitmap is recycled and collection reopens.
            recycleBitmap()
            mIsCollect = true
            pTest()
            onEvent(3005)

        }
    }

    /**
     * The only message FingerHandler acts on, meaning process the next test image.
     */
    private val MSG_FINGER_TEST = 100

    private fun pTest() {
        // Does nothing outside test mode; otherwise wakes FingerHandler, which schedules
        // testDetect 200 ms later, so each finished round pulls the next file.
        if (!isFingerTest) {
            return
        }
        if (mTestHandler == null) {
            return
        }
        mTestHandler?.sendEmptyMessage(MSG_FINGER_TEST)
    }

    /**
     * 获取当前Pipeline是否可用
     */
    private fun checkMode(appMode: Int): Boolean {
        // Picture mode only needs the pipeline to accept appMode; preview mode also needs the gate
        // open and 150 ms since the last LD run. Example: with the last run at t=1000, a frame at
        // t=1120 is rejected and one at t=1150 passes.
        if (isPicMode) {
            return Pipeline.checkMode(appMode)
        } else {
            val now = System.currentTimeMillis()
            val isStep = now - mPreviewLastTime >= sStepTime
            return Pipeline.checkMode(appMode) && mIsCollect && isStep
        }
    }

    /**
     * 预览回调
     */
    private fun handDetectBitmap(bitmap: Bitmap?, appMode: Int) {
        if (!checkMode(appMode)) {
            Logger2.logError(TAG, "checkMode false")
            return
        }
        var newBitmap = bitmap
        val now = System.currentTimeMillis()

        // Repeats the gate from checkMode and also drops null bitmaps and frames that arrive while
        // paused.
        if (newBitmap == null || isStopOcr || !mIsCollect || now - mPreviewLastTime < sStepTime) {
            return
        }
        try {
            Logger2.logInfo(TAG, "onPreviewFrame sHandler2()")
            val start2 = System.currentTimeMillis()
            var end2: Long = -1
            // Example: a configured rotation of 0 gives getRotation 180, so the frame is turned
            // upside down; a configured 180 gives 0 and skips the rotate.
            if (getRotation() != 0) {
                newBitmap = BitmapTool.rotate(newBitmap, getRotation())
                end2 = System.currentTimeMillis()
            }

            // HD copy is taken before mirroring, because runHD applies the mirror itself; picture
            // mode skips this copy.
            if (!isPicMode) {
                mHDBmp = BitmapTool.copy(newBitmap)
            }

            var start3: Long = -1
            if (isMirror) {
                start3 = System.currentTimeMillis()
                newBitmap = newBitmap?.let { BitmapTool.mirror(it) }
            }
            val end15 = System.currentTimeMillis()
            // Rotate and mirror durations go to the timer; -1 marks a step that did not run and is
            // reported as 0.
            FingerProTimer.getInstance().dealLDMirrorRotation(if (end2 == -1L) 0L else end2 - start2,
                if (start3 == -1L) 0L else end15 - start3)
            Logger2.logInfo(TAG, "onPreviewFrame trans time2 = ${end15 - start2}ms.  isMirror=$isMirror rotation=${getRotation()}")
            // Shifts the pair: the previous newest frame becomes mLDBmp2 and a copy of this frame
            // becomes mLDBmp1. runLD needs both, so a single frame cannot start LD.
            mLDBmp2 = BitmapTool.copy(mLDBmp1)
            mLDBmp1 = BitmapTool.copy(newBitmap)
            Logger2.logError(TAG, "mLDBmp2:${mLDBmp2?.hashCode() ?: 0}")
            Logger2.logError(TAG, "mLDBmp1:${mLDBmp1?.hashCode() ?: 0}")
            Logger2.logError(TAG, "mIsCollect:$mIsCollect")

            // The working bitmap is recycled once the copies exist; only the copies stay in the
            // fields.
            BitmapTool.recycle(newBitmap)
            // mPreviewLastTime moves only when LD actually starts, so the 150 ms window counts
            // from the last LD run.
            if (mIsCollect && now - mPreviewLastTime >= sStepTime) {
                mPreviewLastTime = now
                FingerProTimer.getInstance().endDealLDImg()
                runLD()
            }
        } catch (e: Exception) {
            Logger2.logError(TAG, "onPreviewFrame error is $e")
        }
    }

    internal fun getRotation(): Int {
        // Adds 180 degrees to the configured rotation, wrapping at 360: 0 gives 180, 90 gives 270,
        // 180 gives 0, and 270 gives 90.
        return (rotation + 180) % 360
    }

    private fun runLD() {
        // Runs on the pipeline thread, queued behind any running task. The bitmaps may be recycled
        // by release, initData or a finished round between post and run, hence the check.
        sHandler?.post {
            if (mLDBmp1 == null || mLDBmp1!!.isRecycled || mLDBmp2 == null || mLDBmp2!!.isRecycled) {
                // 检测流程已被清空
                Logger2.logDebug(TAG, "runLD() 图片不存在或回收")
                return@post
            }
            // Closes the gate for the whole round; onFinger, onMArea or onResult reopens it.
            mIsCollect = false
            mIsCVRun = true
            mRunLDStart = System.currentTimeMillis()
            // A new trace ID per LD round, for example userId u1 gives u1_ followed by the
            // TimeTool timestamp; it tags the saved frames and the HD stage.
            mTraceID = "${userData?.userId}_${TimeTool.getTimeYMDMS()}"
            Logger2.logDebug(TAG, "runLD() start ifPad=${fingerRequestConfig.isPad} mTraceID=$mTraceID width=${mLDBmp1?.width} height=${mLDBmp1?.height}")
            if (CV.sIfModelInit) {
                context?.let {
                    // Both frames are saved under the trace ID before LD starts; the result
                    // arrives later in mCVListener.onFinger.
                    FingerCollectManager.getInstance(it)
                        .saveLDBitmap(
                            BitmapUtil.bitmap2Bytes(mLDBmp1, 100),
                            BitmapUtil.bitmap2Bytes(mLDBmp2, 100),
                            mTraceID!!,
                            fingerRequestConfig.appMode
                        )
                }
                FingerProTimer.getInstance().runLDStart()
                Pipeline.runLD(mTraceID, mLDBmp1, mLDBmp2, fingerRequestConfig.isPad, fingerRequestConfig.fingerProAppMode)
            } else {
                // When the model is not ready, the gate reopens so later frames retry, and model
                // loading is requested unless release has already run.
                mIsCVRun = false
                mIsCollect = true
                Logger2.logDebug(TAG, "runLD() 离线模型未初始化")
                if (!isRelease) {
                    CvConfig.initModel(
                        context, fingerRequestConfig.isPad, FingerOcrManager.getInstance(context, userData), configData?.ability?.finger?.isDebug ?: false
                    )
                }
            }
        }
    }

    private fun runLDYUV(format: Int) {
        sHandler?.post {
            // Same flow as runLD but with the two raw arrays plus a JSON describing size, format,
            // rotation and mirroring; an empty array counts as missing.
            if (yuvLD1 == null || yuvLD1?.isEmpty() == true || yuvLD2 == null || yuvLD2?.isEmpty() == true) {
                // 检测流程已被清空
                return@post
            }
            mIsCollect = false
            mIsCVRun = true
            mRunLDStart = System.currentTimeMillis()
            mTraceID = "${userData?.userId}_${TimeTool.getTimeYMDMS()}"
            // Rotation is read once so the JSON and the saved copy use the same value.
            val rotation = getRotation()
            val cameraPreWidth = getCameraPreWidth()
            val cameraPreHeight = getCameraPreHeight()
            Logger2.logDebug(TAG, "runLD() start ifPad=${fingerRequestConfig.isPad} mTraceID=$mTraceID width=$cameraPreWidth height=$cameraPreHeight")
            val yuvInputJson =
                yuvInputJson(rotation, cameraPreWidth, cameraPreHeight, isMirror, format)
            if (CV.sIfModelInit) {
                context?.let {
                    FingerCollectManager.getInstance(it)
                        .saveLDYUV(
                            yuvLD1!!,
                            yuvLD2!!,
                            format,
                            mTraceID!!,
                            fingerRequestConfig.appMode,
                            rotation,
                            isMirror,
                            cameraPreWidth,
                            cameraPreHeight
                        )
                }
                FingerProTimer.getInstance().runLDStart()
                Pipeline.runLDYUV(
                    mTraceID, yuvLD1!!, yuvLD2!!, yuvInputJson, fingerRequestConfig.isPad, fingerRequestConfig.fingerProAppMode
                )
            } else {
                mIsCVRun = false
                mIsCollect = true
                Logger2.logDebug(TAG, "runLD() 离线模型未初始化")
                if (!isRelease) {
                    CvConfig.initModel(
                        context, fingerRequestConfig.isPad, FingerOcrManager.getInstance(context, userData), configData?.ability?.finger?.isDebug ?: false
                    )
                }
            }
        }
    }

    internal fun runHD() {
        sHandler?.post {
            // A missing or recycled mHDBmp means no fingertip was located or the round was already
            // cleared.
            if (mHDBmp == null || mHDBmp!!.isRecycled) {
                // 未识别指尖 或 检测流程已被清空
                Logger2.logDebug(TAG, "runHD() 图片不存在或回收")
                return@post
            }

            mIsCollect = false
            mIsCVRun = true

            if (isMirror) {
                val start = System.currentTimeMillis()
                // The mirror is applied here on the pipeline thread, and mHDBmp keeps the mirrored
                // result, which is also what gets saved below.
                mHDBmp = mHDBmp?.let { BitmapTool.mirror(it) }
                FingerProTimer.getInstance().dealHDMirrorImg(System.currentTimeMillis() - start)
            }
            FingerProTimer.getInstance().endDealHDImg()

            // Reuses the LD trace ID so LD and HD records share one ID; a new ID is made only when
            // none exists.
            if (TextUtils.isEmpty(mTraceID)) {
                mTraceID = "${userData?.userId}_${TimeTool.getTimeYMDMS()}"
            }
            mRunHDStart = System.currentTimeMillis()
            val useTime = if (isPicMode) "拍照总耗时:${(mRunHDStart - mTakePhotoStart)}" else ""
            Logger2.logError(
                TAG,
                "runHD() start mTraceID=$mTraceID ifPad=${fingerRequestConfig.isPad} ifHDFinger=$ifHDFinger  $useTime LD-HD total:${mRunHDStart - mRunLDStart}"
            )

            if (CV.sIfModelInit) {
                FingerProTimer.getInstance().runHDStart()
                // HD starts before the image is saved, the reverse of the LD order.
                Pipeline.runHD(mTraceID, fingerRequestConfig.fingerProAppMode, mHDBmp, ifHDFinger, fingerRequestConfig.isPad)
                context?.let {
                    FingerCollectManager.getInstance(it)
                        .saveHDBitmap(BitmapUtil.bitmap2Bytes(mHDBmp, 100), mTraceID!!, fingerRequestConfig.appMode)
                }
            } else {
                mIsCVRun = false
                mIsCollect = true
                Logger2.logDebug(TAG, "runHD() 离线模型未初始化")
                if (!isRelease) {
                    CvConfig.initModel(
                        context, fingerRequestConfig.isPad, FingerOcrManager.getInstance(context, userData), configData?.ability?.finger?.isDebug ?: false
                    )
                }
            }
        }
    }


    internal fun runHDYUV(yuvHD1: ByteArray, format: Int) {
        // Unlike runHD, no input check is made here, since yuvHD1 is non-null by type.
        sHandler?.post {
            mIsCollect = false
            mIsCVRun = true

            if (TextUtils.isEmpty(mTraceID)) {
                mTraceID = "${userData?.userId}_${TimeTool.getTimeYMDMS()}"
            }
            mRunHDStart = System.currentTimeMillis()
            val useTime = if (isPicMode) "拍照总耗时:${(mRunHDStart - mTakePhotoStart)}" else ""
            Logger2.logError(
                TAG,
                "runHD() start ifPad=${fingerRequestConfig.isPad} ifHDFinger=$ifHDFinger  $useTime LD-HD total:${mRunHDStart - mRunLDStart}"
            )
            if (CV.sIfModelInit) {
                val rotation = getRotation()
                // The size in the JSON must match the buffer: photo size in picture mode, preview
                // size otherwise.
                val picWidth = if (isPicMode) getCameraPicWidth() else getCameraPreWidth()
                val picHeight = if (isPicMode) getCameraPicHeight() else getCameraPreHeight()
                val yuvInputJson = yuvInputJson(rotation, picWidth, picHeight, isMirror, format)
                FingerProTimer.getInstance().runHDStart()
                Pipeline.runHDYUV(mTraceID, fingerRequestConfig.fingerProAppMode, yuvHD1, yuvInputJson, ifHDFinger, fingerRequestConfig.isPad)
                context?.let {
                    FingerCollectManager.getInstance(it)
                        .saveHDYUV(yuvHD1, mTraceID!!, fingerRequestConfig.appMode,
                            rotation, isMirror, picWidth, picHeight, format)
                }
            } else {
                mIsCVRun = false
                mIsCollect = true
                Logger2.logDebug(TAG, "runHD() 离线模型未初始化")
                if (!isRelease) {
                    CvConfig.initModel(
                        context, fingerRequestConfig.isPad, FingerOcrManager.getInstance(context, userData), configData?.ability?.finger?.isDebug ?: false
                    )
                }
            }
        }
    }

    /**
     * 拼接 yuv相机配置信息
     */
    private fun yuvInputJson(rotation: Int, cameraPreWidth: Int, cameraPreHeight: Int, isMirror: Boolean, format: Int): String {
        // Example: an NV21 frame of 1280x720 with rotation 0 and no mirror gives dataType 1,
        // inputImgWidth 1280, inputImgHeight 720, rotateAngle 0, isMirror 0 and flipCode 1; every
        // other format gives dataType 2.
        val yuvJson = JSONObject()
        yuvJson.put("dataType", if (format == ImageFormat.NV21) 1 else 2)
        yuvJson.put("inputImgWidth", cameraPreWidth)
        yuvJson.put("inputImgHeight", cameraPreHeight)
        yuvJson.put("rotateAngle", rotation)
        yuvJson.put("isMirror", if (isMirror) 1 else 0)
        yuvJson.put("flipCode", 1)
        return yuvJson.toString()
    }

    /**
     * 初始化算法模块
     */
    private fun initListener() {
        // Registers fingerOcrListener, loads the local model and the movement settings, then
        // builds the LD/HD callback and hands it to CvConfig; initCamera and setPicAllParams call
        // it.
        FingerOcrManager.getInstance(context, userData).setRequestAndListener(fingerRequestConfig, fingerOcrListener)

        CvConfig.initModel(context, fingerRequestConfig.isPad, FingerOcrManager.getInstance(context, userData), configData?.ability?.finger?.isDebug ?: false)
        CvConfig.updateMoveMode(
            fingerRequestConfig.moveMode,
            fingerRequestConfig.moveSimi,
            fingerRequestConfig.motionSensitivity,
            fingerRequestConfig.cropRatio
        )
        mCVListener = object : CVListener {
            override fun onFinger(code: Int, fingerResult: Finger.FingerResult?) {
                if (!Pipeline.checkMode(fingerRequestConfig.fingerProAppMode)) {
                    return
                }
                // Drops bitmap conversions still pending on the preview thread so stale frames are
                // not processed after a result.
                sHandler1?.removeCallbacksAndMessages(null)
                FingerProTimer.getInstance().runLDEnd()
                Logger2.logDebug(TAG, "runLD() end: ${System.currentTimeMillis() - mRunLDStart}ms code=$code ,appMode=${fingerRequestConfig.fingerProAppMode}")
                // Success needs code 1 and a two-value fingerPos; the coordinates themselves come
                // from fingerPosD.
                if (code == 1 && fingerResult != null && fingerResult.fingerPos != null && fingerResult.fingerPos.size == 2) {
                    val x = fingerResult.fingerPosD[0]
                    val y = fingerResult.fingerPosD[1]
                    Logger2.logDebug(TAG, "指尖定位成功 x:${fingerResult.fingerPosD[0]} y:${fingerResult.fingerPosD[1]}")
                    onEvent(3003)
                    onEventTips("指尖定位成功")
                    // The LD pair is no longer needed once a point is found.
                    recycleBitmapLD()
                    // The point is mirrored through the frame centre. Example: a 1280x720 preview
                    // with getRotation 90 is a 720x1280 frame, so x=100, y=200 becomes (620,
                    // 1080).
                    val rotatedWidth = if (getRotation() == 90 || getRotation() == 270) getCameraPreHeight() else getCameraPreWidth()
                    val rotatedHeight = if (getRotation() == 90 || getRotation() == 270) getCameraPreWidth() else getCameraPreHeight()
                    val fingerX = rotatedWidth.toFloat() - x.toFloat()
                    val fingerY = rotatedHeight.toFloat() - y.toFloat()
                    drawFingerPoint(fingerX, fingerY)
                    Logger2.logInfo(TAG, "转换后 预览分辨率：$rotatedWidth*$rotatedHeight fingerPoint: $fingerX $fingerY")
                    // Picture mode stops here after requesting the photo on the picture thread;
                    // nothing below runs and mIsCollect stays false.
                    if (isPicMode) {
                        sHandler2?.post {
                            Logger2.logDebug(TAG, "调用拍照")
                            mTakePhotoStart = System.currentTimeMillis()
                            FingerProTimer.getInstance().startPicture()
                            mCameraView?.takePicture()
                        }
                        return
                    }
                    FingerProTimer.getInstance().startDealHDImg()
                    // In YUV mode the newest preview array goes straight to HD, so the HD image
                    // timer closes at once.
                    if (isYUV) {
                        FingerProTimer.getInstance().endDealHDImg()
                        runHDYUV(yuvLD1!!, previewImageFormat)
                    } else {
                        runHD()
                    }
                } else {
                    // 未识别指尖
                    if (configData!!.ability.finger.isShowPoint) {
                        mCameraView?.clearRedPoint()
                    }
                    context?.let {
                        FingerCollectManager.getInstance(it)
                            .refreshLDTraceIdComplete(mTraceID!!, false)
                    }
                    FingerProTimer.getInstance().setOcrEnd(false, "免标定未检测到指尖 $code")
                    pTest()
                    val cvMsg = CvConfig.covertByFingerCode(code)
                    if (code != -11) {
                        onEventTips(cvMsg)
                    }
                    Logger2.logInfo(TAG, "code=$code msg=$cvMsg")
                    mIsCollect = true
                }
            }

            override fun onPage(code: Int, pageResult: PBResult?) {
            }

            override fun onMArea(code: Int, maResult: MAResult?) {
                if (!Pipeline.checkMode(fingerRequestConfig.fingerProAppMode)) {
                    return
                }
                val msg = CvConfig.covertByMAreaCode(code)
                onEventTips(msg)
                Logger2.logInfo(TAG, msg)
                // Code 1 keeps the gate closed so the round continues; any other code ends the
                // round and reopens collection.
                if (code == 1) {
                    return
                }
                mIsCollect = true
            }

            override fun onResult(code: Int, out: OCROut?) {
                // Cleared first so it is false even when the mode check returns early.
                mIsCVRun = false
                if (!Pipeline.checkMode(fingerRequestConfig.fingerProAppMode)) {
                    mIsCollect = true
                    return
                }
                FingerProTimer.getInstance().runHDEnd()
                onEvent(3005)
                Logger2.logDebug(TAG, "runHD() end: ${System.currentTimeMillis() - mRunHDStart}ms code=$code")
                if (out != null) {
                    Logger2.logDebug(TAG, "ocrOut: ${out.timeString()}\n${out.string()}")
                }
                if (!isPicMode) {
                    recycleBitmapLD()
                }
                // The failure branch runs when code is not 0 and either out is null or code is not
                // 1. Example: code 1 with out present takes the success branch; code 0 also takes
                // it, but onSuccess fires only for 1; code -3 fails.
                if ((out == null || code != 1) && code != 0) {
                    FingerProTimer.getInstance().setOcrEnd(false, "ocr识别失败 code=$code")
                    context?.let {
                        FingerCollectManager.getInstance(it)
                            .refreshHDTraceIdComplete(mTraceID!!, "")
                    }
                    pTest()
                } else {
                    out!!
                    val rect = out.relativePosHD
                    // ocr识别成功
                    mOCRBmp = out.outBmp
                    // Word choice by selectType: charV gives word, wordV gives word2, and anything
                    // else gives word2 unless it is null or empty, then word; the paragraph is
                    // correct when non-empty, else paragraph.
                    if (code == 1) {
                        listener?.onSuccess(
                            FingerOCRResult.createOcrResult(
                                when (fingerRequestConfig.selectType) {
                                    "charV" -> out.word
                                    "wordV" -> out.word2
                                    else -> out.word2.takeIf { it != null && it.isNotEmpty() } ?: out.word
                                },
                                out.sentence,
                                out.correct.takeIf { !it.isNullOrEmpty() } ?: out.paragraph,
                                fingerRequestConfig.appMode
                            )
                        )
                    }

                    // The timer records the text matching appMode: 0 the word (same rule as
                    // above), 1 the sentence, 2 the paragraph, and other modes an empty string.
                    FingerProTimer.getInstance().setOcrEnd(
                        true, when (fingerRequestConfig.appMode) {
                            0 -> {
                                if (fingerRequestConfig.selectType == "charV") {
                                    out.word
                                } else if (fingerRequestConfig.selectType == "wordV") {
                                    out.word2
                                } else {
                                    out.word2.takeIf { it != null && it.isNotEmpty() } ?: out.word
                                }
                            }

                            1 -> {
                                out.sentence
                            }

                            2 -> {
                                out.correct.takeIf { !it.isNullOrEmpty() } ?: out.paragraph
                            }

                            else -> {
                                ""
                            }
                        }
                    )
                    if (mOCRBmp != null) {
                        listener?.onOcrImageData(BitmapUtil.bitmap2Bytes(mOCRBmp, 100))
                    }
                }
                // Every result reopens collection, then event 3011 or 3012 is posted with the
                // mapped message.
                mIsCollect = true
                val cvMsg = CvConfig.covertByFingerResult(code)
                Logger2.logInfo(TAG, cvMsg)
                if (code == 1) {
                    onEvent(3011, "ocr 识别成功")
                } else {
                    onEvent(3012, cvMsg)
                }

                val ldTime = Pipeline.getLDTime()
                val hdTime = Pipeline.getHDTime()
                val traceID = mTraceID
                pTest()
            }
        }
        CvConfig.pipelineListener(mCVListener!!)
    }

    /**
     * 加载摄像头前的初始化
     */
    fun initCamera() {
        // Needs setAllParams first, since layout and configData are dereferenced with !!. It
        // resets state and listeners, then defers camera creation with layout.post until the
        // layout has measured sizes.
        this.isFingerDetect = false
        initData()
        initListener()
        layout!!.post {
            var picWidth = 0
            var picHeight = 0
            var previewWidth = 0
            var previewHeight = 0

            // The measured size of the parent layout becomes the view size handed to the camera.
            val _screenWidth = layout!!.measuredWidth
            val _screenHeight = layout!!.measuredHeight
            // 原目标预览分辨率
            val param = configData!!.globalConfig.camera
            if (configData != null) {
                previewWidth = configData!!.ability.finger.previewWidth
                previewHeight = configData!!.ability.finger.previewHeight
                picWidth = configData!!.ability.finger.pictureWidth
                picHeight = configData!!.ability.finger.pictureHeight
                isCamera2 = configData!!.globalConfig.camera.cameraApi == 2
            }
            // Ratio string derived from the configured preview size by CameraUtil.computePicRatio,
            // passed to either camera type.
            val rate: String = CameraUtil.computePicRatio(previewWidth, previewHeight)
            if (isCamera2) {
                val cameraParamBuilder = CameraParam.Builder()
                cameraParamBuilder
                    .setCameraId(param.cameraId)
                    .setPicSize(Size(picWidth, picHeight))
                    .setPreRotation(param.preRotation)
                    .setEnabled(!isYUV)

                    .setPreviewSize(Size(previewWidth, previewHeight))
                    .setParent(layout)
                    .setRate(rate)
                    .setPreMirror(preMirror)
                    .setViewSize(Size(_screenWidth, _screenHeight))
                    .setZoom(param.zoom)
                    .setRotation(rotation)
                // Camera2View is a shared singleton configured here, whereas CameraView is built
                // new on every call.
                mCameraView = Camera2View.getInstance()
                Camera2View.getInstance().setConfig(context!!, cameraParamBuilder.build())
            } else {
                mCameraView = CameraView(
                    context!!,
                    _screenWidth,
                    _screenHeight,
                    layout!!,
                    param.cameraId,
                    rate,
                    previewWidth,
                    previewHeight,
                    picWidth,
                    picHeight,
                    param.zoom,
                    true,
                    param.preRotation,
                    param.isPreMirror
                )
            }
            // The frame listener is attached before setupCamera starts the camera.
            mCameraView!!.setOnFrameListener(FrameListener(this))
            mCameraView!!.setupCamera()
        }
    }

    private fun initData() {
        // Clears the bitmaps and the trace, reopens the gate and clears isRelease, so a loader
        // reused after release can run models again.
        recycleBitmap()
        mTraceID = null
        mIsCollect = true
        isRelease = false
    }

    private fun initLocalCameraBean(state: Int, count: Int) {
        // Ignores its arguments; rotation 180 makes getRotation return 0, so test images are
        // neither rotated nor mirrored.
        rotation = 180
        isMirror = false
    }

    private fun initCameraParam() {
        if (configData != null) {
            // Does nothing when configData is null; firstPicWidth and firstPicHeight are reset to
            // the Finger defaults only when appMode is not 1.
            preMirror = configData!!.globalConfig.camera.isPreMirror
            isMirror = configData!!.globalConfig.camera.isMirror
            rotation = configData!!.globalConfig.camera.rotation
            if (configData!!.ability.finger.appMode != 1) {
                firstPicWidth = Finger.sFingerW
                firstPicHeight = Finger.sFingerH
            }
        }
    }

    private fun initThread() {
        // Three named HandlerThreads: pipeline for LD and HD, preview for frame conversion and PB
        // runs, and picture for takePicture; uiHandler posts listener events to the main thread.
        sHandlerThread = HandlerThread("turing_pipeline_thread")
        sHandlerThread!!.start()
        sHandler = Handler(sHandlerThread!!.looper)
        sHandlerThread1 = HandlerThread("turing_preview_thread")
        sHandlerThread1!!.start()
        sHandler1 = Handler(sHandlerThread1!!.looper)
        sHandlerThread2 = HandlerThread("turing_picture_thread")
        sHandlerThread2!!.start()
        sHandler2 = Handler(sHandlerThread2!!.looper)
        uiHandler = Handler(Looper.getMainLooper())
    }

    /**
     * 释放线程资源
     */
    private fun stopThread() {
        if (sHandler != null) {
            // Each handler is cleared of queued work and nulled before its thread quits, so later
            // sHandler?.post calls do nothing; join then blocks until the thread's current task
            // returns.
            sHandler!!.removeCallbacksAndMessages(null)
            sHandler = null
            sHandlerThread?.quitSafely()
            sHandlerThread?.join()
            sHandlerThread = null
        }
        if (sHandler1 != null) {
            sHandler1!!.removeCallbacksAndMessages(null)
            sHandler1 = null
            sHandlerThread1?.quitSafely()
            sHandlerThread1?.join()
            sHandlerThread1 = null
        }
        if (sHandler2 != null) {
            sHandler2!!.removeCallbacksAndMessages(null)
            sHandler2 = null
            sHandlerThread2?.quitSafely()
            sHandlerThread2?.join()
            sHandlerThread2 = null
        }
    }

    /**
     * 释放图片内存
     */
    private fun recycleBitmap() {
        // Recycles and nulls every bitmap field, starting with the LD pair.
        recycleBitmapLD()
        BitmapTool.recycle(mHDBmp)
        mHDBmp = null
        BitmapTool.recycle(mOCRBmp)
        mOCRBmp = null
    }

    /**
     * 释放定位bitmap
     */
    private fun recycleBitmapLD() {
        BitmapTool.recycle(mLDBmp1)
        mLDBmp1 = null
        BitmapTool.recycle(mLDBmp2)
        mLDBmp2 = null
    }

    /**
     * 设置各个参数
     * isPicMode true 拍照识别
     */
    fun setAllParams(
        _configData: ConfigData,
        _userData: UserData,
        _layout: ViewGroup,
        isPicMode: Boolean,
        bean: CameraServerInfo.CameraParamBean?,
        _listener: FingerProListener<FingerOCRResult>
    ) {
        // Must come before initCamera. It rebuilds fingerRequestConfig from the new config, then
        // pushes appMode, correction and OCR mode to the collect manager and CvConfig; it also
        // restores ifHDFinger and leaves test mode.
        this.configData = _configData
        this.userData = _userData
        this.layout = _layout
        this.isPicMode = isPicMode
        this.listener = _listener

        isFirstOcr = true
        this.initCameraParam()
        this.fingerRequestConfig = createFingerRequestConfig()
        context?.let {
            FingerCollectManager.getInstance(it).refreshAppMode(fingerRequestConfig.appMode)
        }
        CvConfig.updateCorrect(fingerRequestConfig.errorCorrection == 1)
        CvConfig.updateOcrMode(fingerRequestConfig.ocrMode)
        this.ifHDFinger = true
        isFingerTest = false
    }

    /**
     * 更新配置与用户信息
     */
    fun setAllParams(
        _configData: ConfigData,
        _userData: UserData,
    ) {
        // A lighter refresh: new config and user, reset state and a rebuilt request config,
        // without touching the listener, the layout or CvConfig.
        this.configData = _configData
        this.userData = _userData
        this.initCameraParam()
        this.initData()
        this.fingerRequestConfig = createFingerRequestConfig()
    }

    fun setPicAllParams(
        _configData: ConfigData,
        _userData: UserData,
        _listener: FingerProListener<FingerOCRResult>
    ) {
        // Forces preview mode and registers the pipeline listeners at once, without any camera
        // setup.
        this.configData = _configData
        this.userData = _userData
        this.isPicMode = false
        this.listener = _listener

        this.initCameraParam()
        this.initData()
        this.fingerRequestConfig = createFingerRequestConfig()
        this.initListener()
    }

    /**
     * 加载摄像头后的释放
     */
    fun release() {
        // Flags are set first so tasks still running see isRelease; then the camera, the worker
        // threads (joined), the test thread, the CV models, the bitmaps and the OCR manager are
        // released, with OCR manager exceptions ignored.
        isRelease = true
        mIsCollect = true
        isStopOcr = false
        mIsCVRun = false

        mCameraView?.release()
        stopThread()
        mTestHandler?.looper?.quitSafely()
        mTestHandler = null
        CvConfig.release()
        this.recycleBitmap()
        try {
            FingerOcrManager.getInstance(context, userData).release()
        } catch (e: Exception) {

        }
    }

    /**
     * 切换图片数据识别
     */
    fun singleHandDetect(imgData: ByteArray?, format: Int) {
        // Only NV21 and YUV_420_888 are accepted; any other format reports 200003 to handListener.
        if (format != ImageFormat.NV21 && format != ImageFormat.YUV_420_888) {
            Logger2.logError(TAG, "format is not match,format:$format")
            handListener?.onError(200003, "图片格式仅支持NV21和YUV_420")
            return
        }
        // Null, empty, paused or busy input is dropped without a callback.
        if (imgData == null || imgData.isEmpty() || isStopOcr || !mIsCollect) {
            return
        }
        val yuvInputJson = YuvInputJson()
        yuvInputJson.dataType = if (format == ImageFormat.NV21) 1 else 2
        yuvInputJson.inputImgWidth = getCameraPreWidth()
        yuvInputJson.inputImgHeight = getCameraPreHeight()
        yuvInputJson.isMirror = if (isMirror) 1 else 0
        yuvInputJson.rotateAngle = getRotation()
        yuvInputJson.flipCode = 1
        val yuvJson = Gson().toJson(yuvInputJson)
        mTraceID = "${userData?.userId}_${TimeTool.getTimeYMDMS()}"

        Logger2.logDebug(
            TAG, "yuvJson:$yuvJson  TraceID:$mTraceID  isPad:${fingerRequestConfig.isPad}  moveMode:2 needFinger:true"
        )
        // The gate stays closed until the PBPipeline listener from initHandModeV2 receives
        // onFinger or onPage.
        mIsCollect = false
        sHandler1?.post {
            // Skips the run if release happened between post and execution.
            if (isRelease) {
                return@post
            }
            PBPipeline.runPBookYUV(
                mTraceID, imgData, yuvJson, fingerRequestConfig.isPad, 2, true
            )
        }
    }


    /**
     * 算法提供回调接口于此
     */
    internal var listener: FingerProListener<FingerOCRResult>? = null


    /**
     * 开关摄像头预览
     */
    fun switchPreview(isStart: Boolean) {
        // No-op before initCamera has created a camera.
        if (mCameraView != null) {
            if (isStart) {
                mCameraView!!.onResume()
            } else {
                mCameraView!!.onPause()
            }
        }
    }

    /**
     * Events are posted to the main looper, so listeners run on the UI thread in posting order.
     */
    private fun onEvent(code: Int) {
        uiHandler?.post {
            listener?.onEvent(MessageEvent.createEvent(code))
            handListener?.onEvent(MessageEvent.createEvent(code))
        }
    }

    private fun onEvent(code: Int, msg: String) {
        uiHandler?.post {
            listener?.onEvent(MessageEvent.createEvent(code, msg))
            // handListener gets only the code; msg reaches listener alone.
            handListener?.onEvent(MessageEvent.createEvent(code))
        }
    }

    private fun onEventTips(msg: String) {
        onEvent(3006, msg)
    }

    private fun onFinger(fx: Float, fy: Float) {
        uiHandler?.post {
            listener?.let {
                // Sentinel coordinates skip onFinger but still send the finger event.
                if (fx != Float.MIN_VALUE && fy != Float.MIN_VALUE) {
                    it.onFinger(fx, fy)
                }
                val event = MessageEvent.createEvent(MessageEvent.CODE_RECOGNIZE_FINGER)
                it.onEvent(event)
            }
        }
    }

    /**
     * 暂停或恢复识别
     */
    fun switchResumeOrPause(isStopOcr: Boolean) {
        // Takes effect at the next frame; an LD/HD round already running finishes normally.
        this.isStopOcr = isStopOcr
    }

    fun testStartImgOcr(path: String, ifType: Boolean) {
        // Test mode runs HD with ifHDFinger false; the test thread is created once and reused, and
        // its looper is quit in release.
        ifHDFinger = false
        if (mTestHandler == null) {
            val sHandlerThread = HandlerThread("finger_pro_test_thread")
            sHandlerThread.start()
            mTestHandler = FingerHandler(sHandlerThread.looper)
        }
        isFingerTest = true
        ImageManager.getInstance(context).setImageDir(path)
        ImageManager.getInstance(context).startLoading()

        // The first image is processed one second after loading starts.
        mTestHandler?.postDelayed({
            // 初始化状态
            initLocalCameraBean(ImageManager.getInstance(context).state, ImageManager.getInstance(context).count)

            // 测试用
            testDetect()
        }, 1000)
    }

    /**
     * Enables pTest; cleared when no images remain or by setAllParams.
     */
    @Volatile
    private var isFingerTest = false
    /**
     * Created lazily by testStartImgOcr and nulled in release.
     */
    private var mTestHandler: Handler? = null

    private fun testDetect() {
        // A null or empty path ends the run and exports the timer results.
        val nextImagePath = ImageManager.getInstance(context).nextImagePath()
        Logger2.logError(TAG, "testDetect: $nextImagePath")
        if (nextImagePath == null || nextImagePath.isEmpty()) {
            FingerProTimer.getInstance().exportExcel()
            isFingerTest = false
            return
        }
        if (mHDBmp != null && !mHDBmp!!.isRecycled) {
            mHDBmp!!.recycle()
        }
        if (mLDBmp1 != null && !mLDBmp1!!.isRecycled) {
            mLDBmp1!!.recycle()
        }
        if (mLDBmp2 != null && !mLDBmp2!!.isRecycled) {
            mLDBmp2!!.recycle()
        }
        mHDBmp = BitmapFactory.decodeFile(nextImagePath)
        // Undecodable files are skipped by recursing to the next path.
        if (mHDBmp == null) {
            testDetect()
            return
        }
        FingerProTimer.getInstance().startDeal()
        FingerProTimer.getInstance().setAnswer(ImageManager.getInstance(context).nextLabel())
        // Both LD slots hold the same copy, so the pair check in runLD passes for a single image;
        // the end of the round calls pTest, which loops back here.
        mLDBmp1 = BitmapTool.copy(mHDBmp)
        mLDBmp2 = mLDBmp1
        runLD()
    }

    fun handDetect(imgData: ByteArray, previewImageFormat: Int, mode: Int) {
        // Only NV21 and YUV_420_888 are accepted; any other format reports 200003 to handListener.
        if (previewImageFormat != ImageFormat.NV21 && previewImageFormat != ImageFormat.YUV_420_888) {
            Logger2.logError(TAG, "format is not match,format:$previewImageFormat")
            handListener?.onError(200003, "图片格式仅支持NV21和YUV_420")
            return
        }
        if (imgData.isEmpty() || isStopOcr || !mIsCollect) {
            return
        }
        Logger2.logInfo(TAG, "onPreviewFrame sHandler1()")
        FingerProTimer.getInstance().startDeal()
        FingerProTimer.getInstance().startDealLDImg()
        onEvent(3002)
        this.previewImageFormat = previewImageFormat
        if (isYUV) {
            // The arrays are held by reference, not copied, so the pipeline reads whatever the
            // caller's arrays contain when the posted task runs.
            yuvLD2 = yuvLD1
            yuvLD1 = imgData
            val now = System.currentTimeMillis()
            // Frames inside the 150 ms window only refresh the pair and start nothing.
            if (mIsCollect && now - mPreviewLastTime >= sStepTime) {
                mPreviewLastTime = now
                FingerProTimer.getInstance().endDealLDImg()
                runLDYUV(previewImageFormat)
            }
        } else {
            // Bitmap mode converts on the preview thread, then sends the bitmap to the
            // finger-detect path or the full LD path.
            sHandler1?.post {
                val start3 = System.currentTimeMillis()
                FingerProTimer.getInstance().startTransBitmapLD()
                val bitmap = ImageUtils.byteToBitmap(
                    imgData, previewImageFormat, getCameraPreWidth(), getCameraPreHeight()
                )
                FingerProTimer.getInstance().endTransBitmapLD()
                val end15 = System.currentTimeMillis()
                Logger2.logInfo(TAG, "onPreviewFrame format trans time1 = ${end15 - start3}ms.")
                if (isFingerDetect) {
                    handDetect(bitmap, start3)
                } else {
                    handDetectBitmap(bitmap, mode)
                }
            }
        }
    }

    fun handDetect(bitmap: Bitmap?, detectTime: Long = 0) {
        // detectTime is not used, and appMode 1 is passed to checkMode.
        handDetectBitmap(bitmap, 1)
    }

    /**
     * 初始化手指定位模式
     */
    fun initHandModeV2(listener: TuringListenerPro<Point>, param: FingerDetectParam) {
        // Requires authority 2035; otherwise 200108 is reported and no state changes.
        if (!Authority.getInstance().isAuthorized(2035)) {
            listener.onError(
                200108
                , TuringCode.getMsg(200108)
            )
            return
        }
        handListener = listener
        this.isFingerDetect = true
        mIsCollect = true
        // The motion value scales 64 by preview width over 1920: a width of 1280 gives 0.667 and
        // (0.667*64).toInt() gives 42, while 1920 gives 64.
        val scale: Float = (configData!!.ability.finger.previewWidth) / 1920.0f
        Logger2.logError(TAG, "motion scale:$scale")
        CvConfig.initModelForFinger(
            context
            , fingerRequestConfig.isPad
            , configData?.ability?.finger?.isDebug ?: false
            , fingerRequestConfig.cropRatio
            , (scale * 64).toInt()
        )
        val pageListener = object : CVListener {

            override fun onFinger(code: Int, fingerResult: Finger.FingerResult?) {
                // Either callback reopens the gate closed by singleHandDetect.
                this@FingerProLoader.mIsCollect = true
                Logger2.logInfo(this@FingerProLoader.TAG, "onFinger code:$code result:${fingerResult?.hashCode()}")
            }

            override fun onPage(code: Int, pageResult: PBResult?) {
                this@FingerProLoader.mIsCollect = true
                Logger2.logInfo(this@FingerProLoader.TAG, "onPage code:$code result:${pageResult?.code}")
                if (pageResult != null) {
                    Logger2.logDebug(this@FingerProLoader.TAG, "pbookStatus=${pageResult.pbookStatus}")
                    val maStateResult = pageResult.maResult
                    if (maStateResult != null) {
                        // These handListener events are called directly on the callback thread,
                        // not through uiHandler.
                        this@FingerProLoader.handListener?.onEvent(MessageEvent.createEvent(MessageEvent.CODE_STRUCK_RESULT, maStateResult))
                        // Status -10 reports no finger recognized, and -12 reports a moving
                        // finger.
                        when (pageResult.pbookStatus) {
                            -10 -> this@FingerProLoader.handListener?.onEvent(MessageEvent.createEvent(MessageEvent.CODE_NOT_RECOGNIZE_FINGER))
                            -12 -> this@FingerProLoader.handListener?.onEvent(MessageEvent.createEvent(MessageEvent.CODE_FINGER_MOVING))
                        }

                        val fingerPos = pageResult.fingerPos
                        if (fingerPos != null && fingerPos.size > 1) {
                            // Same centre flip as in the LD onFinger callback.
                            val rotatedWidth = if (getRotation() != 90 && getRotation() != 270) getCameraPreWidth() else getCameraPreHeight()
                            val rotatedHeight = if (getRotation() != 90 && getRotation() != 270) getCameraPreHeight() else getCameraPreWidth()
                            val point = Point(rotatedWidth - fingerPos[0], rotatedHeight - fingerPos[1])
                            // Only status 1 reports: struct mode sends the point as an event,
                            // otherwise onSuccess receives mHDBmp when an image is wanted.
                            if (param.isStructDetect() && pageResult.pbookStatus == 1) {
                                this@FingerProLoader.handListener?.onEvent(MessageEvent.createEvent(MessageEvent.CODE_RECOGNIZE_FINGER, point))
                            } else if (pageResult.pbookStatus == 1) {
                                if (param.isNeedImg()) {
                                    listener.onSuccess(point, this@FingerProLoader.mHDBmp)
                                } else {
                                    listener.onSuccess(point, null)
                                }
                            }
                            Logger2.logVerbose(this@FingerProLoader.TAG, "pbResult fingerPoint X:${fingerPos[0]}  Y:${fingerPos[1]}")
                        }

                        val fingerPos2MA = pageResult.fingerPos2MA
                        if (fingerPos2MA != null && fingerPos2MA.size > 1) {
                            val (maWidth, maHeight) = maStateResult.maBmp.let { bmp -> bmp.width to bmp.height }
                            // fingerPos2MA is used without the flip, in maBmp coordinates; only
                            // struct mode with status 1 reports it through onSuccess.
                            val fingerPosMa = Point(fingerPos2MA[0], fingerPos2MA[1])
                            Logger2.logVerbose(
                                this@FingerProLoader.TAG,
                                "maResult maWidth:${maWidth}  maHeight:$maHeight"
                            )
                            Logger2.logVerbose(this@FingerProLoader.TAG, "pbResult fingerPointMa X:${fingerPosMa.x}  Y:${fingerPosMa.y}")
                            if (param.isStructDetect() && pageResult.pbookStatus == 1) {
                                if (param.isNeedImg()) {
                                    listener.onSuccess(fingerPosMa, maStateResult.maBmp)
                                } else {
                                    listener.onSuccess(fingerPosMa, null)
                                }
                            }
                        }
                    }
                } else {
                    Logger2.logError(this@FingerProLoader.TAG, "pbResult is null")
                }
            }

            override fun onMArea(code: Int, maResult: MAResult?) {
                Logger2.logInfo(this@FingerProLoader.TAG, "onMArea code:$code result:${maResult?.hasMA}")
            }

            override fun onResult(code: Int, out: OCROut?) {
                Logger2.logInfo(this@FingerProLoader.TAG, "onPage code:$code result:${out?.hashCode()}")
            }
        }
        PBPipeline.setListener(pageListener)
    }

    /**
     * ocr参数配置
     */
    fun postFingerConfig(map: HashMap<String, Any>) {
        // Unknown keys are ignored. Each value is cast with as, so a wrong type throws
        // ClassCastException and the remaining keys are skipped. wordRatio and wordMinPixel use
        // the current ocrMode, so HashMap order decides whether an ocrMode in the same map applies
        // first.
        for (key in map.keys) {
            val value = map[key]
            if (key == "isDebug") {
                fingerRequestConfig.setDebug(value as Int)
            }
            if (key == "dicts") {
                fingerRequestConfig.setDicts(value as MutableList<String>?)
            }
            if (key == "dictType") {
                fingerRequestConfig.setDictType(value as String?)
            }
            if (key == "maxLen") {
                fingerRequestConfig.setMaxLen(value as Int)
            }
            if (key == "ocrMode") {
                fingerRequestConfig.setOcrMode(value as Int)
                CvConfig.updateOcrMode(fingerRequestConfig.ocrMode)
            }
            if (key == "oxfordVersion") {
                fingerRequestConfig.setOxfordVersion(value as Int)
            }

            if (key == "selectType") {
                fingerRequestConfig.setSelectType(value as String?)
            }
            if (key == "optMode") {
                fingerRequestConfig.setOptMode(value as Int)
            }

            if (key == "errCorrection") {
                val mErrCorrection = value as Boolean
                // The Boolean is stored as 1 or 0 in the request and pushed to CvConfig unchanged.
                fingerRequestConfig.setErrorCorrection(if (mErrCorrection) 1 else 0)
                CvConfig.updateCorrect(mErrCorrection)
            }
            if (key == "motionSensitivity") {
                fingerRequestConfig.setMotionSensitivity(value as Double)
            }
            if (key == "wordRatio") {
                fingerRequestConfig.setWordRatio(value as Double)
                CvConfig.updateWordRatio(fingerRequestConfig.ocrMode, fingerRequestConfig.wordRatio)
            }
            if (key == "wordMinPixel") {
                fingerRequestConfig.setWordMinPixel(value as Int)
                CvConfig.updateWordMinW(fingerRequestConfig.ocrMode, fingerRequestConfig.wordMinPixel)
            }
            if (key == "appMode") {
                fingerRequestConfig.setAppMode(value as Int)
            }
        }
    }

    private fun createFingerRequestConfig(): FingerRequestConfig {
        // With a null configData the builder defaults are used; dictType is set only when
        // non-empty, and dicts only when non-null.
        val configBuilder = FingerRequestConfig.Builder()
        configData?.let { config ->
            val finger = config.ability.finger
            configBuilder.setCameraId(config.globalConfig.camera.getTuringCameraId())
            configBuilder.setDebug(config.globalConfig.isDebug)
            configBuilder.setAppMode(finger.appMode)
            configBuilder.setMaxLen(finger.maxLen)
            configBuilder.setSelectType(finger.selectType)
            configBuilder.setOptMode(finger.optMode)
            configBuilder.setMotionSensitivity(finger.motionSensitivity)
            if (!TextUtils.isEmpty(finger.dictType)) {
                configBuilder.setDictType(finger.dictType)
            }
            if (finger.dicts != null) {
                configBuilder.setDicts(finger.dicts)
            }
            configBuilder.setOxfordVersion(finger.oxfordVersion)
                .setSkillMode(finger.skillMode)
                .setOcrMode(finger.ocrMode)
                .setWordMinPixel(finger.wordMinPixel)
                .setWordRatio(finger.wordRatio)
                .setMoveMode(finger.moveMode)
                .setMoveSimi(finger.moveSimi)
                .setCropRatio(finger.cropRatio)
            configBuilder.setSkillMode(finger.skillMode)
            configBuilder.setOcrMode(finger.ocrMode)
        }
        return configBuilder.build()
    }

    /**
     * 测试流程中收到消息后继续识别下一张图片
     */
    inner class FingerHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            // Acts only on MSG_FINGER_TEST, scheduling testDetect 200 ms later on the test thread.
            if (msg.what == MSG_FINGER_TEST) {
                mTestHandler?.postDelayed({ testDetect() }, 200)
            }
        }
    }
}
