/*
 * Drives one Camera2 device for the CameraController interface. It builds a TextureView layout
 * inside a caller-supplied parent, chooses and checks preview and picture sizes, opens the camera
 * and streams frames to a CameraListener. Control runs from the constructor or setConfig into
 * setupCamera, which inflates the view and creates two ImageReaders. The SurfaceTexture listener
 * or resume then calls openCamera, and its onOpened callback starts a capture session through
 * startPreview. Preview frames are converted on the preview thread and passed to onFrameData;
 * stills are converted on the capture thread and passed to onPicture. The volatile cameraStates
 * field and a companion Semaphore shared by all instances order opening against release, and each
 * state change is reported through onCameraEvent.
 */
package com.brabevio.book.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.MeteringRectangle
import android.hardware.camera2.params.StreamConfigurationMap
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import cn.kuwo.out.R
import com.brabevio.book.eventbus.MessageEvent
import com.brabevio.book.utils.CameraUtil
import com.brabevio.book.utils.ImageUtils
import com.brabevio.book.widget.PointView
import com.brabevio.camera.CameraController
import com.brabevio.camera.CameraListener
import com.brabevio.camera.CameraParam
import com.brabevio.common.TuringCode
import com.brabevio.log.Logger2
import java.io.File
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Objects made through the no-arg constructor, including getInstance, have no context or sizes
 * until setConfig runs. The lateinit fields throw if they are read earlier, so setConfig and then
 * setupCamera must come before any other call.
 */
class Camera2View() : CameraController {
    private val TAG = Camera2View::class.java.simpleName
    private lateinit var mContext: Context

    /**
     * 是否标定
     */
    private var noCalibration = false

    /**
     * 数字变焦
     */
    private var zoom = 0

    /**
     * 摄像头ID，默认为0
     */
    private var cameraID = CameraCharacteristics.LENS_FACING_FRONT

    /**
     * 预览比例
     */
    private var mRate: String? = null

    /**
     * 预览分辨率
     */
    private lateinit var previewSize: Size

    /**
     * 是否居中显示
     */
    private var isCenter = true

    /**
     * 预览图像旋转角度
     */
    private var preRotation = -1

    /**
     * 拍照图像旋转角度
     */
    private var picRotation = 0

    /**
     * 是否镜像预览
     */
    private var isPreMirror = false

    /**
     * view分辨率
     */
    private lateinit var viewSize: Size

    /**
     * 拍照分辨率
     */
    private lateinit var picSize: Size

    /**
     * Returns previewSize as it stands after setupCamera, which may have replaced a requested size
     * that had a zero side with a fitted one; the three getters below work the same way for their
     * sizes.
     */
    override val preViewWidth: Int
        get() = previewSize.width

    override val preViewHeight: Int
        get() = previewSize.height

    override val picWidth: Int
        get() = picSize.width

    override val picHeight: Int
        get() = picSize.height

    /**
     * view的parent
     */
    private var viewParent: ViewGroup? = null
    /**
     * Receives frames, pictures, errors and state events. release sets it to null, so events after
     * teardown reach no one unless setOnFrameListener supplies a new listener.
     */
    private var frameListener: CameraListener? = null

    /**
     * Marker view from the inflated layout, placed by showRedPoint and hidden by clearRedPoint.
     */
    private var redPointView: PointView? = null
    private var mFrameLayout: FrameLayout? = null
    /**
     * Set by initView. Because the property is lateinit, any method that touches it before
     * initView has run throws.
     */
    private lateinit var mTextureView: TextureView


    /**
     * Backs mBackgroundHandler, which receives the camera device callbacks, the repeating and
     * still capture callbacks, and the picture ImageReader's images.
     */
    private var handlerThread: HandlerThread? = null
    //预览图片
    lateinit var surface: Surface
    /**
     * Backs mPreviewHandler, so converting preview frames does not hold up the capture thread.
     */
    private var preHandlerThread: HandlerThread? = null

    /**
     * Retry counter for the wait loop in release; volatile because setNum and getNum may run on
     * other threads.
     */
    @Volatile
    private var num: Int = 0

    fun setNum(num: Int) {
        this.num = num
    }

    fun getNum(): Int {
        return num
    }


    private var instanceRef: Camera2View? = null

    private var baseWidth = 640

    //16:9 比率
    private var baseRate169 = 1.77f

    //4:3 比率
    private var baseRate43 = 1.33f
    private var mbBackCamera = true//默认打开后置
    private val cameraInfo = Camera.CameraInfo()
    /**
     * Filled by openCamera; the size queries get their own CameraManager.
     */
    private var cameraManager: CameraManager? = null
    private var cameraDevice: CameraDevice? = null

    /**
     * Created by setupCamera at previewSize in YUV_420_888; its surface is a target of every
     * preview request.
     */
    private var previewImageReader: ImageReader? = null
    /**
     * Created at picSize in JPEG when noCalibration is set and in YUV_420_888 otherwise; release
     * closes it and sets it to null.
     */
    private var picImageReader: ImageReader? = null

    /**
     * Whether the current camera device supports Flash or not.
     */
    private var mFlashSupported = false

    /**
     * A [CameraCaptureSession ] for camera preview.
     */
    private var mCaptureSession: CameraCaptureSession? = null

    /**
     * [CaptureRequest.Builder] for the camera preview
     */
    private lateinit var mPreviewRequestBuilder: CaptureRequest.Builder


