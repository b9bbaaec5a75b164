/*
 * Builds camera2 preview and still requests for the burst and reads back preview metadata.
 * onPreviewCaptureCompleted keeps the latest preview sensitivity, exposure time and post-raw
 * boost, and updates SuperUtil.hasFace. Both request builders apply the shared SuperUtil scene,
 * edge and noise-reduction settings, then either auto exposure or a locked manual exposure. Manual
 * exposure uses the clamped SuperUtil values, or the last preview readings where a SuperUtil value
 * is not positive. createCaptureRequest also stamps a new dump file title and returns a list
 * holding one still builder, or an empty list if camera access fails.
 */
package com.example.camera360.android.Super;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.Face;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SprdSuperCaptureRequest implements SuperCaptureRequestInterface {
    private static final String TAG = "SprdSuperCaptureRequest";
    /**
     * Last preview readings, null until onPreviewCaptureCompleted receives a result. They fill in
     * manual exposure whenever the matching SuperUtil value is not positive.
     */
    private Integer postRawSensitivityBoost;
    private Long exposureTime;
    private Integer sensitivity;

    @Override
    public CaptureRequest.Builder createPreviewRequest(CameraDevice cameradevice) {
        try {
            CaptureRequest.Builder builder = cameradevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // SIMPLE face detection makes preview results carry STATISTICS_FACES, which
            // onPreviewCaptureCompleted turns into SuperUtil.hasFace.
            builder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
            builder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);
            // -1 leaves the template default. CONTROL_MODE switches to USE_SCENE_MODE only for
            // values above 0, since 0 is the camera2 disabled scene mode.
            if (SuperUtil.sceneMode != -1) {
                builder.set(CaptureRequest.CONTROL_SCENE_MODE, SuperUtil.sceneMode);
                if (SuperUtil.sceneMode > 0) {
                    builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_USE_SCENE_MODE);
                }
            }
            if (SuperUtil.edgeMode != -1) {
                builder.set(CaptureRequest.EDGE_MODE, SuperUtil.edgeMode);
            }
            if (SuperUtil.noiseReductionMode != -1) {
                builder.set(CaptureRequest.NOISE_REDUCTION_MODE, SuperUtil.noiseReductionMode);
            }
            // AE stays on only when neither a manual exposure time nor an ISO is positive. Either
            // one turns AE off and the other is taken from the last preview result; for example,
            // ISO 800 with exposureTime 0 uses the preview's exposure time.
            if (SuperUtil.exposureTime <= 0 && SuperUtil.isoValue <= 0) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            } else {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
                if (SuperUtil.exposureTime > 0) {
                    // Clamping writes back into SuperUtil, so an out-of-range value is replaced
                    // for every later request as well.
                    SuperUtil.exposureTime = SuperUtil.exposureTimeRange.clamp(SuperUtil.exposureTime);
                    builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, SuperUtil.exposureTime);
                } else {
                    builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
                }

                if (SuperUtil.isoValue > 0) {
                    SuperUtil.isoValue = SuperUtil.isoRange.clamp(SuperUtil.isoValue);
                    builder.set(CaptureRequest.SENSOR_SENSITIVITY, SuperUtil.isoValue);
                } else {
                    builder.set(CaptureRequest.SENSOR_SENSITIVITY, sensitivity);
                }
                builder.set(CaptureRequest.CONTROL_AE_LOCK, true);
            }
            return builder;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ArrayList<CaptureRequest.Builder> createCaptureRequest(CameraDevice cameradevice) {
        // Each capture call stamps a fresh yyyyMMdd_HHmmss title, which the result side uses in
        // its dump file names and folders.
        long timestamp = System.currentTimeMillis();
        Date mDate = new Date(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.US);
        String timeString = simpleDateFormat.format(mDate);
        SuperUtil.setDumpFileTitle(timeString);

        ArrayList<CaptureRequest.Builder> builderList = new ArrayList<CaptureRequest.Builder>();
        addCaptureRequest(cameradevice, builderList, true);
        return builderList;
    }

    /**
     * isMfnr turns on ZSL and forces high-quality noise reduction, overriding any
     * noiseReductionMode set just before it.
     */
    private void addCaptureRequest(CameraDevice cameradevice, ArrayList<CaptureRequest.Builder> builderList, boolean isMfnr) {
        try {
            CaptureRequest.Builder builder = cameradevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.set(CaptureRequest.CONTROL_AWB_LOCK, true);
            if (SuperUtil.sceneMode != -1) {
                builder.set(CaptureRequest.CONTROL_SCENE_MODE, SuperUtil.sceneMode);
                if (SuperUtil.sceneMode > 0) {
                    builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_USE_SCENE_MODE);
                }
            }
            if (SuperUtil.edgeMode != -1) {
                builder.set(CaptureRequest.EDGE_MODE, SuperUtil.edgeMode);
            }
            if (SuperUtil.noiseReductionMode != -1) {
                builder.set(CaptureRequest.NOISE_REDUCTION_MODE, SuperUtil.noiseReductionMode);
            }
            if (isMfnr) {
                builder.set(CaptureRequest.CONTROL_ENABLE_ZSL, true);
                builder.set(CaptureRequest.NOISE_REDUCTION_MODE, CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY);
            }
            if (SuperUtil.exposureTime <= 0 && SuperUtil.isoValue <= 0) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            } else {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
                if (SuperUtil.exposureTime > 0) {
                    SuperUtil.exposureTime = SuperUtil.exposureTimeRange.clamp(SuperUtil.exposureTime);
                    builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, SuperUtil.exposureTime);
                } else {
                    builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
                }

                if (SuperUtil.isoValue > 0) {
                    SuperUtil.isoValue = SuperUtil.isoRange.clamp(SuperUtil.isoValue);
                    builder.set(CaptureRequest.SENSOR_SENSITIVITY, SuperUtil.isoValue);
                } else {
                    builder.set(CaptureRequest.SENSOR_SENSITIVITY, sensitivity);
                }
                // The post-raw boost from the last preview is sent only on the manual-exposure
                // path, together with the AE lock.
                builder.set(CaptureRequest.CONTROL_POST_RAW_SENSITIVITY_BOOST, postRawSensitivityBoost);
                builder.set(CaptureRequest.CONTROL_AE_LOCK, true);
            }
            builderList.add(builder);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data) {

    }

    @Override
    public void onPreviewCaptureCompleted(CaptureResult result) {
        // A null result leaves the earlier readings and hasFace unchanged.
        if (result != null) {
            sensitivity = result.get(CaptureResult.SENSOR_SENSITIVITY);
            exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
            postRawSensitivityBoost = result.get(CaptureResult.CONTROL_POST_RAW_SENSITIVITY_BOOST);
            // When the result lacks a boost value, 100 is used in its place.
            if (null == postRawSensitivityBoost) {
                postRawSensitivityBoost = 100;
            }
            // Any non-empty face array sets hasFace, which makes procImageEffect switch off
            // contrast and mMf_sp for the next enhancement.
            Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
            if (faces != null && faces.length > 0) {
                SuperUtil.hasFace = true;
                Log.d(TAG, "onPreviewCaptureCompleted faces.length = " + faces.length);
            } else {
                SuperUtil.hasFace = false;
                Log.d(TAG, "onPreviewCaptureCompleted faces is null or faces.length is 0");
            }
        }
    }
}
