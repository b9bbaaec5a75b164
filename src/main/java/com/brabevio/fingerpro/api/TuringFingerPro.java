/*
 * Exposes the finger SDK as one process-wide object that refreshes its configuration, checks it
 * and hands the work to a FingerProLoader. initHandDetect, playMp3Url, startFingerOcr and
 * startFingerImgOcr first call updateConfig, which reloads the three volatile fields and passes
 * credentials to the FingerCollectManager log collector. The start methods report an error through
 * the listener and stop if config or user data is missing. They build the loader if it is absent,
 * so they work again after release. The frame, preview, pause and config methods do nothing while
 * the loader is null.
 */
package com.brabevio.fingerpro.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewGroup;

import com.sdk.finger.bean.FingerOCRResult;
import com.brabevio.book.listener.TuringListenerPro;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.CameraServerInfo;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.fingerpro.collect.FingerCollectManager;
import com.brabevio.fingerpro.overture.FingerProLoader;
import com.brabevio.fingerpro.params.FingerDetectParam;
import com.brabevio.identity.DeviceIdUtil;
import com.brabevio.identity.UserDataStore;
import com.brabevio.log.Logger2;
import com.brabevio.voicelib.player.Mp3Player;

import java.util.HashMap;

public class TuringFingerPro implements TuringFingerProApi {

    public static final String TAG = "TuringFingerPro";

    /**
     * Holds the application context from the constructor rather than the caller's, so the
     * singleton keeps no reference to a short-lived Activity.
     */
    private Context context;
    /**
     * Set only by updateConfig and may be null until TuringConfig has data; volatile so a call on
     * another thread sees the latest refresh.
     */
    private volatile UserData userData;
    private volatile ConfigData configData;
    private volatile CameraServerInfo cameraServerInfo;

    /**
     * single instance
     */
    private static volatile TuringFingerPro instance;

    /**
     * Null after release until a start method rebuilds it.
     */
    private FingerProLoader fingerLoader;

