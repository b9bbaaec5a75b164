/*
 * Keeps one process-wide camera handle behind a lazily created singleton. openCamera opens the
 * default camera on its first call and returns the same Camera until closeCamera stops its
 * preview, releases it and clears the field; the next openCamera then opens it anew. getCamera
 * returns the handle without opening it, so it is null before the first open and after a close.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.io.IOException;

/**
 * Holds the one back camera the photo screens share: CameraPreview draws it, the screens close it
 * when they pause.
 */
public class CameraManager {

    private static CameraManager instance;
    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        // Holding the application context keeps the singleton from pinning the first activity that
        // asked for it.
        this.context = context.getApplicationContext();
    }

    public static synchronized CameraManager getInstance(Context context) {
        if (instance == null) {
            instance = new CameraManager(context);
        }
        return instance;
    }

    public boolean isSupportFlashCamera() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /** The open camera, opened on first use. */
    public Camera openCamera() {
        if (camera == null) {
            camera = Camera.open();
        }
        return camera;
    }

    public void openCamera(SurfaceTexture surface, int width, int height) {
        Camera c = openCamera();
        try {
            c.setPreviewTexture(surface);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        c.startPreview();
    }

    public Camera getCamera() {
        return camera;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
