package com.brabevio.book.camera

import android.content.Context
import android.hardware.Camera
import android.view.Surface
import android.view.WindowManager
import com.brabevio.log.Logger2

/**
 * Ratios within 0.20 of 1.33 count as 4:3, everything else as 16:9. For example, 1600x1200 (1.333)
 * and 1440x1080 (1.5) give "4:3", while 1920x1080 (1.777) gives "16:9".
 */
fun computePicRate(picWidth: Int, picHeight: Int): String {
    return if (Math.abs(picWidth.toFloat() / picHeight - 1.33f) < 0.20) {
        "4:3"
    } else {
        "16:9"
    }
}

fun getBestPreviewSize(cameraId: Int): Camera.Size? {
    var previewSize: Camera.Size? = null
    // Any other id returns null without opening a camera.
    if (cameraId == 0 || cameraId == 1) {
        val camera = Camera.open(cameraId)!!
        val parameters = camera.parameters
        val previewSizeList =
            parameters.supportedPreviewSizes.sortedBy { it.width }.filter {
                Math.abs((it.width.toFloat()) / it.height - 1.333f) < 0.01f // 保留4:3的分辨率
                        || Math.abs((it.width.toFloat()) / it.height - 1.777f) < 0.01f     // 保留16:9的分辨率
            }
        // The list is sorted by width, so the last entry is the widest size. If no size matches
        // either ratio, the list is empty and this index throws.
        previewSize = previewSizeList[previewSizeList.size - 1]
        // Released here so the camera can be opened again later.
        camera.release()
    }
    return previewSize;
}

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
    // This treats id 1 as the front camera. For example, orientation 270 with rotation 90 gives
    // (270+90)%360=0, then 0.
    if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        degrees = (info.orientation + degrees) % 360
        degrees = (360 - degrees) % 360
    } else {
        degrees = (info.orientation - degrees + 360) % 360
    }

    Logger2.logError("CameraConfig", " 设备 Orientation ${rotation}")
    Logger2.logError("CameraConfig", " 相机 Orientation ${info.orientation}")
    Logger2.logError("CameraConfig", "----------------> 最终 Orientation= ${degrees}")
    return degrees
}
