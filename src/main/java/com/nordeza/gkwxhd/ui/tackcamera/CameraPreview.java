/*
 * Ties the shared CameraManager camera to this SurfaceView's lifetime: surfaceCreated opens the
 * camera and starts the preview on the holder, and surfaceDestroyed closes it. Focusing, taking a
 * picture, restarting the preview and changing the flash each look the camera up again at call
 * time, so they do nothing once it is closed. takePicture chains an autofocus into a capture, and
 * the FocusView, if set, shows only while focusing runs.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

/**
 * Shows the back camera's picture; takePicture focuses, takes a JPEG and hands its bytes to the
 * listener. The camera itself is CameraManager's.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnCameraStatusListener {
        void onCameraStopped(byte[] data);
    }

    private OnCameraStatusListener listener;
    private FocusView focusView;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    private Camera camera() {
        return CameraManager.getInstance(getContext()).getCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera camera = CameraManager.getInstance(getContext()).openCamera();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("CameraPreview", "no camera: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance(getContext()).closeCamera();
    }

    public void setOnCameraStatusListener(OnCameraStatusListener listener) {
        this.listener = listener;
    }

    public void setFocusView(FocusView focusView) {
        this.focusView = focusView;
    }

    /** Starts the picture again, after a photo stopped it. */
    public void start() {
        if (camera() != null) {
            camera().startPreview();
        }
    }

    public void setFocus() {
        focus(null);
    }

    public void takePicture() {
        // The shot is taken once autofocus reports back, whether or not focusing succeeded. The
        // JPEG callback, the third argument, gets the bytes, and the preview stays stopped until
        // start() is called.
        focus(() -> camera().takePicture(null, null, (data, c) -> {
            if (listener != null) {
                listener.onCameraStopped(data);
            }
        }));
    }

    private void focus(Runnable then) {
        Camera camera = camera();
        if (camera == null) {
            return;
        }
        if (focusView != null) {
            focusView.setVisibility(View.VISIBLE);
        }
        // The focus square is hidden in the callback, so it stays visible for as long as the
        // camera takes to focus.
        camera.autoFocus((success, c) -> {
            if (focusView != null) {
                focusView.setVisibility(View.INVISIBLE);
            }
            if (then != null) {
                then.run();
            }
        });
    }

    public void updateCameraParametersFlash(String mode) {
        Camera camera = camera();
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // A mode the camera does not list is ignored; getSupportedFlashModes returns null on
        // cameras without a flash.
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
