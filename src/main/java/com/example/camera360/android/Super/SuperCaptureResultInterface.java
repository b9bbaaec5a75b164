/*
 * Contract for the still-capture processor: init and destory bracket the engine's life, and
 * onStartCapture resets each burst.
 */
package com.example.camera360.android.Super;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageReader;
import android.util.Size;

import com.example.camera360.android.multiframe.MultiFrameCaptureCallback;

public interface SuperCaptureResultInterface {
    public void init(Context context, Size photoSize, Size previewSize, Rect rect);
    public void destory();
    public void setCaptureCallback(MultiFrameCaptureCallback callback);
    /**
     * frameNum and format describe the coming burst; in SprdSuperCaptureResult, format selects the
     * decode path for each image.
     */
    public void onStartCapture(int frameNum, int format);

    /**
     * The listener and callback returned here are for the caller to register with its ImageReader
     * and capture session.
     */
    public ImageReader.OnImageAvailableListener getImageAvailableListener();

    public CameraCaptureSession.CaptureCallback getCaptureCallback();
}
