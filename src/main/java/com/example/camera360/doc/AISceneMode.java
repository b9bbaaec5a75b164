/*
 * Wraps a native scene-recognition engine and a DetectManager that polls camera preview frames on
 * a background thread. The caller constructs it with a license path, calls init to load the
 * engine, passes sizes and frames through setPreviewSize and onPreviewFrame, and starts or stops
 * the polling loop. DetectManager calls predictBitmap back for each analysed frame and reports
 * smoothed scene names through onAISceneMode, which this class forwards to the registered
 * SceneCallback. Engine calls are serialised on this object's monitor, and destroy stops polling
 * before uninitialising.
 */
package com.example.camera360.doc;

import android.content.Context;
import android.util.Log;

import com.jni.lib.SmartEngine;

public class AISceneMode implements DetectManager.DetectCallback {

    private static final String TAG = "AISceneMode";

    public Context mContext;

    private final DetectManager mDetectManager;

    /**
     * True only after the engine's init returned 0; it gates frame intake, prediction and uninit.
     */
    private boolean isSmartInit = false;

    public static final String SCENE_MODE_AUTUMN = "autumn";
    public static final String SCENE_MODE_BEACH = "beach";
    public static final String SCENE_MODE_BLUESKY = "bluesky";
    public static final String SCENE_MODE_BUILDING = "building";
    public static final String SCENE_MODE_CAR = "car";
    public static final String SCENE_MODE_DOCUMENT = "document";
    public static final String SCENE_MODE_FLOWER = "flower";
    public static final String SCENE_MODE_FOOD = "food";
    public static final String SCENE_MODE_FRUIT = "fruit";
    public static final String SCENE_MODE_HDR = "hdr";
    public static final String SCENE_MODE_INDOOR = "indoor";
    public static final String SCENE_MODE_NIGHT = "night";
    public static final String SCENE_MODE_PET = "pet";
    public static final String SCENE_MODE_PLANTS = "plants";
    public static final String SCENE_MODE_PORTRAIT = "portrait";
    public static final String SCENE_MODE_SNOW = "snow";
    public static final String SCENE_MODE_SUN = "sunrise";

    /**
     * Guards start and stop so repeated calls do not create a second worker thread or quit an
     * absent one.
     */
    private boolean isSmartAIDetectStartStatus = false;
    private String mLicensePath = null;

    public interface SceneCallback {
        void onAISceneModeCallback(String mode);
    }

    private SceneCallback mSceneCallback;


    public void setSceneCallback(SceneCallback listener) {
        mSceneCallback = listener;
    }

    public void setNeedDoAiDetectFlag(boolean flag){
        this.mDetectManager.setNeedDoAiDetectFlag(flag);
    }

    public void setAIFocusFlag(boolean flag){
        this.mDetectManager.setAIFocusFlag(flag);
    }

    public AISceneMode(Context context, String licensePath) {
        mContext = context;
        // The same object is passed as the engine owner and again as the scene callback.
        mDetectManager = new DetectManager(mContext,this);
        mDetectManager.setCallback(this);
        mLicensePath = licensePath;
    }

    public void init() {
        synchronized (this) {
            // A status of 0 is read as success; any other value leaves the engine marked
            // uninitialised, so every frame is dropped.
            int initStatus = SmartEngine.getInstance().init(mContext.getApplicationContext(), mLicensePath);
            Log.w(TAG, "SmartEngine init result = " + initStatus);
            if (initStatus == 0) {
                isSmartInit = true;
            }
        }
    }

    public void setPreviewSize(int width, int height) {
        mDetectManager.setPreviewSize(width,height);
    }

    public void destroy() {
        if (isSmartInit) {
            Log.w(TAG, "destroy");
            // Polling is stopped first so no queued detection round reaches the engine during or
            // after uninit.
            stopAIDetection();
            synchronized (this) {
                SmartEngine.getInstance().uninit();
                isSmartInit = false;
            }
        }
    }

    /**
     * Returns null when the engine is not initialised or throws; DetectManager treats null as a
     * reason to retry in 200 ms.
     */
    public String predictBitmap(byte[] data, int width, int height, int format) {
        String result = null;
        // Holding the monitor keeps a prediction from overlapping init or uninit.
        synchronized (this) {
            if (isSmartInit) {
                try {
                    result = SmartEngine.getInstance().predictBitmap(data, width, height, format);
                }catch (Exception e){
                    Log.d("SmartEngine", "predictBitmap: "+e.toString());
                }
            }
        }
        return result;
    }

    public void onPreviewFrame(byte[] data){
        // Frames arriving before init or after destroy are discarded, so DetectManager's ready
        // flag stays false and its worker keeps waiting.
        if (isSmartInit){
            mDetectManager.onPreviewFrame(data);
        }
    }

    @Override
    public void onAISceneMode(String mode) {
        if (mSceneCallback != null){
            mSceneCallback.onAISceneModeCallback(mode);
        }
    }

    public void startAIDetection(){
        if (!isSmartAIDetectStartStatus) {
            Log.w(TAG, "startAIDetection");
            mDetectManager.startAIDetection();
            isSmartAIDetectStartStatus = true;
        }
    }

    public void stopAIDetection(){
        if (isSmartAIDetectStartStatus) {
            Log.w(TAG, "stopAIDetection");
            mDetectManager.stopAIDetection();
            isSmartAIDetectStartStatus = false;
        }
    }

}
