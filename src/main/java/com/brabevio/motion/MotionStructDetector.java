/*
 * Connects camera frames and bitmaps to a CV pipeline for motion/page detection and main-object
 * detection. initMotionStruct stores the preview parameters and listener, checks license module
 * 2055, initializes the model, scales the pipeline config to preview width and registers a
 * CVListener. MStructDetect then feeds frames, but the isCollect flag lets only one frame be in
 * flight: submitting clears it, and the listener's onPage sets it again. init and detect run
 * single-bitmap main-object detection instead, and release stops both paths through isRelease.
 */
package com.brabevio.motion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import com.google.gson.Gson;
import com.allenex.cv.CV;
import com.allenex.cv.PBPipeline;
import com.allenex.cv.finger.Finger;
import com.allenex.cv.listener.CVListener;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.ma.MainObjectDetect;
import com.allenex.cv.ocr.OCROut;
import com.allenex.cv.pb.PBResult;
import com.allenex.cv.tools.DeviceTool;
import com.allenex.cv.tools.TimeTool;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.book.listener.TuringListenerPro;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.log.Logger2;
import com.brabevio.license.authority.Authority;
import com.brabevio.params.YuvInputJson;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.struct.api.TuringStruct;
import com.brabevio.struct.param.StructParam;

public class MotionStructDetector {
    private final String TAG = MotionStructDetector.class.getCanonicalName();


    public static TuringStruct INSTANCE;
    public UserData userData;
    public Context context;
    private StructParam structParam;

    private TuringListenerPro<MAResult> msListener;
    /**
     * Gate allowing one submitted frame until onPage fires. It is volatile so a write made by the
     * callback is seen by the thread that feeds frames, and the reverse.
     */
    private volatile boolean isCollect;
    private volatile boolean isRelease;//是否释放

    /**
     * Rebuilds the YUV descriptor from structParam on every call. It returns silently on null data
     * or after release, and reports 200002 to msListener when initMotionStruct has not yet stored
     * parameters.
     */
    public void MStructDetect(byte[] data) {
        if (data == null) {
            return;
        }
        if (isRelease) {
            return;
        }
        YuvInputJson yuvInputJson = new YuvInputJson();
        if (this.structParam == null) {
            if (msListener != null) {
                msListener.onError(200002, TuringCode.getMsg(200002));
            }
            return;
        }
        yuvInputJson.setDataType(structParam.getImageFormat() == ImageFormat.NV21 ? 1 : 2);//NV21 -> 1, other formats -> 2
        yuvInputJson.setInputImgWidth(structParam.getPreviewWidth());
        yuvInputJson.setInputImgHeight(structParam.getPreviewHeight());
        // flipCode is set only on the mirrored branch.
        if (structParam.isMirror()) {
            yuvInputJson.setIsMirror(1);
            yuvInputJson.setFlipCode(1);
        } else {
            yuvInputJson.setIsMirror(0);
        }
        yuvInputJson.setRotateAngle(structParam.getRotation());
        Gson gson = new Gson();
        String yuvInputJsonStr = gson.toJson(yuvInputJson);
        String path = DeviceTool.getAndroidID() + "_" + TimeTool.getTimeYMDMS();
        CV.setServerSelf(false);
        // Check-and-clear drops frames while one is pending; for example, if three frames arrive
        // before onPage fires, only the first is submitted.
        if (isCollect) {
            isCollect = false;
            PBPipeline.runPBookYUV(path, data, yuvInputJsonStr, structParam.isPad());
        }
    }

    /**
     * The bitmap path needs no structParam and uses the same isCollect gate as the YUV path.
     */
    public void MStructDetect(Bitmap bitmap, boolean isSrcBitmap) {
        if (bitmap == null) {
            return;
        }
        if (isRelease) {
            return;
        }
        String path = DeviceTool.getAndroidID() + "_" + TimeTool.getTimeYMDMS();
        CV.setServerSelf(false);
        if (isCollect) {
            isCollect = false;
            PBPipeline.runPBook(path, bitmap, isSrcBitmap, 2);
        }
    }

    /**
     * Synchronous detection. It refreshes userData first and returns null for a null or recycled
     * bitmap, after release, or without user data. It does not check the license module.
     */
    public MAResult detect(Bitmap srcBmp, boolean isSrc, boolean isNeedZoom, boolean isZoomPic) {
        if (srcBmp == null || srcBmp.isRecycled()) {
            return null;
        }
        if (isRelease) {
            return null;
        }
        updateData();
        if (userData == null) {
            return null;
        }
        return MainObjectDetect.run(srcBmp, isSrc, isNeedZoom, isZoomPic);
    }

