/*
 * Runs a motion-triggered capture loop over a camera preview. configure applies cloud camera and
 * motion parameters and builds a TRMotionDetect, then can post initCamera to the container, which
 * opens a Camera2 or legacy preview and sends each frame to processFrame. processFrame converts
 * frames to I420, scales them to 640x480 or 852x480, and runs motion detection while holding a
 * lock on TRMotionDetect.class, which configure, releaseBook2 and updateBookRecognizer2 also take.
 * On motion it clears idle and passes a frame, usually halved, to the subclass's onFrameReady; no
 * further frame is handled until markIdle, configure or releaseBook2 sets idle again.
 * updateBookPriority sends a priority setting over HTTP and turns the JSON reply into listener
 * callbacks.
 */
package com.brabevio.capture;

import android.content.Context;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;

import com.libyuv.util.TRYuvUtil;
import com.brabevio.book.camera.Camera2View;
import com.brabevio.book.camera.CameraView;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.book.utils.BookTimer;
import com.brabevio.book.utils.CameraUtil;
import com.brabevio.camera.CameraController;
import com.brabevio.camera.CameraListener;
import com.brabevio.camera.CameraParam;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.CameraServerInfo;
import com.brabevio.common.config.ConfigData;
import com.brabevio.cv.TRMotionDetect;
import com.brabevio.log.Logger2;
import com.brabevio.server.BaseHttpCallback;
import com.brabevio.server.HttpUserIdHelp;
import com.brabevio.server.listener.TuringListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBookCamera {

    public Context context;

    /**
     * Parent view of the preview; its post queue runs camera setup, and its size becomes the
     * preview view size.
     */
    public ViewGroup container;
    /**
     * Read without null checks in configure, initCamera and updateBookPriority, so it must be set
     * before any of them is called.
     */
    public ConfigData config;
    /**
     * Supplies the device ID sent by updateBookPriority.
     */
    public UserData user;
    //预览控制器
    public CameraController preview;
    //动作检测器
    public TRMotionDetect motionDetect;
    //空闲标识
    public volatile Boolean idle = false;
    //动作检测配置参数
    public CameraServerInfo.MoveParamBean moveParam;

    /**
     * When this is null or has a non-positive width or height, mirror and rotation come from local
     * config and the frame size keeps its previous values.
     */
    public CameraServerInfo.CameraParamBean cameraParam;
    //动作检测定时器
    public BookTimer bookTimer;
    /**
     * Set to the current time on each motion that is accepted while idle.
     */
    public long lastMotionTime;
    public long startTime;
    public long lastCaptureTime = -1;

    /**
     * Expected size of incoming frames; processFrame sizes its conversion buffer from these, so
     * they must match what the camera delivers.
     */
    public int imageWidth = 640;
    public int imageHeight = 480;
    public boolean mirror = false;
    public int rotation = 0;
    /**
     * Besides 640x480, only "16:9" frames are accepted by processFrame; other ratios are reported
     * as error 200033.
     */
    public String ratio = "4:3";    //设备的preview预览分辨率(宽:高)

    /**
     * 0：缩小为采集尺寸的一半
     */
    public int resizeMode = 0;
    /**
     * When 1, updateBookRecognizer2 builds the detector from the finger-specific cloud values.
     */
    public int fingerMode = 0;  // 是否为手指模式  1：手，0：非手

    /**
     * 日志专用标识符
     */
    public String logTag = new Throwable().getStackTrace()[0].getClassName();

    /**
     * Set by configure and cleared by the next frame that reaches detection, which counts as
     * motion without calling moveDetect.
     */
    public volatile boolean pendingConfig = false;

    /**
     * 初始化动作检测配置参数
     * 创建动作检测器实例
     *
     * @param cam        cloud extra data
     * @param initCamera 是否初始化相机
     */
    public synchronized void configure(CameraServerInfo cam, boolean initCamera) {
        // Set first so a frame arriving during reconfiguration is treated as motion instead of
        // running the detector being replaced.
        pendingConfig = true;
        // Stays 0 when no detector exists, so a new one is created; a non-zero result from
        // detectFree skips creating a replacement.
        int freeCode = 0;

        if (cam != null) {
            moveParam = cam.getMoveParam();

            cameraParam = cam.getCameraParam();
            // Sizes from the cloud are used only when both are positive.
            if (cameraParam == null || cameraParam.getOriginalImageWidth() <= 0 || cameraParam.getOriginalImageHeight() <= 0) {
                mirror = config.getGlobalConfig().getCamera().isMirror();
                rotation = config.getGlobalConfig().getCamera().getRotation();
            } else {
                imageWidth = cameraParam.getOriginalImageWidth();
                imageHeight = cameraParam.getOriginalImageHeight();
                mirror = cameraParam.getImageMirror() == 1;
                rotation = cameraParam.getOriginalImageAngle();
            }
            ratio = CameraUtil.computePicRatio(imageWidth, imageHeight);
            // Whatever size was reported, a 4:3 ratio is normalised to 640x480, the only 4:3 size
            // processFrame accepts without an error.
            if (ratio.equals("4:3")) {
                imageWidth = 640;
                imageHeight = 480;
            }
        }

        // Shared lock with processFrame, releaseBook2 and updateBookRecognizer2, so a detector is
        // not freed or replaced while moveDetect runs on the frame thread.
        synchronized (TRMotionDetect.class) {
            // 创建动作检测器
            if (moveParam == null) {
                // 此时使用本地参数
                Logger2.logDebug(logTag, "动作检测参数设置---本地数据");
                if (motionDetect != null) {
                    freeCode = motionDetect.detectFree();
                    Logger2.logError(logTag, "initBookRecognizer() motionDetect freeCode：" + freeCode);
                    Logger2.logError(logTag, "bookRecognizer !=null ,detectFree and try again create TRMotionDetect!!");
                }
                if (freeCode == 0) {
                    motionDetect = new TRMotionDetect();
                }

            } else {
                // 此时使用下发的参数
                Logger2.logDebug(logTag, "动作检测参数设置---云端数据");
                Logger2.logDebug(logTag, moveParam.toString() + " rotation:" + rotation);
                if (motionDetect != null) {
                    freeCode = motionDetect.detectFree();
                    Logger2.logError(logTag, "initBookRecognizer() motionDetect freeCode：" + freeCode);
                    Logger2.logError(logTag, "bookRecognizer !=null ,detectFree and try again create TRMotionDetect!!");
                }
                if (freeCode == 0) {
                    // Cloud values arrive as strings; Integer.parseInt throws
                    // NumberFormatException if any is not a plain integer, aborting configure
                    // before onConfigured runs.
                    motionDetect = new TRMotionDetect(Integer.parseInt(moveParam.getInnerMin()),
                            Integer.parseInt(moveParam.getInnerMax()),
                            Integer.parseInt(moveParam.getDstheight()), Integer.parseInt(moveParam.getCroprate()), Integer.parseInt(moveParam.getTimer()), Integer.parseInt(moveParam.getImageAngle()));
                }
            }
        }
        onConfigured();

        // Re-enables frame handling even if an earlier capture left the instance busy.
        idle = true;

        bookTimer = BookTimer.getInstance();

        if (initCamera) { // 初始化相机
            // Posted to the container's queue; initCamera posts again, so the camera opens two
            // queue turns after configure returns.
            container.post(new Runnable() {
                @Override
                public void run() {
                    initCamera();
                }
            });
        }

    }


    // 打开相机
    public void initCamera() {
        Logger2.logError(logTag, "start initCamera");

        // 打开相机
        container.post(new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs; a view that has not been laid out yet reports 0 for
                // both.
                int viewWidth = container.getWidth();
                int viewHeight = container.getHeight();
                // 创建摄像头连接
                if (config.getGlobalConfig().getCamera().getCameraApi() == 2) {
                    CameraParam cameraParam = new CameraParam.Builder()
                            .setCameraId(config.getGlobalConfig().getCamera().getCameraId())
                            .setPicSize(new Size(640, 480))
                            .setPreRotation(config.getGlobalConfig().getCamera().getPreRotation())
                            .setPreviewSize(new Size(imageWidth, imageHeight))
                            .setParent(container)
                            .setPreMirror(config.getGlobalConfig().getCamera().isPreMirror())
                            .setViewSize(new Size(container.getWidth(), container.getHeight()))
                            .setZoom(0)
                            .setRotation(rotation)
                            .build();
                    // The same singleton is returned on each call, and setConfig reapplies the
                    // parameters to it.
                    preview = Camera2View.Companion.getInstance();
                    Camera2View.Companion.getInstance().setConfig(context, cameraParam);

                } else {
                    preview = new CameraView(context, viewWidth, viewHeight, container, config.getGlobalConfig().getCamera().getCameraId(), "", imageWidth, imageHeight, 640, 480, config.getGlobalConfig().getCamera().getZoom(), true, config.getGlobalConfig().getCamera().getPreRotation(), config.getGlobalConfig().getCamera().isPreMirror());
                }

                preview.setOnFrameListener(new CameraListener() {
                    @Override
                    public void onCameraEvent(int eventType) {
                        onCameraEvent2(MessageEvent.createEvent(eventType));
                    }

                    @Override
                    public void onFrameData(byte[] data, int cameraId, int format) {
                        // Frames arriving while busy are dropped, so only one capture is in
                        // progress at a time.
                        if (data == null || data.length == 0 || !idle) {
                            return;
                        }
                        processFrame(data, false, format);
                    }

                    @Override
                    public void onPicture(byte[] data, int cameraId, int format) {

                    }

                    @Override
                    public void onError(int cameraId, String error) {
                        onCameraError(cameraId, error);
                    }
                });
                // Called after the listener is attached so frames from the start of the session
                // reach processFrame.
                preview.setupCamera();
            }
        });
    }

    public void markBusy() {
        idle = false;
    }

    /**
     * 监测到动作时调用
     *
     * @param data   YUV420图像数据
     * @param width  图像宽度
     * @param height 图像高度
     */
    public abstract void onFrameReady(byte[] data, int width, int height);

    /**
     * camera callback
     *
     * @param event event
     */
    public abstract void onCameraEvent2(MessageEvent event);

    /**
     * camera callback
     *
     * @param errorId error id
     * @param error   错误信息
     */
    public abstract void onCameraError(int errorId, String error);


    /**
     * 配置更新成功 回调接口
     */
    public abstract void onConfigured();


    public synchronized void releaseBook2() {
        // Frames stay enabled, but with motionDetect null processFrame returns early until
        // configure builds a new detector.
        idle = true;
        Logger2.logError(logTag, "releaseBook!");
        if (preview != null) {
            preview.release();
        }
        synchronized (TRMotionDetect.class) {
            if (motionDetect != null) {
                int freeCode = motionDetect.detectFree();
                Logger2.logError(logTag, "releaseBook() motionDetect freeCode:" + freeCode);
                motionDetect = null;
            }
        }
    }

    public void markIdle() {
        idle = true;
    }

    public void resumePreview() {
        Logger2.logError(logTag, "user resumePreview!!");
        if (preview != null) {
            preview.resume();
        }
    }

    public void stopPreview() {
        Logger2.logError(logTag, "user stopPreview!!");
        if (preview != null) {
            preview.pause();
        }
    }


    public void updateBookRecognizer2() {
        synchronized (TRMotionDetect.class) {
            Logger2.logError(logTag, "start updateBookRecognizer");
            // Defaults used when no cloud motion parameters exist.
            int innerMin = 30;
            int innerMax = 100;
            int croprate = 0;
            int timer = 100;
            int dstHeight = 240;
            int imageAngle = 0;

            if (moveParam != null) {
                imageAngle = Integer.parseInt(moveParam.getImageAngle());
                if (fingerMode == 1) {
                    innerMax = Integer.parseInt(moveParam.getFingerMax());
                    innerMin = Integer.parseInt(moveParam.getFingerMin());
                    dstHeight = Integer.parseInt(moveParam.getFingerDstheight());
                    timer = Integer.parseInt(moveParam.getFingerTimer());
                    croprate = Integer.parseInt(moveParam.getFingerCroprate());
                } else {
                    innerMin = Integer.parseInt(moveParam.getInnerMin());
                    innerMax = Integer.parseInt(moveParam.getInnerMax());
                    dstHeight = Integer.parseInt(moveParam.getDstheight());
                    timer = Integer.parseInt(moveParam.getTimer());
                    croprate = Integer.parseInt(moveParam.getCroprate());

                }

            }
            // Only replaces an existing detector; if none exists, nothing is created here.
            if (motionDetect != null) {
                int freeCode = motionDetect.detectFree();
                Logger2.logError(logTag, "try again create TRMotionDetect!!");
                Logger2.logError(logTag, "updateBookRecognizer() motionDetect freeCode:" + freeCode);
                if (freeCode == 0) {
                    motionDetect = new TRMotionDetect(innerMin, innerMax, dstHeight, croprate, timer, imageAngle);
                }
            }

            Logger2.logError(logTag, "end updateBookRecognizer");
        }
    }

    public void processFrame(byte[] data, boolean is852, int format) {
        //重置宽高和比例,进行重置时一定是640*480的图片
        if (is852) {
            imageWidth = 640;
            imageHeight = 480;
            ratio = "4:3";
        }

        //传出的是yuv420
        byte[] mData = new byte[imageWidth * imageHeight * 3 / 2];
        // Data in any other format is used as is, on the assumption that it is already I420, and
        // the new buffer is discarded.
        if (format == ImageFormat.NV21) {
            TRYuvUtil.yuvNV21ToI420(data, mData, imageWidth, imageHeight);
        } else {
            mData = data;
        }

        int width = 640;
        // Example: a 1280x720 frame with ratio "16:9" is scaled to 852x480, an I420 buffer of
        // 613440 bytes; a 1280x960 frame with some other ratio is reported as error 200033 and
        // dropped.
        if ((imageHeight == 480 && imageWidth == 640)) {
            width = 640;
        } else if (ratio.equals("16:9")) {
            // 转为852*480
            mData = resizeYuv(mData, this.imageWidth, this.imageHeight, 852, 480);
            width = 852;
        } else {
            onCameraError(200033, TuringCode.getMsg(200033));
            return;
        }

        if (mData == null) {
            return;
        }

        int detectCode;
        synchronized (TRMotionDetect.class) {
            if (motionDetect == null) {
                Logger2.logError(logTag, "bookRecognizer is null!");
                return;
            }

            // 配置刚更新时跳过检测,直接按有动作处理
            if (!pendingConfig) {
                // The height is always 480 because every accepted frame has been normalised to
                // that height above.
                detectCode = motionDetect.moveDetect(mData, width, 480, 106);
            } else {
                // -1 is used only as a placeholder; the pendingConfig check below decides that
                // this frame counts as motion.
                detectCode = -1;
            }
        }
        // 检测到动作
        if (detectCode == 0 || pendingConfig) {
            pendingConfig = false;
            Log.e(logTag, "检测到有动作变化，开始保存数据,isIdle:" + idle);
            // 若非IDLE状态,则跳过本次检测
            if (idle) {
                // 运动时间刷新
                lastMotionTime = System.currentTimeMillis();
                BookTimer.getInstance().setModel("绘本2.0");
                //结束动作检测
                bookTimer.setDetectMotionTime();
                onCameraEvent2(MessageEvent.createEvent(MessageEvent.CODE_MOTION_DETECT));
                // 标记进入忙状态,保证不重复触发抓图操作
                markBusy();
                if (resizeMode == 0) {
                    // 缩小为一半尺寸
                    long startTime = System.currentTimeMillis();
                    // Halves both sides: 640 wide gives 320x240 (115200 bytes), 852 wide gives
                    // 426x240 (153360 bytes).
                    byte[] temp = resizeYuv(mData, width, 480, width / 2, 240);
                    Log.e(logTag, "resize time:" + (System.currentTimeMillis() - startTime));
                    onFrameReady(temp, width / 2, 240);
                } else {
                    onFrameReady(mData, width, 480);
                }
            } else {
                Logger2.logError(logTag, "流程正在执行，丢弃本次运动检测");
            }
        }
    }

    // 缩放YUV420图像
    public final byte[] resizeYuv(byte[] yuvBytes, int maxWidth, int maxHeight, int dstWidth, int dstHeight) {

        // The maxWidth and maxHeight arguments are the source size and must match yuvBytes; the
        // destination is allocated at dstWidth*dstHeight*3/2 bytes for I420.
        byte[] dstbyteArray = new byte[dstWidth * dstHeight * 3 / 2];
        TRYuvUtil.resizeYUV(yuvBytes, maxWidth, maxHeight, dstbyteArray, dstWidth, dstHeight, 0);

        return dstbyteArray;
    }

    // 更新绘本优先识别设置
    public void updateBookPriority(int type, String connectKey, boolean forceStart, TuringListener<Boolean> listener) {
        // Uses the API key and secret from config and the device ID from user, so both must be
        // set.
        HttpUserIdHelp.getInstance().updateBookPriorityRecognition(
                config.getAuthorization().getApikey(), config.getAuthorization().getSecret(),
                user.getDeviceID(), type, connectKey, forceStart, new BaseHttpCallback() {
                    @Override
                    public void onHttpSuccess(String response) {
                        try {
                            JSONObject res = new JSONObject(response);
                            // A reply with no code is read as -1 and handled as a failure.
                            int code = res.has("code") ? res.getInt("code") : -1;
                            String requestId = res.has("requestId") ? res.getString("requestId") : "";
                            if (code == 0) { // 成功
                                if (listener != null) {
                                    // Only reached when code is 0, so the listener always receives
                                    // true.
                                    listener.onSuccess(code == 0);
                                }
                            } else {
                                String msg = res.has("message") ? res.getString("message") : "";
                                String dialog = res.has("dialog") ? res.getString("dialog") : "";
                                // With neither message nor dialog present, the text becomes "code
                                // = N"; either way the failure goes through onHttpError, so the
                                // listener gets error 200035.
                                if (TextUtils.isEmpty(msg) && TextUtils.isEmpty(dialog)) { // 云端没有返回错误信息
                                    onHttpError("code = " + code);
                                } else {
                                    onHttpError(msg + " " + dialog);
                                }

                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON, or a field of the wrong type,
                            // reaches the listener as error 200036.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(200036, TuringCode.getMsg(200036));
                            }
                        }
                    }

                    @Override
                    public void onHttpError(String error) {
                        if (listener != null) {
                            listener.onError(200035, error);
                        }
                    }
                });
    }
}
