/*
 * Opens a CameraX camera for one lens direction, shows its preview in the given PreviewView and
 * hands analysis frames to a polling caller one at a time. startCamera records the lens and, once
 * the provider future completes on the main thread, bindPreview unbinds everything, looks up the
 * Camera2 characteristics for that lens and binds a preview plus a fresh ImageAnalysis to the
 * activity's lifecycle. The analyzer thread and getYUVImageProxy share a one-frame slot guarded by
 * this object's monitor, and calculateFocalLengthInPixels needs a completed bind first.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraXManager {
    /**
     * Used as the lifecycle owner for binding and as the source of the display rotation given to
     * analysis.
     */
    private final AppCompatActivity fatherActivity;
    private final Context cameraXCtx;
    private final PreviewView cameraXPreviewView;

    CameraXManager(Context context, AppCompatActivity cameraActivity, PreviewView previewView) {
        this.cameraXCtx = context;
        this.fatherActivity = cameraActivity;
        this.cameraXPreviewView = previewView;
    }

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    ImageCapture.Builder   builder;
    CameraSelector cameraSelector;
    Preview        cameraXPreview;
    ImageCapture   imageCapture;
    ImageAnalysis  imageAnalysis;
    // 分析器收到的最新一帧图像，由 getYUVImageProxy 取走
    private ImageProxy yuvImageProxy = null;
    // 标记是否有新的一帧可供取用
    private boolean dataReadyFlag = false;
    /**
     * Handed both to CameraSelector.requireLensFacing and to the match against Camera2's
     * LENS_FACING, so both must use the same numbering.
     */
    private int LENS_FACINGSelect = 0;
    private CameraCharacteristics cameraCharacteristics = null;
    // 分析器使用的单线程执行器，在多次绑定之间复用
    private final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();

    /**
     * Returns before anything is bound; binding runs later on the main executor, and a failed or
     * interrupted provider lookup is swallowed, leaving the camera unbound.
     */
    public void startCamera(int lens_facing) {
        LENS_FACINGSelect = lens_facing;
        cameraProviderFuture = ProcessCameraProvider.getInstance(cameraXCtx);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    bindPreview(cameraProvider);
                } catch (ExecutionException | InterruptedException ignored) {
                }
            }
        }, ContextCompat.getMainExecutor(cameraXCtx));
    }

    /**
     * Hands out each frame at most once: taking it clears slot and flag, so a second call before a
     * new frame arrives returns null.
     */
    public synchronized ImageProxy getYUVImageProxy() {
        if(dataReadyFlag && yuvImageProxy != null) {
            dataReadyFlag = false;
            ImageProxy _temp = yuvImageProxy;
            yuvImageProxy = null;
            return _temp;
        }
        return null;
    }

    void bindPreview(ProcessCameraProvider cameraProvider) {
        System.out.println("log_mm bindPreview bindPreview bindPreview");
        // Clears use cases from any earlier bind so switching lenses does not leave the old camera
        // attached.
        cameraProvider.unbindAll();
        //获取当前的相机参数
        cameraCharacteristics = getCameraCharacteristics(cameraXCtx, LENS_FACINGSelect);
        // 记录屏幕的方向，用于设置分析图像的目标旋转
        int rotation = fatherActivity.getWindowManager().getDefaultDisplay().getRotation();

        //preview
        if (cameraXPreview == null) {
            cameraXPreview = new Preview.Builder().build();
        }
        cameraSelector = new CameraSelector.Builder().requireLensFacing(LENS_FACINGSelect).build();

        // A new analysis use case is made on every bind, sharing one single-thread executor. The
        // analyzer runs off the main thread and keeps only the latest frame in the slot.
        imageAnalysis = new ImageAnalysis.Builder().build();
        imageAnalysis.setAnalyzer(analysisExecutor, new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(ImageProxy image) {

                // Locks the same monitor as getYUVImageProxy so slot and flag change together; a
                // newer frame replaces one not yet taken.
                synchronized (CameraXManager.this) {
                    yuvImageProxy = image;
                    dataReadyFlag = true;
                }

            }
        });

        // A null builder marks the first bind, so the preview's surface provider is attached only
        // once.
        if (builder == null) {
            /**
             * 创建 ImageCapture 的构建器
             */
            builder = new ImageCapture.Builder();
            //设置预览
            cameraXPreview.setSurfaceProvider(cameraXPreviewView.getSurfaceProvider());
        }
        imageAnalysis.setTargetRotation(rotation);
        // Only preview and analysis are bound; no ImageCapture use case is built here.
        cameraProvider.bindToLifecycle(fatherActivity, cameraSelector, cameraXPreview, imageAnalysis);
    }

    //得到指定朝向相机的参数
    private static CameraCharacteristics getCameraCharacteristics(Context context, Integer lensFacing) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {
            // The first camera whose LENS_FACING equals the request wins; cameras reporting no
            // facing are skipped, and null results when none match or access fails.
            for (String cameraId : Arrays.asList(manager.getCameraIdList())) {
                CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(cameraId);
                Integer letFac = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);

                if (letFac != null && letFac.equals(lensFacing)) {
                    return cameraCharacteristics;
                }
            }
        } catch (CameraAccessException e) {

        }

        return null;
    }


    /**
     * Writes the first listed focal length to slot 0 and the sensor's physical width to slot 1,
     * both in millimetres, so the array needs two entries; it reads characteristics set by
     * bindPreview.
     */
    public float calculateFocalLengthInPixels(float[] focalLengthAndSensorWidth) {
        // 从相机特性中获取实际的焦距和传感器宽度
        float realFocalLength = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)[0];
        float sensorWidth = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();

        focalLengthAndSensorWidth[0] = realFocalLength;
        focalLengthAndSensorWidth[1] = sensorWidth;
        return 0.1f;
    }

    /**
     * Orders sizes by area: 1920x1080 (2,073,600) against 1280x720 (921,600) gives 1.
     */
    static class CompareSizesByArea implements Comparator<Size> {

        @Override
        public int compare(Size lhs, Size rhs) {
            // We cast here to ensure the multiplications won't overflow
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }
}