    /**
     * Written from camera callbacks on the capture thread and read on callers' threads, hence
     * volatile; release, setupCamera and every capture path decide what to do from it.
     */
    @Volatile
    private var cameraStates = MessageEvent.CAMERA_STATES_CLOSED


    /**
     * setupCamera accepts only a fully closed state. DISCONNECTED and ERROR keep refusing until
     * onClosed sets CLOSED.
     */
    private fun cameraCanOpen(): Boolean {
        return cameraStates == MessageEvent.CAMERA_STATES_CLOSED
    }

    /**
     * True when the state is CLOSED, DISCONNECTED or CLOSEING, or when the TextureView has no
     * surface. OPENING, OPENED and ERROR count as open while the view is available. takePicture,
     * startPreview, repeatPreview, the session callback and both image listeners return early on
     * true.
     */
    private fun cameraIsClose(): Boolean {
        return !(cameraStates != MessageEvent.CAMERA_STATES_CLOSED &&
                cameraStates != MessageEvent.CAMERA_STATES_DISCONNECTED && cameraStates != MessageEvent.CAMERA_STATES_CLOSEING &&
                mTextureView.isAvailable)
    }

    /**
     * Posted so the visibility change runs on the view's UI thread, even when this is called from
     * a camera thread.
     */
    override fun clearRedPoint() {
        redPointView?.post { redPointView?.visibility = View.GONE }
    }

    /**
     * Copies each CameraParam field, then starts both HandlerThreads and wraps their loopers
     * before setupCamera runs, because setupCamera binds the ImageReader listeners to those two
     * handlers.
     */
    constructor(context: Context, camera2Param: CameraParam) : this() {
        mContext = context
        noCalibration = camera2Param.noCalibration
        zoom = camera2Param.zoom
        cameraID = camera2Param.cameraId
        mRate = camera2Param.rate
        isCenter = camera2Param.isCenter
        preRotation = camera2Param.preRotation
        viewSize = camera2Param.viewSize
        picSize = camera2Param.picSize
        previewSize = camera2Param.previewSize
        viewParent = camera2Param.parent
        picRotation = camera2Param.rotation
        isPreMirror = camera2Param.isPreMirror
        handlerThread = HandlerThread("Capture-Thread")
        handlerThread!!.start()

        preHandlerThread = HandlerThread("Preview-Thread")
        preHandlerThread!!.start()

        mBackgroundHandler = CaptureHandler(handlerThread!!.looper)
        mPreviewHandler = Handler(preHandlerThread!!.looper)
        setupCamera()
    }

    /**
     * Takes the rotation from preRotation when it is not -1: 0, 90, 180 and 270 map to the
     * matching Surface constant, and any other value falls back to ROTATION_0. When preRotation is
     * -1, the current display rotation is used.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val rotation =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val tempRotation: Int
        tempRotation = if (preRotation != -1) {
            when (preRotation) {
                0 -> Surface.ROTATION_0
                90 -> Surface.ROTATION_90
                180 -> Surface.ROTATION_180
                270 -> Surface.ROTATION_270
                else -> Surface.ROTATION_0
            }
        } else {
            rotation
        }
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // The preview sides are swapped so the rect matches a sensor image lying across the view;
        // a 1280x720 preview gives a 720x1280 rect.
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        Logger2.logDebug(TAG, "configureTransform() rotation=$tempRotation")
        // For quarter turns the code centres the buffer rect on the view, maps the view onto it,
        // scales by view size over preview size and then rotates. A half turn only rotates, and
        // ROTATION_0 leaves the identity matrix.
        if (Surface.ROTATION_90 == tempRotation || Surface.ROTATION_270 == tempRotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            matrix.postScale(
                viewHeight.toFloat() / previewSize.height,
                viewWidth.toFloat() / previewSize.width,
                centerX,
                centerY
            )
            // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, so this rotates by 90*(1-2) = -90 or
            // 90*(3-2) = 90 degrees around the view centre.
            matrix.postRotate((90 * (tempRotation - 2)).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == tempRotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
        mTextureView.setTransform(matrix)
        // Mirroring flips the whole view horizontally through scaleX, on top of the matrix, and is
        // never reset here.
        if (isPreMirror) mTextureView.scaleX = -1f
    }

    private fun getCameraDisplayOrientation(): Int {
        val rotation =
            (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        var result: Int
        if (!mbBackCamera) {
            result = (cameraInfo.orientation + degrees) % 360
            result = (360 - result) % 360 // compensate the mirror
        } else { // back-facing
            result = (cameraInfo.orientation - degrees + 360) % 360
        }
        Logger2.logDebug(TAG, "displayOrientation: $result")
        return result
    }


    /**
     * Repeated values are skipped, so the listener hears each distinct transition once; for
     * example, a second CLOSED after onClosed sends nothing.
     */
    private fun setCameraState(state: Int) {
        if (cameraStates != state) {
            cameraStates = state
            Logger2.logDebug(TAG, "setCameraStates() called state = $cameraStates")
            frameListener?.onCameraEvent(cameraStates)
        }
    }