    /**
     * Resets isCollect and isRelease before the user-data check, so even a failed init clears the
     * released state. Error codes are 100002 for no user data, 200204 when unlicensed, and 200210
     * when native init returns nonzero.
     */
    public void init(TuringListener<Boolean> volBookListener) {
        updateData();
        isCollect = true;
        isRelease = false;
        if (userData == null) {
            errorCallBack(volBookListener, 100002, TuringCode.getMsg(100002));
            return;
        }
        if (Authority.getInstance().isAuthorized(2055)) {
            int res = MainObjectDetect.init(context);
            if (res == 0) {
                if (volBookListener != null) {
                    volBookListener.onSuccess(Boolean.TRUE);
                }
            } else {//算法返回错误值
                String errorMsg = "init struct error,code:" + res;
                Logger2.logError(TAG, errorMsg);
                errorCallBack(volBookListener, 200210, TuringCode.getMsg(200210));
            }
        } else {
            errorCallBack(volBookListener, 200204, TuringCode.getMsg(200204));
        }
    }

    public void initMotionStruct(StructParam structParamArg, TuringListenerPro<MAResult> volBookListener) {
        updateData();
        // Stored before the user-data check so MStructDetect can still report to this listener
        // later.
        msListener = volBookListener;
        isCollect = true;
        isRelease = false;
        if (userData == null) {
            errorCallBack(volBookListener, 100002, TuringCode.getMsg(100002));
            return;
        }
        // Assigned only after user data exists; otherwise MStructDetect keeps seeing the previous
        // value or null.
        this.structParam = structParamArg;
        if (Authority.getInstance().isAuthorized(2055)) {
            //1. 初始化模型
            CV.initModel(context);
            CV.setServerSelf(false);
            //2. 设置参数
            CV.setCropRatios(

                    new double[]{
                            0, 1.0,
                            0, 1,
                    }
            );

            //3. 设置监听
            //运动结构适配不同分辨率
            float scale = structParamArg.getPreviewWidth() / 1920.0f;   //以1920 为标准
            Logger2.logError(TAG, "motion scale:" + scale);
            // Scales against a 1920-wide preview: a width of 1920 gives 64, 1280 gives
            // (int)(0.6667*64) = 42, and 3840 gives 128.
            PBPipeline.setConfig((int) (scale * 64), 0.99);

            // Only onPage acts on results; the other callbacks just log.
            PBPipeline.setListener(new CVListener() {
                @Override
                public void onMArea(int code, MAResult result) {
                    Logger2.logInfo(TAG, "onMArea");
                }

                //OCR
                @Override
                public void onResult(int code, OCROut result) {
                    Logger2.logInfo(TAG, "onResult");
                }

                //运动状态
                @Override
                public void onPage(int code, PBResult result) {
                    Logger2.logInfo(TAG, "onPage code:" + code);
                    // Reopens the gate before the release and null checks, so the next frame is
                    // accepted even when this result is discarded.
                    isCollect = true;
                    if (isRelease) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    MAResult maResult = result.maResult;
                    if (maResult == null) {
                        return;
                    }
                    // onSuccess fires for every non-null maResult. The extra motion event is sent
                    // only when pbookStatus is 1 and carries result.maBmp.
                    if (volBookListener != null) {
                        volBookListener.onSuccess(maResult, null);
                    }
                    Logger2.logVerbose(TAG, "运动状态：" + result.pbookStatus);
                    if (result.pbookStatus == 1) {
                        if (volBookListener != null) {
                            volBookListener.onEvent(MessageEvent.createEvent(MessageEvent.CODE_MOTION_DETECT, result.maBmp));
                        }
                    }
                }

                @Override
                public void onFinger(int code, Finger.FingerResult result) {
                    Logger2.logInfo(TAG, "onFinger");
                }
            });
        } else {
            Logger2.logInfo(TAG, "PERMISSION_NO_OFFLINE_DOC");
            errorCallBack(volBookListener, 200204, TuringCode.getMsg(200204));
        }
    }

    /**
     * There are two overloads because the listener types share no common parameter type here; both
     * do nothing when the listener is null.
     */
    private void errorCallBack(TuringListener<?> volBookListener, int errCode, String errDesc) {
        if (volBookListener != null) {
            volBookListener.onError(errCode, errDesc);
        }
    }

    private void errorCallBack(TuringListenerPro<?> volBookListener, int errCode, String errDesc) {
        if (volBookListener != null) {
            volBookListener.onError(errCode, errDesc);
        }
    }

    /**
     * Re-reads user data from TuringConfig on each call, so context must be set before init,
     * initMotionStruct or detect run.
     */
    private void updateData() {

        TuringConfig volConfig = TuringConfig.getInstance(context);
        userData = volConfig.getUserData();
    }


    /**
     * Clearing isCollect stops new submissions, and isRelease makes late onPage results return
     * early.
     */
    public void release() {
        isCollect = false;
        isRelease = true;
        MainObjectDetect.release();
    }
}
