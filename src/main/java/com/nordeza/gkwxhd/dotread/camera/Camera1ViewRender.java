/*
 * Drives a camera through the legacy android.hardware.Camera API for a CameraView. connectCamera
 * picks the first camera whose facing matches the configured value, chooses preview and picture
 * sizes, sets NV21 preview, focus and JPEG quality, and starts a buffered preview whose frames go
 * to a CameraPreviewListener. The rotation, facing and minimum-resolution setters take effect only
 * on the next connectCamera call, since they are read only there. mState keeps takePicture refused
 * unless previewing, and disconnectCamera releases the camera and resets that state.
 */
package com.nordeza.gkwxhd.dotread.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class Camera1ViewRender implements ICameraViewRender, Camera.PreviewCallback {
    private CameraView mCameraView;
    private android.hardware.Camera mCamera;
    private Camera.Size mPreviewSize;
    private Camera.Size mPictureSize;
    /**
     * Compared with CameraInfo.facing; the constructor default 1 matches
     * Camera.CameraInfo.CAMERA_FACING_FRONT.
     */
    private int mFacing;
    /**
     * Expected 0 to 3, mapped to display orientations 90, 0, 270 and 180; any other value leaves
     * the orientation unchanged.
     */
    private int mRotation;
    private CameraPreviewListener mListener;
    // 0 = closed, 1 = previewing, 2 = capturing
    private int mState;
    /**
     * Zero or less, including the default -1, selects the largest preview size; a positive value
     * selects the smallest size whose width and height both reach it.
     */
    private int mMinResolutionSize;

    Camera1ViewRender(CameraView mCameraView) {
        this.mCameraView = mCameraView;
        mState = 0;
        mFacing = 1;
        mMinResolutionSize = -1;
    }

    @Override
    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    @Override
    public void setCameraFacing(int facing) {
        mFacing = facing;
    }

    @Override
    public void setMinResolutionSize(int minResolutionSize) {
        mMinResolutionSize = minResolutionSize;
    }

    @Override
    public void connectCamera(CameraPreviewListener listener) throws CameraException {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        // Linear scan ending at the first matching camera, or -1 if none match.
        int index = 0;
        while (true) {
            if (index >= Camera.getNumberOfCameras()) {
                index = -1;
                break;
            }
            Camera.getCameraInfo(index, info);
            if (info.facing == mFacing) {
                break;
            }
            index++;
        }
        if (index == -1) {
            throw new CameraException("No camera facing " + mFacing + " was found.");
        }
        try {
            mCamera = android.hardware.Camera.open(index);
        } catch (RuntimeException e) {
            throw new CameraException("Camera #" + index + " failed to open: " + e.getLocalizedMessage());
        }
        if (mCamera == null) {
            throw new CameraException("Camera #" + index + " was not found");
        }
        android.hardware.Camera.Parameters params = mCamera.getParameters();
        // Preview Size
        List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
        if (previewSizes == null || previewSizes.isEmpty()) {
            throw new CameraException("No supported preview size.");
        }
        Camera.Size previewSize = null;
        // Example with min 480 and sizes 640x480, 1280x720, 320x240: 320x240 fails, the others
        // pass, and 640x480 wins as the smaller area.
        if (mMinResolutionSize <= 0) {
            previewSize = Collections.max(previewSizes, new CompareSizesByArea());
        } else {
            List<Camera.Size> filteredPreviewSizes = new ArrayList<>();
            for (Camera.Size size : previewSizes) {
                if (size.width >= mMinResolutionSize&& size.height >= mMinResolutionSize) {
                    filteredPreviewSizes.add(size);
                }
            }
            // If every size is below the minimum, previewSize stays null and the exception below
            // is thrown.
            if (!filteredPreviewSizes.isEmpty()) {
                previewSize = Collections.min(filteredPreviewSizes, new CompareSizesByArea());
            }
        }
        if (previewSize == null) {
            throw new CameraException("No suitable camera preview size");
        }
        mPreviewSize = previewSize;
        // Picture Size
        List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
        if (pictureSizes == null || pictureSizes.isEmpty()) {
            throw new CameraException("No supported picture size.");
        }
        // The picture size always takes the largest supported area, ignoring mMinResolutionSize.
        Camera.Size pictureSize = Collections.max(pictureSizes, new CompareSizesByArea());
        if (pictureSize == null) {
            throw new CameraException("No suitable camera picture size");
        }
        mPictureSize = pictureSize;
        // Setup parameters
        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setPreviewFormat(ImageFormat.NV21);
        if (mFacing == 0 && params.isVideoStabilizationSupported()) {
            params.setVideoStabilization(true);
        }
        params.setJpegThumbnailQuality(1); // 0=low - 100=high
        params.setJpegQuality(100); // 0=low - 100=high
        params.setPictureSize(pictureSize.width, pictureSize.height);
        // Focus Mode
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // Notify listener
        if (listener != null) {
            listener.onCameraPreviewStarted(previewSize.width, previewSize.height);
        }
        mCameraView.setSurfaceParams(previewSize.width, previewSize.height, mRotation);
        mListener = listener;
        try {
            mCamera.setParameters(params);
            if (mRotation == 0) {
                mCamera.setDisplayOrientation(90);
            } else if (mRotation == 1) {
                mCamera.setDisplayOrientation(0);
            } else if (mRotation == 2) {
                mCamera.setDisplayOrientation(270);
            } else if (mRotation == 3) {
                mCamera.setDisplayOrientation(180);
            }
            mCamera.setPreviewTexture(mCameraView.getSurfaceTexture());
            // Bytes for one frame, e.g. 1280x720 in NV21 at 12 bits per pixel gives 1280*720*12/8
            // = 1,382,400.
            int previewBufferSize = previewSize.width
                    * previewSize.height
                    * ImageFormat.getBitsPerPixel(params.getPreviewFormat())
                    / 8;
            mCamera.addCallbackBuffer(new byte[previewBufferSize]);
            // With a buffered callback, frames arrive only while a queued buffer exists; just one
            // is added, and onPreviewFrame requeues it.
            mCamera.setPreviewCallbackWithBuffer(this);
            mCamera.startPreview();
            mState = 1;
        } catch (Exception e) {
            throw new CameraException(e);
        }
    }

    @Override
    public void disconnectCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
        }
        // Cleared even when mCamera was already null, so repeated calls only reset these fields.
        mCamera = null;
        mListener = null;
        mState = 0;
    }

    @Override
    public void takePicture(final CameraPictureCallback callback) {
        // Covers both closed and capturing, so a second capture cannot start before the first
        // completes; the error goes to the callback instead of being thrown.
        if (mState != 1) {
            if (callback != null) {
                callback.onCameraPictureError(new CameraException("Camera state is not in preview."));
            }
            return;
        }
        if (mCamera != null) {
            mState = 2;
            mCamera.takePicture(null, null, new android.hardware.Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, android.hardware.Camera camera) {
                    if (callback != null) {
                        callback.onCameraPictureTaken(data, mPictureSize.width, mPictureSize.height);
                    }
                    // The Camera API stops preview after a capture, so it is restarted here before
                    // returning to the previewing state.
                    mCamera.startPreview();
                    mState = 1;
                }
            });
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
        if (mListener != null) {
            mListener.onCameraPreviewFrame(data, mPreviewSize.width, mPreviewSize.height, ImageFormat.NV21);
        }
        // Requeues the single buffer; without this no further frames would be delivered.
        camera.addCallbackBuffer(data);
    }

    private static class CompareSizesByArea implements Comparator<android.hardware.Camera.Size> {

        @Override
        public int compare(android.hardware.Camera.Size lhs, android.hardware.Camera.Size rhs) {
            // Areas are multiplied as long to avoid int overflow, and signum reduces the
            // difference to -1, 0 or 1, e.g. 1920x1080 against 1280x720 gives 2073600 - 921600 >
            // 0, so 1.
            return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
        }

    }
}