    /**
     * Orders sizes by pixel area, largest first: 1920x1080 (2073600) sorts before 1280x720
     * (921600).
     */
    private class SortByDescending : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            return rhs.width * rhs.height - lhs.width * lhs.height
        }
    }

    /**
     * Orders by ascending area, so in getBestPreviewSize the last kept size is the largest.
     */
    private class SortedBy : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            return lhs.width * lhs.height - rhs.width * rhs.height
        }
    }

    /**
     * Keeps sizes whose width/height is within 0.2 of the target ratio and returns the largest by
     * area. mRate "16:9" targets 1.77; any other value, including null, targets 1.33. With 4:3,
     * 1440x1080 (1.333) and 720x480 (1.5, off by 0.17) both pass, while 1920x1080 (1.778, off by
     * 0.45) does not.
     */
    private fun getFitSize(sizes: Array<Size>): Size {
        val list: MutableList<Size> = ArrayList()
        val baseRateCe = if (mRate == "16:9") {
            baseRate169
        } else {
            baseRate43
        }

        for (i in sizes.indices) {
            val rate = sizes[i].width.toFloat() / sizes[i].height
            if (abs(rate - baseRateCe) < 0.2) {
                list.add(sizes[i])
            }
        }
        val fitSize: Size
        if (list.size > 0) {
            if (list.size > 1) {
                Collections.sort(list, SortByDescending())
            }
            for (i in list.indices) {
                Logger2.logError(TAG, "after sorted  list[$i]  width=${list[i].width}   height=${list[i].height}")
            }
            fitSize = list[0]
        } else {
            // With no match it returns the first size in the camera's own order; an empty array
            // throws here.
            Logger2.logError(TAG, "没有找个合适的分辨率！！")
            fitSize = sizes[0]
        }
        return fitSize
    }

    /**
     * Needs an exact width and height match, so 720x1280 does not match a listed 1280x720.
     */
    private fun isSupportSize(list: List<Size>, width: Int, height: Int): Boolean {

        for (i in list.indices) {
            if (list[i].width == width && list[i].height == height) {
                return true
            }
        }

        return false
    }


    /**
     * Inflates and attaches the preview layout before the query, so each call adds another layout
     * to the parent. setupCamera relies on this call to create mTextureView.
     */
    fun getSupportSize(index: Int): Array<Size>? {
        initView()
        return getSupportSize(index, ImageFormat.YUV_420_888)
    }


    /**
     * Inflates preview_texture and sizes it to viewSize when both sides are positive, or to
     * MATCH_PARENT otherwise. It then adds the layout to viewParent and looks up the marker and
     * the TextureView; a layout without camera_texture makes the last lookup throw.
     */
    fun initView() {
        mFrameLayout = LayoutInflater.from(mContext).inflate(R.layout.preview_texture, null) as FrameLayout
        val layoutParams: FrameLayout.LayoutParams
        if (viewSize.width > 0 && viewSize.height > 0) {
            layoutParams = FrameLayout.LayoutParams(viewSize.width, viewSize.height)
        } else {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (isCenter) {
            layoutParams.gravity = Gravity.CENTER
        } else {
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams.gravity = Gravity.CENTER
        }
        layoutParams.gravity = Gravity.CENTER
        viewParent?.addView(mFrameLayout)
        mFrameLayout?.layoutParams = layoutParams
        redPointView = mFrameLayout?.findViewById(R.id.red_point)
        mTextureView = mFrameLayout?.findViewById<TextureView>(R.id.camera_texture)!!
    }


    /**
     * Stops the repeating preview request but keeps the session and the device open; onResume or
     * resume later builds a fresh session through startPreview.
     */
    override fun onPause() {
        mCaptureSession?.stopRepeating()
    }

    /**
     * If the TextureView already has a surface, it reuses an open device by rebuilding the
     * session, or opens the camera if no device exists. Otherwise it installs the texture
     * listener, so openCamera runs once the surface appears.
     */
    override fun onResume() {
        if (mTextureView.isAvailable) {
            if (cameraDevice != null) {
                startPreview()
            } else {
                openCamera()
            }
        } else {
            mTextureView.surfaceTextureListener = mSurfaceTextureListener
        }
    }

    /**
     * Without the CAMERA permission it reports error 200200 and returns before taking the lock.
     * Otherwise it treats any cameraID other than 1 as back-facing, applies the view transform,
     * waits up to 2.5 s for the shared lock, marks OPENING and asks CameraManager to open the ID
     * as a string, with callbacks on the capture thread. A lock timeout or an interrupt surfaces
     * as RuntimeException; a CameraAccessException returns the lock and resets the state to
     * CLOSED.
     */
    @SuppressLint("MissingPermission")
    fun openCamera() {
        cameraManager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Permission has not been granted and must be requested.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Logger2.logError(TAG, "CAMERA permission denied")
            frameListener?.onError(200200, TuringCode.getMsg(200200))
            return
        }
        mbBackCamera = cameraID != 1
        configureTransform(viewSize.width, viewSize.height)
        try {
            // mCameraOpenCloseLock is shared by every instance through the companion. It is
            // released in onOpened, onDisconnected or onError, or here when the open request fails.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }
            setCameraState(MessageEvent.CAMERA_STATES_OPENING)
            // ID 2, and ID 1 on the CameraUtil.BRAND_NIUMAN brand, get a CameraUtil hardware call
            // before the device is opened; release makes the matching close calls.
            if (cameraID == 2) {
                CameraUtil.openElevatingCamera()
            }
            if (cameraID == 1 && android.os.Build.BRAND == CameraUtil.BRAND_NIUMAN) {
                CameraUtil.turnFrontCamera()
            }
            cameraManager!!.openCamera(cameraID.toString(), stateCallback, mBackgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
            mCameraOpenCloseLock.release()
            setCameraState(MessageEvent.CAMERA_STATES_CLOSED)
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera opening.", e)
        }
    }


    /**
     * Same as onPause.
     */
    override fun pause() {
        mCaptureSession?.stopRepeating()
    }

    /**
     * Synchronized with setupCamera on this instance. If an open is in flight it polls every 100
     * ms. num counts up from 0 and the loop exits once it passes 20, so the wait lasts at most 21
     * sleeps, about 2.1 s, unless the state reaches OPENED first.
     */
    @Synchronized
    override fun release() {
        Logger2.logError(TAG, "release")
        num = 0
        if (cameraStates == MessageEvent.CAMERA_STATES_OPENING) {
            do {
                Logger2.logError(TAG, "Camera state is opening! wait a moment~")
                // 说明底层仍处于打开状态，此时需等待打开成功后才能close
                Thread.sleep(100)
                if (cameraStates == MessageEvent.CAMERA_STATES_OPENED) {
                    break
                }
                num++
            } while (num <= 20)
        }

        // Tears down only an OPENED camera. Any other state, including one still opening after the
        // wait, returns with nothing closed and the listener kept.
        if (cameraStates != MessageEvent.CAMERA_STATES_OPENED) {
            return
        }
        setCameraState(MessageEvent.CAMERA_STATES_CLOSEING)
        try {
            try {
                if (cameraID == 2) {
                    CameraUtil.closeElevatingCamera()
                }
                if (cameraID == 1 && android.os.Build.BRAND == CameraUtil.BRAND_NIUMAN) {
                    CameraUtil.closeFrontCamera()
                }

                // Blocks while an open is pending on any instance, because the companion semaphore
                // has one permit; the finally below gives the permit back even if a close step
                // throws.
                mCameraOpenCloseLock.acquire()

                // Teardown order is the session first, then the device, then the ImageReaders
                // whose surfaces the session used, then the threads that ran their callbacks, and
                // finally the listener and the inflated views.
                mCaptureSession?.close()
                mCaptureSession = null
                cameraDevice?.close()
                cameraDevice = null
                picImageReader?.close()
                picImageReader = null
                previewImageReader?.close()
                previewImageReader = null
                stopBackgroundThread()
                frameListener = null
                viewParent?.removeAllViews()
                viewParent = null
                mFrameLayout?.removeAllViews()
                mFrameLayout = null
                Logger2.logDebug(TAG, "closeCamera: success")
            } catch (e: Exception) {
                e.printStackTrace()
                // Only this exact exception message forces CLOSED. Other failures leave the state
                // at CLOSEING, and in that state cameraCanOpen returns false.
                if (e.message != null && e.message!!.contains("Session has been closed; further changes are illegal.")) {
                    setCameraState(MessageEvent.CAMERA_STATES_CLOSED)
                }
                Logger2.logDebug(TAG, "Interrupted while trying to lock camera closing.")
            }
        } finally {
            mCameraOpenCloseLock.release()
        }
    }

    /**
     * Same flow as onResume.
     */
    override fun resume() {
        if (mTextureView.isAvailable) {
            if (cameraDevice != null) {
                startPreview()
            } else {
                openCamera()
            }
        } else {
            mTextureView.surfaceTextureListener = mSurfaceTextureListener
        }
    }


    /**
     * Overwrites every camera parameter and replaces both HandlerThreads with new ones; the old
     * threads are asked to quit but are not joined. It neither inflates views nor creates
     * ImageReaders, so setupCamera must follow.
     */
    fun setConfig(context: Context, camera2Param: CameraParam) {
        mContext = context

        Logger2.logDebug(TAG, "Camera2Param:$camera2Param")
        zoom = camera2Param.zoom
        cameraID = camera2Param.cameraId
        mRate = camera2Param.rate
        isCenter = camera2Param.isCenter
        preRotation = camera2Param.preRotation
        viewSize = camera2Param.viewSize
        picSize = camera2Param.picSize
        previewSize = camera2Param.previewSize
        viewParent = camera2Param.parent
        picRotation = camera2Param.rotation
        isPreMirror = camera2Param.isPreMirror
        noCalibration = camera2Param.noCalibration

        handlerThread?.quitSafely()
        preHandlerThread?.quitSafely()
        handlerThread = HandlerThread("Capture-Thread")
        handlerThread!!.start()

        preHandlerThread = HandlerThread("Preview-Thread")
        preHandlerThread!!.start()

        mBackgroundHandler = CaptureHandler(handlerThread!!.looper)
        mPreviewHandler = Handler(preHandlerThread!!.looper)
    }


    override fun setOnFrameListener(listener: CameraListener?) {
        frameListener = listener
    }


    /**
     * Refuses with error 200038 unless the state is CLOSED. A requested size with both sides
     * positive must appear exactly in the camera's list, or setup stops with 200038; a side of
     * zero or less asks getFitSize for a size instead. A null list, meaning there is no
     * configuration map, skips both the check and the fit and leaves the requested size as it is.
     */
    @Synchronized
    override fun setupCamera() {
        if (!cameraCanOpen()) {
            Logger2.logError(TAG, "camera is not closed! cameraStates is $cameraStates")
            frameListener?.onError(200038, TuringCode.getMsg(200038))
            return
        }
        // This overload calls initView, so the layout and mTextureView exist from here on.
        val supportPreviewSizes = getSupportSize(cameraID)
        if (supportPreviewSizes != null) {
            for (size in supportPreviewSizes) {
                Logger2.logError(
                    TAG,
                    "supportPreviewSize(YUV_420_888) :Size.width:" + size.width + " Size.height:" + size.height
                )
            }
            if (previewSize.width > 0) {
                if (previewSize.height > 0) {
                    if (!isSupportSize(supportPreviewSizes.toList(), previewSize.width, previewSize.height)) {
                        val errorMessage = "不支持此预览分辨率 " + previewSize.width + "*" + previewSize.height + "，请重新设置"
                        Logger2.logError(TAG, errorMessage)
                        frameListener?.onError(200038, errorMessage)
                        return
                    }
                } else {
                    Logger2.logError(TAG, "自适应预览分辨率")
                    previewSize = getFitSize(supportPreviewSizes)
                }
            } else {
                Logger2.logError(TAG, "自适应预览分辨率")
                previewSize = getFitSize(supportPreviewSizes)
            }
        }

        // Picture sizes come from the JPEG list when noCalibration is set, and from YUV_420_888
        // otherwise, matching the format picImageReader is created with below.
        val supportPicSizes = getSupportSize(cameraID, if (!noCalibration) ImageFormat.YUV_420_888 else ImageFormat.JPEG)
        if (supportPicSizes != null) {
            for (size in supportPicSizes) {
                Logger2.logError(
                    TAG,
                    "supportPicSize(" + (if (noCalibration) "JPEG" else "YUV_420_888") + "):Size.width:" + size.width + " Size.height:" + size.height
                )
            }
            if (picSize.width > 0) {
                if (picSize.height > 0) {
                    if (!isSupportSize(supportPicSizes.toList(), picSize.width, picSize.height)) {
                        val errorMessage = "不支持此拍照分辨率 " + picSize.width + "*" + picSize.height + "，请重新设置"
                        Logger2.logError(TAG, errorMessage)
                        frameListener?.onError(200038, errorMessage)
                        return
                    }
                } else {
                    Logger2.logError(TAG, "自适应拍照分辨率")
                    picSize = getFitSize(supportPicSizes)
                }
            } else {
                Logger2.logError(TAG, "自适应拍照分辨率")
                picSize = getFitSize(supportPicSizes)
            }
        }
        // Compares integer quotients, so only the whole parts must agree: 1920/1080 and 640/480
        // both give 1 and pass, while 1920/1080 against 480/640 (1 against 0) stops setup.
        val previewRate = previewSize.width / previewSize.height
        val picRate = picSize.width / picSize.height
        if (previewRate != picRate) {
            val errorMessage = "预览分辨率和拍照分辨率比例不同 " + picSize.width + "*" + picSize.height + "，请重新设置"
            Logger2.logError(TAG, errorMessage)
            frameListener?.onError(200038, errorMessage)
            return
        }
        Logger2.logDebug(TAG, "预览分辨率：width:" + previewSize.width + " height:" + previewSize.height + " ")
        // Each reader holds two images, so every listener must close its Image before a third one
        // can be acquired.
        previewImageReader = ImageReader.newInstance(
            previewSize.width,
            previewSize.height,
            ImageFormat.YUV_420_888,
            2
        )
        // Preview frames are delivered on the preview thread and pictures on the capture thread.
        previewImageReader?.setOnImageAvailableListener(onPreviewImageAvailableListener, mPreviewHandler)
        Logger2.logDebug(TAG, "拍照分辨率：width:" + picSize.width + " height:" + picSize.height + " ")
        picImageReader =
            ImageReader.newInstance(picSize.width, picSize.height, if (!noCalibration) ImageFormat.YUV_420_888 else ImageFormat.JPEG, 2)
        picImageReader?.setOnImageAvailableListener(onPicImageAvailableListener, mBackgroundHandler)
        // The camera opens only after this listener sees the texture become available and calls
        // openCamera.
        mTextureView.surfaceTextureListener = mSurfaceTextureListener
    }


    /**
     * Null coordinates throw a NullPointerException through the !! operators before anything is
     * drawn.
     */
    override fun showRedPoint(
        x: Float?, y: Float?, pointWidth: Int, color: String, isBack: Boolean, isVer: Boolean, isPic: Boolean
    ) {
        showRedPoint(x!!, y!!, pointWidth, color, isBack, isVer, isPic)
    }

    /**
     * Maps a point given in picture (isPic) or preview pixel coordinates onto the TextureView and
     * places the marker there. Each axis is scaled by view size over image size, with the image
     * sides swapped when picRotation is 90 or 270. The point is measured from the far edge (image
     * side minus coordinate) and shifted back by half the marker width. isBack then mirrors the
     * left margin against the view width, and isVer mirrors the top margin against the view
     * height.
     */
    fun showRedPoint(
        x: Float, y: Float, pointWidth: Int, color: String, isBack: Boolean, isVer: Boolean, isPic: Boolean
    ) {
        val layoutParams = FrameLayout.LayoutParams(pointWidth, pointWidth)
        val rotation = picRotation
        Logger2.logError(TAG, "x:$x y:$y pointWidth:$pointWidth rotation:$rotation")
        val scaleHeight = mTextureView.height.toDouble()
        val scaleWidth = mTextureView.width.toDouble()
        Logger2.logError(TAG, "mTextureView.width:$scaleWidth mTextureView.height:$scaleHeight")
        val previewWidth = if (isPic) {
            picSize.width
        } else {
            previewSize.width
        }
        val previewHeight = if (isPic) {
            picSize.height
        } else {
            previewSize.height
        }
        if (isPic) {
            Logger2.logError(TAG, "picSize.width:" + picSize.width + ",picSize.height:" + picSize.height)
        } else {
            Logger2.logError(TAG, "previewSize.width:" + previewSize.width + ",previewSize.height:" + previewSize.height)
        }
        // For a 640x360 view, a 1280x720 preview, rotation 0 and the point (1000, 200) with
        // pointWidth 20, both ratios are 0.5. That gives left = (1280-1000)*0.5-10 = 130 and top =
        // (720-200)*0.5-10 = 250; with isBack set, left becomes 640-130 = 510.
        var ratioHeight = scaleHeight / previewHeight
        var ratioWidth = scaleWidth / previewWidth
        if (rotation == 90 || rotation == 270) {
            ratioHeight = scaleHeight / previewWidth
            ratioWidth = scaleWidth / previewHeight
        }
        Logger2.logError(TAG, "ratioHeight:$ratioHeight ratioWidth:$ratioWidth")
        // Margins and colour are applied on the UI thread. Color.parseColor throws for a colour
        // string it cannot parse, and that happens inside this posted block.
        redPointView?.post {
            var topMagin = 0.0
            var leftMagin = 0.0
            if (rotation == 90 || rotation == 270) {
                // pointWidth / 2 is integer division, so an odd width such as 21 shifts the marker
                // by 10.
                topMagin = (previewWidth - y) * ratioHeight - pointWidth / 2
                leftMagin = (previewHeight - x) * ratioWidth - pointWidth / 2
                layoutParams.leftMargin = leftMagin.roundToInt()
                layoutParams.topMargin = topMagin.roundToInt()
                if (isBack) {
                    layoutParams.leftMargin = scaleWidth.roundToInt() - leftMagin.roundToInt()
                }
                if (isVer) {
                    layoutParams.topMargin = scaleHeight.roundToInt() - topMagin.roundToInt()
                }
            } else {
                topMagin = (previewHeight - y) * ratioHeight - pointWidth / 2
                leftMagin = (previewWidth - x) * ratioWidth - pointWidth / 2
                layoutParams.leftMargin = leftMagin.roundToInt()
                layoutParams.topMargin = topMagin.roundToInt()
                if (isBack) {
                    layoutParams.leftMargin = scaleWidth.roundToInt() - leftMagin.roundToInt()
                }
                if (isVer) {
                    layoutParams.topMargin = scaleHeight.roundToInt() - topMagin.roundToInt()
                }
            }
            Logger2.logError(TAG, "topMargin:$topMagin leftMargin:$leftMagin")
            redPointView?.layoutParams = layoutParams
            redPointView?.setPointColor(Color.parseColor(color))
            redPointView?.visibility = View.VISIBLE
        }
    }

    /**
     * Stamps picTimeStart for the latency log, then sends one still-capture request aimed only at
     * picImageReader; the image arrives in onPicImageAvailableListener on the capture thread. It
     * does nothing when cameraIsClose is true or no device exists, and any exception, including
     * one from a null picImageReader, is only logged.
     */
    override fun takePicture() {
        try {
            picTimeStart = System.currentTimeMillis()
            if (cameraIsClose()) {
                return
            }
            val captureBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            if (captureBuilder != null) {
                captureBuilder.addTarget(picImageReader!!.surface)
                mCaptureSession?.capture(captureBuilder.build(), mCaptureCallback, mBackgroundHandler)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger2.logError(TAG, "takePicture failed!")
        }
    }


    /**
     * Builds a new capture session on every run. It sizes the texture buffer to previewSize, wraps
     * the texture in a fresh Surface after releasing the previous one, and asks the device for a
     * session over three outputs.
     */
    fun startPreview() {
        if (mTextureView.surfaceTexture == null || cameraIsClose()) {
            return
        }
        Logger2.logError(TAG, ("mTextureView.isAvailable()" + mTextureView.isAvailable))
        val pSurfaceTexture: SurfaceTexture = mTextureView.surfaceTexture!!
        pSurfaceTexture.setDefaultBufferSize(
            previewSize.width,
            previewSize.height
        )
        // This local shadows the property: it holds the preview ImageReader's surface, while
        // this.surface holds the texture's surface.
        val surface: Surface = previewImageReader!!.surface
        if (this::surface.isInitialized) this.surface.release()
        this.surface = Surface(pSurfaceTexture)

        try {
            mPreviewRequestBuilder = this.cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)!!
            mPreviewRequestBuilder.addTarget(this.surface)
            mPreviewRequestBuilder.addTarget(surface)
            // Reads the default AE regions only to log whether any are present; nothing is changed
            // based on them.
            val afRegions: Array<MeteringRectangle>? = mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AE_REGIONS)
            if (afRegions != null && afRegions.isNotEmpty()) {
                Logger2.logDebug(TAG, "PreviewRequestBuilder: AF_REGIONS")
            }
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON)
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
            // The state is checked again here, so a device closed in the meantime ends the call
            // without creating a session.
            if (cameraDevice == null) return
            if (mTextureView.surfaceTexture == null || cameraIsClose()) {
                return
            }
            // takePicture's capture can target the picture reader's surface only because that
            // surface is part of this session. The null handler makes the session callbacks run on
            // the Looper of the thread that called startPreview.
            cameraDevice?.createCaptureSession(
                Arrays.asList(this.surface, surface, picImageReader?.surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        frameListener?.onError(200037, TuringCode.getMsg(200037))
                    }

                    // Ignores a session that finishes configuring after the device was closed or
                    // lost. Otherwise it keeps the session, switches to continuous-picture
                    // autofocus and starts the repeating preview.
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        if (cameraDevice == null || cameraIsClose()) {
                            return
                        }
                        // When the session is ready, we start displaying the preview.
                        mCaptureSession = cameraCaptureSession
                        Logger2.logDebug(TAG, "createCameraPreviewSession() called onConfigured ")
                        try {
                            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                            repeatPreview()
                        } catch (e: CameraAccessException) {
                            Logger2.logInfo(TAG, "createCameraPreviewSession() cameraAccessException")
                            e.printStackTrace()
                        }
                    }
                }, null
            )
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Tags the request with TAG and repeats it on the capture thread, feeding both the texture and
     * the preview reader. A closed camera returns quietly; any failure is logged and reported as
     * 200038.
     */
    private fun repeatPreview() {
        Logger2.logDebug(TAG, "repeatPreview: success")
        mPreviewRequestBuilder.setTag(TAG)
        val request: CaptureRequest = mPreviewRequestBuilder.build()
        try {
            if (cameraIsClose()) {
                return
            }
            mCaptureSession?.setRepeatingRequest(request, mPreviewCaptureCallback, mBackgroundHandler)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger2.logError(TAG, "setRepeatingRequest failed!")
            frameListener?.onError(200038, "setRepeatingRequest failed!")
        }
    }

    private val mPreviewCaptureCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {

    }

    private val mCaptureCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {

    }



    /**
     * Null after stopBackgroundThread; the constructor or setConfig sets it again.
     */
    private var mBackgroundHandler: Handler? = null

    /**
     * Runs the preview ImageReader listener; it is cleared and recreated together with
     * mBackgroundHandler.
     */
    private var mPreviewHandler: Handler? = null


    inner class CaptureHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }


    private var file: File? = null
    /**
     * Set by takePicture and subtracted in the picture listener to log capture latency in
     * milliseconds.
     */
    private var picTimeStart: Long = 0

    /**
     * Receives the captured pictures and passes them to the frame listener.
     */
    private val onPicImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        if (cameraIsClose()) {
            return@OnImageAvailableListener
        }
        // The early return above happens before an image is acquired; from here on, each path
        // closes the image so the two-image reader can keep delivering.
        val image = reader.acquireNextImage()
        val width = image.width
        val height = image.height
        // isPrintPic limits the size log to the first picture.
        if (isPrintPic) {
            Logger2.logDebug(TAG, "onPicImageAvailableListener")
            Logger2.logError(TAG, "picture width:$width ,height:$height")
            isPrintPic = false
        }
        val startTime = System.currentTimeMillis()
        Logger2.logDebug(TAG, "拍照耗时 " + (startTime - picTimeStart))
        // JPEG stills keep the whole compressed file in plane 0, so its remaining bytes are copied
        // out as they are. YUV stills go through ImageUtils.getDataFromImage with mode 1, and a
        // null result drops the picture.
        if (noCalibration) {
            val buffer: ByteBuffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            frameListener?.onPicture(bytes, bytes.size, ImageFormat.JPEG)
        } else {
            val bytes = ImageUtils.getDataFromImage(image, 1) ?: run {
                image.close()
                return@OnImageAvailableListener
            }
            Logger2.logDebug(TAG, "拍照转换(NV21 or i420)耗时 " + (System.currentTimeMillis() - startTime))
            frameListener?.onPicture(bytes, bytes.size, ImageFormat.YUV_420_888)
        }

        image.close()

    }


    private var isPrint: Boolean = true

    /**
     * Receives the preview frames and passes them to the frame listener.
     */
    private val onPreviewImageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        if (cameraIsClose()) {
            return@OnImageAvailableListener
        }
        val image = reader.acquireNextImage()
        val width = image.width
        val height = image.height
        // isPrint limits the size log to the first preview frame.
        if (isPrint) {
            Logger2.logDebug(TAG, "onPreviewImageAvailableListener")
            Logger2.logError(TAG, "preview width:$width ,height:$height")
            isPrint = false
        }
        // When noCalibration is set, frames use mode 2 and are reported as NV21; otherwise they
        // use mode 1 and are reported as YUV_420_888. A null conversion drops the frame.
        val data = ImageUtils.getDataFromImage(image, if (noCalibration) 2 else 1)
            ?: run {
                image.close()
                return@OnImageAvailableListener
            }
        frameListener?.onFrameData(data, data.size, if (noCalibration) ImageFormat.NV21 else ImageFormat.YUV_420_888)
        image.close()
    }


    /**
     * Looks up the stream configuration for the camera index used as a string ID. A camera with no
     * map is logged and gives null, which setupCamera treats as having no list.
     */
    private fun getSupportSize(index: Int, imageFormat: Int): Array<Size>? {
        val cameraManager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(index.toString())
        val streamConfigurationMap: StreamConfigurationMap? =
            cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        if (streamConfigurationMap == null) {
            Logger2.logError(TAG, "map is null")
        }
        return streamConfigurationMap?.getOutputSizes(imageFormat)
    }


    /**
     * These callbacks run on mBackgroundHandler, the handler passed to openCamera.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {

        // Releases the open lock before publishing the device and the state, then starts the
        // preview session right away on the capture thread.
        override fun onOpened(cameraDevice: CameraDevice) {
            Logger2.logError(TAG, "stateCallback onOpened")
            mCameraOpenCloseLock.release()
            this@Camera2View.cameraDevice = cameraDevice
            setCameraState(MessageEvent.CAMERA_STATES_OPENED)
            startPreview()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            Logger2.logError(TAG, "stateCallback onDisconnected")
            // Releases the lock only while the state is still OPENING, that is, before onOpened
            // ran; releasing after onOpened would add a second permit to the shared semaphore.
            if (cameraStates == MessageEvent.CAMERA_STATES_OPENING) mCameraOpenCloseLock.release()
            cameraDevice.close()
            setCameraState(MessageEvent.CAMERA_STATES_DISCONNECTED)
            this@Camera2View.cameraDevice = null
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            Logger2.logError(TAG, "stateCallback onError:$error")
            // Uses the same guard as onDisconnected. The device is closed after the error is
            // reported, and onClosed then moves the state to CLOSED.
            if (cameraStates == MessageEvent.CAMERA_STATES_OPENING) mCameraOpenCloseLock.release()
            setCameraState(MessageEvent.CAMERA_STATES_ERROR)
            frameListener?.onError(200038, "摄像头打开失败，Code：$error")
            cameraDevice.close()
        }

        override fun onClosed(camera: CameraDevice) {
            super.onClosed(camera)
            Logger2.logError(TAG, "stateCallback onClosed")
            // Moving the state to CLOSED here lets setupCamera and openCamera run again.
            setCameraState(MessageEvent.CAMERA_STATES_CLOSED)
        }

    }

    private val mSurfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // Opening waits for the texture because startPreview needs its SurfaceTexture.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            Logger2.logDebug(TAG, "onSurfaceTextureAvailable: success")
            openCamera()
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            // Recomputes the matrix for the new view size.
            configureTransform(width, height)
        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * Stops the background threads and their [Handler]s.
     */
    private fun stopBackgroundThread() {
        // quitSafely lets messages already queued finish, and join waits for them, so no callback
        // runs on these threads after this returns. An interrupt skips clearing that thread's
        // fields.
        handlerThread?.quitSafely()
        try {
            handlerThread?.join()
            handlerThread = null
            mBackgroundHandler?.removeCallbacksAndMessages(null)
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            Logger2.logDebugWithThrowable(TAG, "", e.fillInStackTrace())
        }

        preHandlerThread?.quitSafely()
        try {
            preHandlerThread?.join()
            preHandlerThread = null
            mPreviewHandler?.removeCallbacksAndMessages(null)
            mPreviewHandler = null
        } catch (e: InterruptedException) {
            Log.d(TAG, "", e.fillInStackTrace())
        }
    }

    private var isPrintPic: Boolean = true

    /**
     * mCameraOpenCloseLock has one permit for the whole process, so only one open or close is in
     * flight across every Camera2View.
     */
    companion object {

        /**
         * A [Semaphore] guarding the opening and closing of the camera device.
         */
        private val mCameraOpenCloseLock = Semaphore(1)

        /**
         * Static form of the YUV_420_888 size query; it needs only a context and does not inflate
         * a view.
         */
        @Throws(CameraAccessException::class)
        fun getSupportSize(ctx: Context, position: Int): Array<Size>? {
            val cameraManager = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(position.toString())
            val streamConfigurationMap: StreamConfigurationMap? =
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (streamConfigurationMap == null) {
                Logger2.logError("Camera2View", "map is null")
            }
            return streamConfigurationMap?.getOutputSizes(ImageFormat.YUV_420_888)
        }

        /**
         * For camera positions 0, 1 and 2 it sorts the YUV sizes by ascending area, keeps those
         * within 0.01 of 1.333 or 1.777 and returns the last one kept, which is the largest; other
         * positions give null. 1920x1080 (1.7778) and 1440x1080 (1.3333) pass, while 720x480 (1.5)
         * does not.
         */
        @Throws(CameraAccessException::class)
        fun getBestPreviewSize(ctx: Context, orientation: Int): Size? {
            val sizes = getSupportSize(ctx, orientation)
            var bestSupportSize: Size? = null
            if (orientation == 0 || orientation == 1 || orientation == 2) {
                val size = sizes!!.sortedWith(SortedBy())
                val length = size.size
                val fitSizes = mutableListOf<Size>()
                for (i in 0 until length) {
                    val s = size[i]
                    if (abs(s.width.toFloat() / s.height - 1.333f) < 0.01f ||
                        abs(s.width.toFloat() / s.height - 1.777f) < 0.01f
                    ) {
                        fitSizes.add(s)
                    }
                }
                bestSupportSize = fitSizes[fitSizes.size - 1]
                Logger2.logError("Camera2View", "bestSupportSize,width:" + bestSupportSize.width + " height:" + bestSupportSize.height)
            }
            return bestSupportSize
        }


        /**
         * Created on the first getInstance call through the no-arg constructor, under a lock, so
         * all callers share one unconfigured object until setConfig runs.
         */
        private val singleton: Camera2View by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Camera2View() }

        fun getInstance(): Camera2View {
            return singleton
        }
    }


}
