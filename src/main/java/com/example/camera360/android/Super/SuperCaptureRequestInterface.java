/*
 * Contract for building the camera2 preview request and the still-capture request builders, plus
 * hooks that receive preview frame bytes and preview capture results.
 */
package com.example.camera360.android.Super;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import java.util.ArrayList;

public interface SuperCaptureRequestInterface {
    public ArrayList<CaptureRequest.Builder> createCaptureRequest(CameraDevice camera);
    public CaptureRequest.Builder createPreviewRequest(CameraDevice camera);
    public void onPreviewFrame(byte[] data);
    public void onPreviewCaptureCompleted(CaptureResult result);
}
