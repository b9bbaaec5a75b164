/*
 * Shows a camera preview in a TextureView through an ICameraViewRender that is created in the
 * constructor and receives the configuration and capture calls. enableView opens the camera at
 * once if the surface already exists; otherwise it registers this view as the surface listener, so
 * onSurfaceTextureAvailable opens the camera later. disableView disconnects the camera.
 * setSurfaceParams stores a preview size and rotation and requests layout, and every later
 * onMeasure rebuilds the view transform from that stored config. The preview listener is passed
 * when the camera connects and receives connect errors, so it should be set before enableView.
 */
package com.nordeza.gkwxhd.dotread.camera;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.TextureView;

import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.utils.DeviceUtils;

public class CameraView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null until setSurfaceParams runs; onMeasure skips the transform while it is null.
     */
    private CameraConfig mCameraConfig;
    private CameraPreviewListener mListener;
    private ICameraViewRender mRender;

    /**
     * 0-back, 1-front
     */

    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    public static final int SCREEN_MODE_PORTRAIT = 0;
    public static final int SCREEN_MODE_LANDSCAPE = 1;
    public static final int SCREEN_MODE_PORTRAIT_ROTATE_180 = 2;
    public static final int SCREEN_MODE_LANDSCAPE_ROTATE_180 = 3;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * createRender is called from the constructor, so an override in a subclass runs before that
     * subclass's own fields are initialized.
     */
    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mRender = createRender();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the SurfaceTexture itself; the camera is closed
        // only by disableView, not here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(mCameraConfig != null) invalidateSurface(mCameraConfig.cameraWidth, mCameraConfig.cameraHeight, mCameraConfig.rotation);
    }

    public void setCameraPreviewListener(CameraPreviewListener listener) {
        this.mListener = listener;
    }

    public void setScreenMode(int screeMode) {
        this.mRender.setRotation(screeMode);
    }

    public void setCameraFacing(int facing) {
        this.mRender.setCameraFacing(facing);
    }

    public void setMinPreviewResolutionSize(int minResolutionSize) {
        this.mRender.setMinResolutionSize(minResolutionSize);
    }

    public void enableView() {
        if(isAvailable()) {
            openCamera();
        } else {
            setSurfaceTextureListener(this);
        }
    }

    public void disableView() {
        closeCamera();
    }

    public void takePicture(CameraPictureCallback callback) {
        this.mRender.takePicture(callback);
    }

    protected void invalidateSurface(int width, int height, int rotation) {
        Matrix matrix = new Matrix();
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        int centerX = viewWidth >> 1, centerY = viewHeight >> 1;

        float scaleX, scaleY;
        // Rotations 0 and 2 swap the preview's width and height against the view axes; any other
        // value keeps them aligned.
        if(rotation == 0 || rotation == 2) {
            scaleX = (float) height / viewWidth;
            scaleY = (float) width / viewHeight;
        } else {
            scaleX = (float) width / viewWidth;
            scaleY = (float) height / viewHeight;
        }
        // For the listed models and channel the preview is only mirrored vertically, with no
        // aspect scaling.
        if ("ROCO".equals(Build.MODEL) || "u202".equalsIgnoreCase(Build.MODEL)|| "xuanshi".equals(DeviceUtils.getChannel(WeApplication.getContext())) || "TC01-E".equals(Build.MODEL)){
            // 这些设备只做上下翻转
            Matrix matrix1 = getTransform(new Matrix());
            matrix1.setScale(1,-1);
            // Scaling y by -1 flips the content about the top edge, so shifting by viewHeight
            // moves it back into the view.
            matrix1.postTranslate(0,viewHeight);

            setTransform(matrix1);
        }else {
            matrix.postScale(scaleX, scaleY, centerX, centerY);
            //等比放大铺满视图
            float ratio = Math.max(1 / scaleX, 1 / scaleY);
            // ratio is 1 divided by the smaller scale factor, so the smaller axis ends exactly at
            // view size and the other overflows and is cropped: scaleX 0.5 and scaleY 0.8 give
            // ratio 2 and final scales 1.0 and 1.6.
            matrix.postScale(ratio, ratio, centerX, centerY);

            setTransform(matrix);
        }
    }

    ICameraViewRender createRender() {
        return new Camera1ViewRender(this);
    }

    void setSurfaceParams(int width, int height, int rotation) {
        // requestLayout leads to onMeasure, which applies this config through invalidateSurface.
        this.mCameraConfig = new CameraConfig(width, height, rotation);
        requestLayout();
    }

    private void openCamera() {
        try {
            mRender.connectCamera(mListener);
        } catch (CameraException e) {
            // Without a listener the exception is dropped.
            if(mListener != null) mListener.onCameraPreviewError(e);
        }
    }

    private void closeCamera() {
        mRender.disconnectCamera();
    }

    /**
     * Immutable snapshot of the preview size and rotation last passed to setSurfaceParams.
     */
    private class CameraConfig {
        private final int cameraWidth;
        private final int cameraHeight;
        private final int rotation;

        private CameraConfig(int cameraWidth, int cameraHeight, int rotation) {
            this.cameraWidth = cameraWidth;
            this.cameraHeight = cameraHeight;
            this.rotation = rotation;
        }
    }
}