    private TuringFingerPro(Context context) {
        this.context = context.getApplicationContext();
        // Must run before the loader is built so the loader gets the current configData, which may
        // still be null here.
        updateConfig();
        fingerLoader = new FingerProLoader(this.context,configData);
    }

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is used,
     * and later contexts are ignored until release clears the instance.
     */
    public static TuringFingerPro getInstance(Context context) {

        if (instance == null) {
            synchronized (TuringFingerPro.class) {
                if (instance == null) {
                    instance = new TuringFingerPro(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void initHandDetect(FingerDetectParam fingerParam, TuringListenerPro<Point> listenerPro) {
        updateConfig();
        FingerDetectParam detectParam = fingerParam;
        // A null parameter falls back to the builder's defaults.
        if (fingerParam == null) {
            detectParam = new FingerDetectParam.Builder().build();
        }
        // Missing config is checked before missing user data, so with both absent the listener
        // gets 200032.
        if (null == configData) {
            listenerPro.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        if (null == userData) {
            listenerPro.onError(100002, TuringCode.getMsg(100002));
            return;
        }
        if (null == fingerLoader) {
            fingerLoader = new FingerProLoader(context, configData);
        }
        // Pushes the latest config and user again, since the loader may have been built with older
        // values.
        fingerLoader.setAllParams(configData,userData);
        fingerLoader.initHandModeV2(listenerPro,detectParam);
    }

    @Override
    public void handDetect(byte[] data, int format) {
        // Frames that arrive before initHandDetect or after release are dropped silently.
        if (null != fingerLoader) {
            fingerLoader.singleHandDetect(data, format);
        }
    }

    @Override
    public void handDetect(Bitmap bitmap) {
        if (null != fingerLoader) {
            fingerLoader.handDetect(bitmap, 0L);
        }
    }

    @Override
    public void playMp3Url(String url) {
        updateConfig();
        Mp3Player.getInstance().preparedUrlAndPlay(url,null);
    }

    /**
     * @param parentView parent control
     * @param fingerProListener result listener
     * @param isPlayMusic whether voice broadcast, default false
     */
    @Override
    public void startFingerOcr(ViewGroup parentView, FingerProListener<FingerOCRResult> fingerProListener, boolean... isPlayMusic) {
        updateConfig();
        if (null == configData) {
            fingerProListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        // Camera OCR also needs camera server info, which hand detection does not check.
        if (null == userData || null == cameraServerInfo) {
            fingerProListener.onError(100002, TuringCode.getMsg(100002));
            return;
        }
        Logger2.logDebug(TAG,"startFingerOcr()");
        //Start uploading logs
        FingerCollectManager.Companion.getInstance(context).startCollectLog();
        //Start identification
        if (null == fingerLoader) {
            fingerLoader = new FingerProLoader(context, configData);
        }
        // Only the first flag counts: startFingerOcr(v, l) gives false, and startFingerOcr(v, l,
        // true, false) gives true.
        boolean playMusic = isPlayMusic != null && isPlayMusic.length > 0 ? isPlayMusic[0] : false;
        fingerLoader.setAllParams(configData, userData, parentView, playMusic, cameraServerInfo.getCameraParam(), fingerProListener);
        // Called after setAllParams so the camera starts with the parent view, camera parameters
        // and listener already set.
        fingerLoader.initCamera();
    }

    /**
     * test
     * @param path
     * @param fingerProListener
     */
    public void startFingerImgOcr(String path, FingerProListener<FingerOCRResult> fingerProListener) {
        updateConfig();
        if (null == configData) {
            fingerProListener.onError(200032, TuringCode.getMsg(200032));
            return;
        }
        if (null == userData || null == cameraServerInfo) {
            fingerProListener.onError(100002, TuringCode.getMsg(100002));
            return;
        }
        //Start identification
        if (null == fingerLoader) {
            fingerLoader = new FingerProLoader(context, configData);
        }
        fingerLoader.setPicAllParams(configData, userData, fingerProListener);
        // Runs OCR on the image at path instead of the camera, with the same config checks as
        // startFingerOcr.
        fingerLoader.testStartImgOcr(path,true);
    }

    @Override
    public void postFingerConfig(HashMap<String, Object> initMap) {
        if (null != fingerLoader) {
            // The map is dropped if no loader exists yet.
            fingerLoader.postFingerConfig(initMap);
        }
    }

    /**
     * switchResumeOrPause takes TRUE for PAUSE status, FALSE for RESUME status
     */
    public void pause() {
        if (null != fingerLoader) {
            fingerLoader.switchResumeOrPause(true);
        }
    }

    public void resume() {
        if (null != fingerLoader) {
            fingerLoader.switchResumeOrPause(false);
        }
    }

    /**
     * Releases the log collector before the loader, so remaining logs are handled while the loader
     * still exists.
     */
    public void release() {
        if (null != fingerLoader) {
            Logger2.logDebug(TAG,"release()");
            //Upload Remaining Logs
            FingerCollectManager.Companion.getInstance(context).release();
            fingerLoader.release();
            fingerLoader = null;
        }
        // Cleared even when the loader was already null, so the next getInstance builds a new
        // object with a fresh context.
        instance = null;
    }

    @Override
    public void stopPreview() {
        if (null != fingerLoader) {
            fingerLoader.switchPreview(false);
        }
    }

    /**
     * Restore preview mode
     */
    public void resumePreview() {
        if (null != fingerLoader) {
            fingerLoader.switchPreview(true);
        }
    }

    /**
     * reload configuration and pass it to the log collector
     */
    private void updateConfig() {
        cameraServerInfo = TuringConfig.getInstance(context).getCameraInfo();
        configData = TuringConfig.getInstance(context).getConfigData();
        userData = TuringConfig.getInstance(context).getUserData();
        if (null == cameraServerInfo) {
            // Falls back to stored camera info when TuringConfig has none.
            cameraServerInfo = UserDataStore.getCameraInfo(context);
        }
        // Any exception, such as a null configData, userData or nested part, skips collector setup
        // without reaching the caller.
        try {
            CameraServerInfo.DeviceParam deviceParam = cameraServerInfo.getDeviceParam();
            // Debug logging is on only when deviceParam reports exactly 1.
            boolean isDebugMode = deviceParam != null && deviceParam.getDebug() == 1;
            FingerCollectManager
                    .Companion
                    .getInstance(context)
                    .initConfig(configData.getAuthorization().getApikey(),
                            configData.getAuthorization().getSecret(), DeviceIdUtil.getDeviceId(context),
                            String.valueOf(userData.getUserId()),isDebugMode,
                            configData.getAbility().getFinger().getAppMode());
        } catch (Exception e) {

        }
    }

}
