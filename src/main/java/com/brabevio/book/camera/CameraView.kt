/*
 * Shows a legacy android.hardware.Camera preview in a TextureView that it inflates into a host
 * ViewGroup, and passes NV21 preview frames and JPEG captures to a CameraListener. setupCamera
 * builds the layout and registers the texture listener. When the surface is ready, initCamera
 * opens the camera and setCameraIPUDirect sets orientation, sizes, zoom, format, frame rate and
 * focus, then starts preview with a single reused callback buffer. Frames reach the listener only
 * after autofocus succeeds or a 20-frame countdown runs out, and closeCamera tears everything down
 * on pause, release or surface loss. A marker view can be placed over the preview by mapping frame
 * coordinates to view pixels.
 */
package com.brabevio.book.camera

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import cn.kuwo.out.R
import com.brabevio.book.widget.PointView
import com.brabevio.camera.CameraController
import com.brabevio.camera.CameraListener
import com.brabevio.camera.CameraSizeItem
import com.brabevio.common.TuringCode
import com.brabevio.log.Logger2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Built through the secondary constructors, which store the view size, parent, camera id, aspect
 * label and requested capture settings; a width or height of zero means the size is chosen
 * automatically during configuration.
 */
class CameraView(context: Context, parent: ViewGroup, cameraId: Int?) : CameraController, Camera.PreviewCallback,
                   TextureView.SurfaceTextureListener {
    private val TAG = CameraView::class.java.simpleName
    
    /**
     * Non-null from a successful Camera.open in initCamera until closeCamera; onResume uses null
     * here to decide whether to reopen.
     */
    var mCameraDevice: Camera? = null
    private var mParameters: Camera.Parameters? = null
    
    private var mTextureView: TextureView? = null
    
    /**
     * When left at zero, configPreviewSize overwrites these with the size it picked, so the
     * getters, the callback buffer size and showRedPoint all see the size actually in use.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    private var pictureWidth = 0
    private var pictureHeight = 0
    private var zoom = 0
    /**
     * -1 means use the orientation computed from the display and camera info; any other value goes
     * straight to setDisplayOrientation and into showRedPoint's mapping.
     */
    private var preRotation = -1
    /**
     * Mirrors only the on-screen TextureView through scaleX = -1; the bytes handed to the listener
     * are not flipped.
     */
    private var isPreviewMirror = false
    
    private var frameListener: CameraListener? = null
    private var mFrameLayout: FrameLayout? = null
    private var viewWidth = 0
    private var viewHeight = 0
    
    //private constructor.
    private constructor(
        context: Context,
        viewWidth: Int,
        viewHeight: Int,
        parent: ViewGroup,
        cameraID: Int,
        rate: String,
        isCenter: Boolean
    ) : this(context, parent, cameraID) {
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
        this.viewParent = parent
        this.cameraID = cameraID
        mContext = context
        this.mRate = rate
        this.isCenter = isCenter // 是否是居中显示相机预览
    }
    
    /**
     * Chains to the private constructor, which sets layout fields, and then stores the capture
     * settings that setCameraIPUDirect reads once the surface is available.
     */
    constructor(
        context: Context,
        viewWidth: Int,
        viewHeight: Int,
        parent: ViewGroup,
        cameraID: Int,
        rate: String,
        previewWidth: Int,
        previewHeight: Int,
        pictureWidth: Int,
        pictureHeight: Int,
        zoom: Int,
        isCenter: Boolean,
        preRotation: Int,
        isPreviewMirror: Boolean
    ) : this(context, viewWidth, viewHeight, parent, cameraID, rate, isCenter) {
        this.previewWidth = previewWidth
        this.previewHeight = previewHeight
        this.pictureWidth = pictureWidth
        this.pictureHeight = pictureHeight
        this.zoom = zoom
        this.preRotation = preRotation
        this.isPreviewMirror = isPreviewMirror
    }
    
    override val preViewWidth: Int
        get() = previewWidth
    
    override val preViewHeight: Int
        get() = previewHeight
    
    override val picWidth: Int
        get() = pictureWidth
    
    override val picHeight: Int
        get() = pictureHeight
    
    /**
     * Set only in the private constructor; create and getCameraDisplayOrientation read it, so the
     * object must be built through a secondary constructor before either runs.
     */
    private lateinit var mContext: Context
    /**
     * setCameraIPUDirect forces this to 0 on devices with fewer than two cameras; the value 1 is
     * treated as the front camera.
     */
    private var cameraID = 0
    
    private var viewParent: ViewGroup? = null
    
    fun getSupportSize(supportPreview: Int): Array<Size>? {
        return null
    }
    
    /**
     * Only the exact string "16:9" selects the 1.77 target in getFitSize; any other value, null
     * included, selects 1.33.
     */
    private var mRate: String? = null
    
    private var isCenter = true
    
    private var baseWidth = 640
    /**
     * Target width/height ratios for getFitSize, which accepts sizes whose ratio is within 0.2 of
     * the chosen one.
     */
    private var baseRate169 = 1.77f
    private var baseRate43 = 1.33f
    /**
     * Derived as cameraID != 1 during setup and used only to choose the focus-mode branch.
     */
    private var mbBackCamera = true

    fun initView() {}
    
    private val cameraInfo = Camera.CameraInfo()
    /**
     * Stays false only while a close is running, so a nested or repeated closeCamera call does
     * nothing; the innermost finally always sets it back to true.
     */
    private var closeCameraOver = true
    /**
     * 关闭释放相机设备
     */
    private fun closeCamera() {
        if (mCameraDevice != null && closeCameraOver) {
            try {
                // The listener is cleared before teardown, so nothing reaches it during the close;
                // a caller must call setOnFrameListener again after a close to receive frames or
                // errors from a reopened camera.
                frameListener = null
                closeCameraOver = false
                mCameraDevice!!.stopPreview()
                mCameraDevice!!.setPreviewDisplay(null)
                /**
                 *  此处的原因是关闭相机预览回调，在onPreviewFrame(byte[] arg0, Camera camera)会出现空指针，
                 *  有可能关闭预览之前进的回调，处理完数据再次走 mCameraDevice.addCallbackBuffer(arg0);此时，mCamera为null，
                 */
                mCameraDevice!!.setPreviewCallback(null)
                mCameraDevice!!.setErrorCallback(null)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // Release has its own try so that a failure in it cannot stop the flag reset
                    // and nulling below.
                    mCameraDevice!!.release()
                    mCameraDevice = null
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    closeCameraOver = true
                    mCameraDevice = null
                    Logger2.logDebug(TAG, "closeCamera end=")
                }
            }
        }
    }
    
    /**
     * 摄像头对焦
     */
    private fun configFocusModes() {
        // On the back camera each later check overrides the earlier ones, so the preference is
        // continuous-picture, then continuous-video, then auto, then the first listed mode; for
        // example, a list holding auto and continuous-video ends on continuous-video.
        if (mbBackCamera) {
            val temp = mParameters!!.supportedFocusModes
            for (value in temp) {
                Logger2.logError(TAG, "Back supportedFocusModes:  $value")
            }
            var focusMode = temp[0] // 必须设置一个默认对焦模式
            if (temp.contains("auto")) {
                focusMode = "auto" //自动对焦 单个点自动对焦
            }
            if (temp.contains("continuous-video")) {
                focusMode = "continuous-video"
            }
            if (temp.contains("continuous-picture")) {
                focusMode = "continuous-picture"
            }
            mParameters!!.focusMode = focusMode
        } else {
            val temp = mParameters!!.supportedFocusModes
            for (value in temp) {
                Logger2.logError(TAG, "Front supportedFocusModes:  $value")
            }
            var focusMode = temp[0] // 必须设置一个默认对焦模式
            if (temp.contains("fixed")) {
                focusMode = "fixed"
            }
            mParameters!!.focusMode = focusMode
        }
        Logger2.logError(TAG, "finally focusMode:" + mParameters!!.focusMode)
    }
    
    /**
     * 创建布局
     */
    private fun create() {
        //获取相应的视图
        mFrameLayout =
            LayoutInflater.from(mContext).inflate(R.layout.preview_texture, null) as FrameLayout
        
        // An explicit size is used only when both dimensions are positive; otherwise the frame
        // fills the parent.
        val params: FrameLayout.LayoutParams = if(viewWidth > 0 && viewHeight > 0) {
            FrameLayout.LayoutParams(viewWidth, viewHeight)
        } else {
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
        
        //判断是否是居中显示
        if (isCenter) {
            params.gravity = Gravity.CENTER
        } else {
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            params.gravity = Gravity.CENTER
        }
        params.gravity = Gravity.CENTER
        //添加到相应的布局文件
        viewParent?.addView(mFrameLayout)
        mFrameLayout?.let {
            it.layoutParams = params
        }
        
        // showRedPoint and clearRedPoint both work through this view and only post to it when it
        // was found.
        redPointView = mFrameLayout?.findViewById(R.id.red_point)
        
        //处理TextureView类
        mTextureView = mFrameLayout?.findViewById(R.id.camera_texture)
        if (isPreviewMirror && mTextureView != null) {
            mTextureView!!.scaleX = -1f
        }
        // Registering the listener is what starts the camera: onSurfaceTextureAvailable calls
        // initCamera, so create must run before any frames or captures are expected.
        mTextureView?.surfaceTextureListener = this
    }
    
    /**
     * 解除布局
     * 取消所有的布局
     */
    private fun decreat() {
        // Removal is posted to the parent's message queue, so it runs on the UI thread after the
        // current work and clears every child of the parent, not just this frame; the reference is
        // dropped at once.
        viewParent?.run {
            this.post(Runnable {
                viewParent?.removeAllViews()
            })
        }
        mFrameLayout = null
    }
    
    /**
     * 初始化
     */
    fun initCamera() {
        // Opening and configuring happen together; a failed open is reported as error 200038, but
        // only if a listener is set at that moment.
        try {
            mCameraDevice = Camera.open(cameraID)
            setCameraIPUDirect()
        } catch (e: Exception) {
            Logger2.logError(TAG, e.toString())
            frameListener?.let {
                it.onError(200038, TuringCode.getMsg(200038))
            }
        }
    }
    
    fun openCamera() {}
    
    fun startPreview() {}
    
    override fun setupCamera() {
        create()
    }
    
    override fun onPause() {
        Logger2.logInfo(TAG, "camera not use this fun")
        closeCamera()
    }
    
    override fun onResume() {
        Logger2.logInfo(TAG, "camera not use this fun")
        // Reopens only when the surface survived the pause; if the surface was destroyed,
        // onSurfaceTextureAvailable reopens the camera when it comes back.
        if (mTextureView?.isAvailable == true && mCameraDevice == null) {
            initCamera()
        }
    }
    
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    //对焦完成后才把预览帧交给监听
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // The first frames after startPreview are withheld: each one decrements times, and when it
        // reaches zero (the 20th frame with the default of 20) focused is set, so delivery starts
        // with the next frame even if autofocus never succeeds.
        if (focused) {
            data?.let {
                frameListener?.onFrameData(it, it.size, ImageFormat.NV21)
            }
        } else if (--times <= 0) {
            focused = true
        }
        // With setPreviewCallbackWithBuffer only one buffer is registered, so it must be handed
        // back here or no further frames arrive; the listener must copy the array if it keeps it,
        // because the next frame reuses it.
        camera?.addCallbackBuffer(data)
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
    
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        initCamera()
    }
    
    /**
     * Returning true lets the TextureView release the SurfaceTexture once the camera has been
     * closed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        closeCamera()
        return true
    }
    
    /**
     * pause and resume only stop and start the preview and keep the camera open;
     * JpegPictureCallback calls resume because the camera stops the preview after a capture.
     */
    override fun pause() {
        mCameraDevice?.stopPreview()
    }
    
    override fun release() {
        closeCamera()
        decreat()
    }
    
    override fun resume() {
        mCameraDevice?.startPreview()
    }

    //自动对焦完成通知
    var focused = false

    //配置Preview
    private fun configPreviewSize() {
        // A positive requested size is applied as given; otherwise getFitSize picks one from the
        // supported list and the fields are updated to match.
        val temp = mParameters!!.supportedPreviewSizes
        for (size in temp) {
            Logger2.logError(TAG, "previewSize, width:" + size.width + "+ height:" + size.height)
        }
        Logger2.logError(TAG, "previewWidth:$previewWidth+ previewHeight:$previewHeight")

        //获取到一个合适的值
        if (previewWidth > 0 && previewHeight > 0) {
            mParameters!!.setPreviewSize(previewWidth, previewHeight)
            Logger2.logError(TAG, "=========finally=========== PreviewSizes  " + "width=" + previewWidth + "\t height=" + previewHeight)
        } else {
            val supportPreviewSizes = mParameters!!.supportedPreviewSizes
            //支持的可预览分辨率列表
            Logger2.logDebug(TAG, "get support preSize")
            val fitSize = getFitSize(supportPreviewSizes)
            mParameters!!.setPreviewSize(fitSize.width, fitSize.height)
            Logger2.logError(TAG, "=========finally=========== PreviewSizes  " + "width=" + fitSize.width + "\t height=" + fitSize.height)
            previewWidth = fitSize.width
            previewHeight = fitSize.height
        }
    }

    //摄像只能否支持配置的拍照分辨率
    private fun configPicSize() {
        val temp = mParameters!!.supportedPictureSizes
        for (size in temp) {
            Logger2.logError(TAG, "PictureSize, width:" + size.width + "+ height:" + size.height)
        }
        Logger2.logError(TAG, "pictureWidth:$pictureWidth+ pictureHeight:$pictureHeight")
        //获取到一个合适的值
        if (pictureWidth > 0 && pictureHeight > 0) {
            // A requested size is used only if it exactly matches a supported size; otherwise
            // getFitSize chooses one and the fields are overwritten, so picWidth and picHeight
            // report the real size.
            if (isSupportSize(temp, pictureWidth, pictureHeight)) {
                mParameters!!.setPictureSize(pictureWidth, pictureHeight)
            } else {
                Logger2.logError(TAG, "picture width and height not support,was auto match")
                Logger2.logDebug(TAG, "get support picSize")
                val fitSize = getFitSize(temp)
                mParameters!!.setPictureSize(fitSize.width, fitSize.height)
                Logger2.logError(TAG, "=========finally=========== PictureSize  " + "width=" + fitSize.width + "\t height=" + fitSize.height)
                pictureWidth = fitSize.width
                pictureHeight = fitSize.height
            }
        } else {
            Logger2.logDebug(TAG, "get support picSize")
            val fitSize = getFitSize(temp)
            mParameters!!.setPictureSize(fitSize.width, fitSize.height)
            Logger2.logError(TAG, "=========finally=========== PictureSize  " + "width=" + fitSize.width + "\t height=" + fitSize.height)
            pictureWidth = fitSize.width
            pictureHeight = fitSize.height
        }
    }

    //配置焦距
    private fun configZoom() {
        Logger2.logError(TAG, "zoom:$zoom")
        if (mParameters!!.isZoomSupported) {
            val maxZoom = mParameters!!.maxZoom
            Logger2.logDebug(TAG, "support max zoom:$maxZoom")
            // Applied only in the range 1 to maxZoom - 1; with maxZoom 30, a zoom of 29 is set,
            // while 0 or 30 leave the device default.
            if (1 <= zoom && zoom < maxZoom) {
                mParameters!!.zoom = zoom
            }
        } else {
            Logger2.logError(TAG, "this cameraId not support zoom")
        }
    }
    
    /**
     * 初始化相机
     */
    fun setCameraIPUDirect() {
        Logger2.logDebug(TAG, "set camera_ipu_direct record and restart preview.")
        if (mCameraDevice == null) {
            return
        }
        try {
            val cameraNum = Camera.getNumberOfCameras()
            Logger2.logDebug(TAG, "openCamera: 摄像头：" + (if (cameraID == 1) "前置" else "后置") + "|摄像头个数：" + cameraNum)
            // On a single-camera device any requested id falls back to 0, which then counts as the
            // back camera.
            if (cameraNum < 2) {
                cameraID = 0
            }
            mbBackCamera = cameraID != 1
            // cameraInfo must be filled before getCameraDisplayOrientation, which reads its facing
            // and orientation.
            Camera.getCameraInfo(cameraID, cameraInfo)
            val degree = getCameraDisplayOrientation()
            mCameraDevice!!.setDisplayOrientation(if (preRotation != -1) preRotation else degree)
            //设置摄像头参数
            mParameters = mCameraDevice!!.parameters //通过Camera对象获取相机的参数
            configPreviewSize()
            configPicSize()
            configZoom()
            mParameters!!.previewFormat = ImageFormat.NV21
            Logger2.logError(TAG, "default  previewFrameRate  -> " + mParameters!!.previewFrameRate + " ")
            mParameters!!.previewFrameRate = 20 //每秒几帧
            configFocusModes()
            // Autofocus is cancelled before the new parameters are applied; the preview size set
            // on the line after next must be final before the buffer is sized.
            mCameraDevice!!.cancelAutoFocus() //设置参数之前，先取消聚焦
            mCameraDevice!!.parameters = mParameters
            // NV21 uses 12 bits per pixel, so a 640x480 preview needs 640 * 480 * 12 / 8 = 460800
            // bytes.
            val bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(mParameters!!.previewFormat) / 8
            mCameraDevice!!.addCallbackBuffer(ByteArray(bufferSize))
            mCameraDevice!!.setPreviewCallbackWithBuffer(this)
            mCameraDevice?.let {
                it.setPreviewTexture(mTextureView!!.surfaceTexture)
            }
            mCameraDevice!!.startPreview()
            Logger2.logInfo(TAG, " startPreview  $cameraID")
            // The frame gate is reset before autofocus starts, so each restart of the camera
            // withholds frames again.
            focused = false
            times = 20
            val timeStart = System.currentTimeMillis()
            // Only a successful focus opens the gate early; a failed focus leaves the 20-frame
            // countdown in onPreviewFrame as the fallback.
            mCameraDevice!!.autoFocus { success, camera ->
                if (success) {
                    Logger2.logError(TAG, "自动对焦成功: " + (System.currentTimeMillis() - timeStart))
                    focused = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            frameListener?.let {
                it.onError(200038, TuringCode.getMsg(200038))
            }
        }
    }

    //相机旋转，不用传参
    private fun getCameraDisplayOrientation(): Int {
        // Example: a back camera with sensor orientation 90 gives 90 at ROTATION_0 and 0 at
        // ROTATION_90; a front camera with orientation 270 at ROTATION_0 gives (360 - 270) % 360 =
        // 90.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowsManager = wm.defaultDisplay.rotation
        var degrees = 0
        when (windowsManager) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        var ret: Int
        ret = if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + degrees) % 360) % 360
        } else {  // back-facing
            (cameraInfo.orientation - degrees + 360) % 360
        }
        Logger2.logDebug(TAG, "displayOrientation: $ret")
        return ret
    }

    //拍照
    fun takePicture(path: String, name: String) {
        try {
            val dir = File(path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            file = File(path, name)
            mCameraDevice?.let {
                it.takePicture(null, null, null, Camera.PictureCallback { data, camera ->
                    savePicThread(data).start()
                    JpegPictureCallback().onPictureTaken(data, camera)
                })
            }
        } catch (e: Exception) {
            // Only exceptions thrown while setting up the capture land here and are reported as
            // 200037 with the exception text; write failures are reported by savePicThread.
            Logger2.logError(TAG, e.toString())
            frameListener?.let {
                it.onError(200037, e.toString())
            }
        }
    }

    //选出与设定比例接近的尺寸，取宽度最大的一个
    private fun getFitSize(sizes: List<Camera.Size>): Camera.Size {
        // Keeps the sizes whose width/height ratio is within 0.2 of the target and returns the one
        // with the highest rank; for a 4:3 target, 1920x1080 is dropped because |1.78 - 1.33| =
        // 0.45, and if nothing qualifies the first supported size is returned.
        val fitList = ArrayList<CameraSizeItem?>()
        val mRate = if (this.mRate.equals("16:9")) baseRate169 else baseRate43
        val size = sizes.size
        for (i in 0 until size) {
            val temp = (sizes[i].width * 1.0f / sizes[i].height - mRate).absoluteValue
            if (temp < 0.2) {
                fitList.add(CameraSizeItem(sizes[i].width, sizes[i]))
            }
        }
        return if (fitList.size > 0) {
            if (fitList.size > 1) {
                fitList.sortByDescending({ it!!.rank })
            }
            for (i in fitList.indices) {
            }
            fitList[0]!!.size
        } else {
            Logger2.logError(TAG, "没有找个合适的分辨率！！")
            sizes[0] //没有找个合适的就大索引为零的
        }
    }
    
    /**
     * 抓拍
     */
    override fun takePicture() {
        // Restarts the preview first so that a capture also works after pause; the result only
        // goes to the listener and nothing is written to disk.
        mCameraDevice?.startPreview()
        mCameraDevice?.takePicture(null, null, JpegPictureCallback())
    }
    
    /**
     * Passes the bytes on labelled as JPEG, the same way JpegPictureCallback does, but does not
     * restart the preview.
     */
    inner class RawPictureCallback : Camera.PictureCallback {
        override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
            frameListener?.let {
                it.onPicture(data!!, data.size, ImageFormat.JPEG)
            }
        }
    }

    /**
     * Assigned by takePicture(path, name) before the capture is requested; savePicThread reads it,
     * so it must be set before a save runs.
     */
    private lateinit var file : File
    //拍照
    inner class JpegPictureCallback : Camera.PictureCallback {

        override fun onPictureTaken(data: ByteArray?, camera: Camera) {
            frameListener?.let {
                it.onPicture(data!!, data.size, ImageFormat.JPEG)
            }
            resume()
        }

    }
    
    /**
     * Writes on its own thread so the camera callback returns quickly; null or empty data is
     * skipped, a write failure is reported as 200039, and the stream is closed in every case.
     */
    inner class savePicThread(private val mJpegData: ByteArray?) : Thread() {
        override fun run() {
            if (mJpegData != null && mJpegData.isNotEmpty()) {
                var output: FileOutputStream? = null
                try {
                    output = FileOutputStream(file)
                    output.write(mJpegData)
                } catch (e: Exception) {
                    frameListener?.let {
                        it.onError(200039, TuringCode.getMsg(200039))
                    }
                    e.printStackTrace()
                } finally {
                    try {
                        output?.let {
                            output.close()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // 获取视频流
    override fun setOnFrameListener(listener: CameraListener?) {
        frameListener = listener
    }

    //判断摄像头是否支持对应的分辨率
    private fun isSupportSize(support: List<Camera.Size>, width: Int, height: Int): Boolean {
        Logger2.logError(TAG, "isSupportSize:$width\t supportHeight:$height")
        for (i in support.indices) {
            Logger2.logError(TAG, "supportWidth:" + support[i].width + "\t supportHeight:" + support[i].height)
            if (support[i].width == width && support[i].height == height) {
                return true
            }
        }
        return false
    }

    //点提示
    private var redPointView: PointView? = null
    /**
     * Unwraps the coordinates with !!, so a null x or y throws NullPointerException before
     * anything is drawn.
     */
    override fun showRedPoint(x: Float?, y: Float?, pointWidth: Int, color: String, mHorizontal: Boolean, mVertical: Boolean,
            isPic: Boolean) {
        showRedPoint(x!!, y!!, pointWidth, color, mHorizontal, mVertical, isPic)
    }

    /**
     * Countdown for the preview-frame gate; it is reset to 20 on each setup and decremented only
     * while focused is false.
     */
    var times = 20

    //显示各个点
    fun showRedPoint(x: Float, y: Float, pointWidth: Int, color: String, mHorizontal: Boolean, mVertical: Boolean, isPic: Boolean) {
        // Maps a point in preview or picture pixels to view margins, measured from the far edge,
        // with width and height swapped at 90 or 270 degrees. Example: preview 640x480, degree 90,
        // view 480x640 gives both ratios 1; the point (100, 200) with pointWidth 20 gives top (640
        // - 200) - 10 = 430 and left (480 - 100) - 10 = 370, and mHorizontal changes left to 480 -
        // 370 = 110.
        mTextureView?.let { textureView ->
            val paramsPoint = FrameLayout.LayoutParams(pointWidth, pointWidth)
            val degree = if (preRotation != -1) preRotation else getCameraDisplayOrientation()
            Logger2.logError(TAG, "x:$x y:$y pointWidth:$pointWidth rotation:$degree")
            val textureViewHeight = textureView.height.toDouble()
            val textureViewWidth = textureView.width.toDouble()
            Logger2.logError(TAG, "mTextureView.width:$textureViewWidth mTextureView.height:$textureViewHeight")
            val PictureOrPreviewW = if (isPic) picWidth else preViewWidth
            val PictureOrPreviewH = if (isPic) picHeight else preViewHeight
            if (isPic) {
                Logger2.logError(TAG, "picSize.width:$PictureOrPreviewW,picSize.height:$PictureOrPreviewH")
            } else {
                Logger2.logError(TAG, "previewSize.width:$PictureOrPreviewW,previewSize.height:$PictureOrPreviewH")
            }
            var ratioHeight = textureViewHeight / PictureOrPreviewH
            var ratioWidth = textureViewWidth / PictureOrPreviewW
            if (degree == 90 || degree == 270) {
                ratioHeight = textureViewHeight / PictureOrPreviewW
                ratioWidth = textureViewWidth / PictureOrPreviewH
            }
            Logger2.logError(TAG, "ratioHeight:$ratioHeight ratioWidth:$ratioWidth")
            // The sizes are read on the caller's thread, but the layout change is posted so that
            // it runs on the UI thread.
            redPointView?.post {
                var topMargin: Double
                var leftMargin: Double
                if (degree == 90 || degree == 270) {
                    topMargin = (PictureOrPreviewW - y) * ratioHeight - pointWidth / 2
                    leftMargin = (PictureOrPreviewH - x) * ratioWidth - pointWidth / 2
                    paramsPoint.leftMargin = leftMargin.roundToInt()
                    paramsPoint.topMargin = topMargin.roundToInt()
                    if (mHorizontal) {
                        paramsPoint.leftMargin = textureViewWidth.roundToInt() - leftMargin.roundToInt()
                    }
                    if(mVertical){
                        paramsPoint.topMargin = textureViewHeight.roundToInt() - topMargin.roundToInt()
                    }
                } else {
                    topMargin = (PictureOrPreviewH - y) * ratioHeight - pointWidth / 2
                    leftMargin = (PictureOrPreviewW - x) * ratioWidth - pointWidth / 2
                    paramsPoint.leftMargin = leftMargin.roundToInt()
                    paramsPoint.topMargin = topMargin.roundToInt()
                    if(mHorizontal){
                        paramsPoint.leftMargin = textureViewWidth.roundToInt() - leftMargin.roundToInt()
                    }
                    if(mVertical){
                        paramsPoint.topMargin = textureViewHeight.roundToInt() - topMargin.roundToInt()
                    }
                }
                Logger2.logError(TAG, "topMargin:" + topMargin + " leftMargin:" + leftMargin)
                redPointView?.layoutParams = paramsPoint
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so the marker is not shown in that case.
                redPointView?.pointColor = Color.parseColor(color)
                redPointView?.visibility = View.VISIBLE
            }
        }
    }

    //清除各个点
    override fun clearRedPoint() {
        // Hiding is posted as well, so it runs on the UI thread after any show already queued.
        redPointView?.post {
            redPointView?.visibility = View.GONE
        }
    }

}

/**
 * Anything within 0.2 of 1.33 is labelled "4:3" and everything else "16:9": 1600x1200 gives "4:3",
 * while 1280x720 (1.78) and a square 1.0 both give "16:9", and a zero height also falls to "16:9".
 */
fun computePicRate(picWidth: Int, picHeight: Int): String {
    return if (Math.abs(picWidth.toFloat() / picHeight - 1.33f) < 0.20) {
        "4:3"
    } else {
        "16:9"
    }
}

/**
 * Works only for ids 0 and 1 and returns null for any other id; it opens the camera briefly, keeps
 * sizes within 0.01 of 1.333 or 1.777, and sorts them by width so the last one is the widest.
 */
fun getBestPreviewSize(cameraId: Int): Camera.Size? {
    var previewSize: Camera.Size? = null
    if (cameraId == 0 || cameraId == 1) {
        val camera = Camera.open(cameraId)!!
        val parameters = camera.parameters
        val previewSizeList =
            parameters.supportedPreviewSizes.sortedBy { it.width }.filter {
                Math.abs((it.width.toFloat()) / it.height - 1.333f) < 0.01f // 保留4:3的分辨率
                        || Math.abs((it.width.toFloat()) / it.height - 1.777f) < 0.01f     // 保留16:9的分辨率
            }
        previewSize = previewSizeList[previewSizeList.size - 1]
        camera.release()
    }
    return previewSize;
}

/**
 * Uses the same formula as getCameraDisplayOrientation but takes the context and camera id as
 * arguments, so it can run without a CameraView.
 */
fun computeCameraOrientation(context: Context, cameraId: Int): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val rotation = windowManager.defaultDisplay.rotation
    var degrees: Int
    degrees = 0
    when (rotation) {
        Surface.ROTATION_0 -> degrees = 0
        Surface.ROTATION_90 -> degrees = 90
        Surface.ROTATION_180 -> degrees = 180
        Surface.ROTATION_270 -> degrees = 270
    }
    //获取摄像头的信息
    val info = Camera.CameraInfo()// 新建一个CameraInfo对象来存储相机信息
    Camera.getCameraInfo(cameraId, info)
    // The camera's facing field decides the formula. For example, orientation 270 with rotation 90 gives
    // (270+90)%360=0, then 0.
    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        degrees = (info.orientation + degrees) % 360
        degrees = (360 - degrees) % 360
    } else {
        // Back camera example: sensor orientation 90 at ROTATION_270 gives (90 - 270 + 360) % 360
        // = 180.
        degrees = (info.orientation - degrees + 360) % 360
    }

    Logger2.logError("CameraConfig", " 设备 Orientation ${rotation}")
    Logger2.logError("CameraConfig", " 相机 Orientation ${info.orientation}")
    Logger2.logError("CameraConfig", "----------------> 最终 Orientation= ${degrees}")
    return degrees
}
