/*
 * Receives camera callbacks and routes them into the shared FingerProLoader, reading that loader's
 * stop, release and YUV flags and writing its timing, trace and bitmap fields. Preview frames go
 * straight to hand detection. A finished photo goes one of two ways. On YUV devices its bytes are
 * passed on at once, after JPEG input is decoded and converted to NV21. Otherwise it is decoded,
 * scaled and rotated into a bitmap on the loader's sHandler2 thread before runHD is called.
 */
package com.brabevio.fingerpro.overture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.text.TextUtils
import com.sdk.finger.utils.FingerProTimer
import com.allenex.cv.tools.BitmapTool
import com.allenex.cv.tools.BmpYUV
import com.allenex.cv.tools.TimeTool
import com.brabevio.book.eventbus.MessageEvent
import com.brabevio.camera.CameraListener
import com.brabevio.log.Logger2

/**
 *
 *@Description 相机流回调监听
 **/
class FrameListener(private val loader: FingerProLoader) : CameraListener {

    override fun onCameraEvent(eventCode: Int) {
        // Camera events are wrapped in a MessageEvent and forwarded. Nothing happens when the
        // loader has no listener.
        loader.listener?.onEvent(
            MessageEvent.createEvent(
                eventCode
            )
        )
    }

    override fun onFrameData(data: ByteArray?, rotation: Int, format: Int) {
        // Frames are dropped while recognition is stopped, after release, or when the buffer is
        // empty.
        if (loader.isStopOcr || loader.isRelease || data == null || data.isEmpty()) {
            return
        }
        // Preview accepts YUV_420_888 or NV21, while photos accept YUV_420_888 or JPEG.
        if (format != ImageFormat.YUV_420_888 && format != ImageFormat.NV21) {
            Logger2.logError(loader.TAG, "暂不支持此图片格式，仅支持YUV_420_888、NV21")
            return
        }

        loader.handDetect(data, format, loader.fingerRequestConfig.fingerProAppMode)
    }

    override fun onPicture(data: ByteArray?, rotation: Int, format: Int) {
        if (loader.isStopOcr || loader.isRelease || data == null || data.isEmpty()) {
            return
        }
        if (format != ImageFormat.YUV_420_888 && format != ImageFormat.JPEG) {
            Logger2.logError(loader.TAG, "暂不支持此图片格式，仅支持YUV_420_888、JPEG")
            return
        }
        Logger2.logInfo("onPictureTaken", "拍照结束")
        // The end time is paired with mTakePhotoStart, which the loader sets, to log how long the
        // capture took.
        loader.mTakePhotoEnd = System.currentTimeMillis()
        Logger2.logDebug(
            loader.TAG,
            "onPictureTaken 拍照耗时:  " + (loader.mTakePhotoEnd - loader.mTakePhotoStart) + "ms"
        )
        FingerProTimer.getInstance().endPicture()
        FingerProTimer.getInstance().startDealHDImg()
        // On the YUV path a JPEG is decoded as RGB_565, converted to YUV bytes, and handed on
        // tagged as NV21. The source bitmap is recycled once the bytes exist.
        if (loader.isYUV) {
            if (format == ImageFormat.YUV_420_888) {
                lowDevice(data, ImageFormat.YUV_420_888)
            } else {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.RGB_565 //适用于无透明度的图片
                val srcBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                val newYuv = BmpYUV.getYUVByBitmap(srcBitmap)
                BitmapTool.recycle(srcBitmap)
                lowDevice(newYuv, ImageFormat.NV21)
            }
        } else {
            // Every other device takes the bitmap path.
            hightDevice(data)
        }
    }

    override fun onError(errorCode: Int, message: String) {
        Logger2.logError(loader.TAG, message)
        // Errors are passed to the listener under one fixed code, with the camera's message.
        loader.listener?.onError(
            200037,
            message
        )
    }


    private fun hightDevice(data: ByteArray) {
        // Runs on sHandler2. When that handler is null, the photo is never processed.
        val runnable = Runnable {
            var start = System.currentTimeMillis()
            // A trace ID is built from the user ID and a timestamp only when none exists yet, so
            // an existing ID is kept for later photos.
            if (TextUtils.isEmpty(loader.mTraceID)) {
                loader.mTraceID = "${loader.userData?.userId}_${TimeTool.getTimeYMDMS()}"
            }
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.RGB_565 //适用于无透明度的图片
            val srcBitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
            // Scales the decoded image to fit the loader's camera picture width and height.
            // Rotation is applied only when getRotation is non-zero.
            var bitmap = BitmapTool.zoomFitLS(
                srcBitmap,
                loader.getCameraPicWidth(),
                loader.getCameraPicHeight()
            )
            val end = System.currentTimeMillis()
            FingerProTimer.getInstance().transBitmapHD(end - start)
            Logger2.logDebug(loader.TAG, "onPictureTaken zoomFitLS:  ${end - start}ms")
            if (loader.getRotation() != 0) {
                start = System.currentTimeMillis()
                bitmap = BitmapTool.rotate(bitmap, loader.getRotation())
                FingerProTimer.getInstance().dealHDRotationImg(System.currentTimeMillis() - start)
                Logger2.logDebug(loader.TAG, "onPictureTaken rotation:  ${System.currentTimeMillis() - end}ms")
            }
            val endnew = System.currentTimeMillis()
            Logger2.logDebug(loader.TAG, "onPictureTaken trans 耗时:  ${endnew - loader.mTakePhotoEnd}ms")
            // The loader keeps a copy, because the working bitmap is recycled on the next line.
            // runHD then reads mHDBmp.
            loader.mHDBmp = BitmapTool.copy(bitmap)
            BitmapTool.recycle(bitmap)
            loader.runHD()
        }
        loader.sHandler2?.post(runnable)
    }

    private fun lowDevice(data: ByteArray, format: Int) {
        // There is no conversion step here, so the HD timing ends at once. runHDYUV then runs on
        // the calling thread.
        FingerProTimer.getInstance().endDealHDImg()
        loader.runHDYUV(data, format)
    }
}
