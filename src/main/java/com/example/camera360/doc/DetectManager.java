/*
 * Runs scene detection on camera preview frames in the NV21 layout. onPreviewFrame copies each
 * incoming frame into a shared buffer on the caller's thread, while a HandlerThread started by
 * startAIDetection reads that buffer every 200 ms, rotates it to match the display orientation,
 * asks AISceneMode.predictBitmap for a "scene:score" string, and smooths the answers before
 * reporting a scene name or "auto" through DetectCallback. setPreviewSize must be called before
 * frames are accepted, the context must be an Activity for the rotation lookup, and
 * stopAIDetection ends the loop by removing the pending message and quitting the thread.
 */
package com.example.camera360.doc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.syronix.yuvUtil.YuvEncodeJni;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetectManager {

    private static final String TAG = "DetectManager";
    private static final int PREVIEW_WIDTH = 1440;
    private static final int PREVIEW_HEIGHT = 1080;
    /**
     * The only message this handler uses; each detection round schedules the next one with it.
     */
    private static final int SMART_AI_DETECT = 100;

    private final AISceneMode mAISceneMode;
    private final Context mContext;
    private PreviewDetectHandler mSmartSceneHandler;
    private HandlerThread mHandlerThread;
    private boolean dump = false;
    /**
     * Latest copied preview frame; null until setPreviewSize, and while null every incoming frame
     * is ignored.
     */
    private byte[] nv21 = null;
    /**
     * Holds the rotated copy of nv21 fed to the engine for display rotations 0, 180 and 270.
     */
    private byte[] nv21_rotate = null;
    private byte[] desnv21 = null;
    /**
     * Set once the first frame is copied and never cleared, so a later round reuses the previous
     * frame if no new one has arrived.
     */
    private boolean isNV21ready = false;
    /**
     * Last scene reported; starts at "auto".
     */
    private String mSmartAISceneValue = "auto";
    private boolean isNeedDoAiDetect = true;
    private boolean mSmartAIFocusFlag = true;
    /**
     * Sliding history of the last two per-frame decisions, used to require agreement before
     * switching scene.
     */
    private List<String> mSceneList;
    private String mSmartBackupSceneValue;
    private DetectCallback callback;
    private int mPreviewWidth;
    private int mPreviewHeight;

    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
        // NV21 stores a full-resolution luma plane plus a half-size interleaved chroma plane, so
        // 1440 x 1080 needs 1440*1080*3/2 = 2,332,800 bytes.
        nv21 = new byte[width * height * 3 / 2];
        nv21_rotate = new byte[width * height * 3 / 2];
    }

    public void setNeedDoAiDetectFlag(boolean flag) {
        this.isNeedDoAiDetect = flag;
    }

    public void setAIFocusFlag(boolean flag){
        this.mSmartAIFocusFlag = flag;
    }

    public void setCallback(DetectCallback callback) {
        this.callback = callback;
    }

    public interface DetectCallback {
        void onAISceneMode(String mode);
    }

    public DetectManager(Context context, AISceneMode aiSceneMode) {
        this.mContext = context;
        this.mAISceneMode = aiSceneMode;
        desnv21 = new byte[100352];
        mSceneList = new ArrayList<>();
    }

    public void onPreviewFrame(byte[] data) {
        Log.e("onPreviewFrame", "null data:" + (data == null) + "," + (nv21 == null));
        if (data != null && nv21 != null) {
            Log.e("onPreviewFrame", "size data:" + data.length + "," + nv21.length);
        }
        // When the camera delivers frames of a different length than setPreviewSize assumed, both
        // buffers are resized to that length; the stored width and height stay as they were.
        if (data != null && nv21 != null && data.length != nv21.length) {
            nv21 = new byte[data.length];
            nv21_rotate = new byte[data.length];
        }
        if (nv21 != null && data != null &&
                data.length == nv21.length) {
            // The worker reads this class's own copy rather than the caller's array.
            System.arraycopy(data, 0, nv21, 0, data.length);
            isNV21ready = true;
        }
    }

    private void sleep(long s) {
        try {
            Thread.sleep(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void saveBitmap(Bitmap bm) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/yuv/";
        File f = new File(path, "smart" + System.currentTimeMillis() + ".png");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startAIDetection() {
        mHandlerThread = new HandlerThread("SmartAI Detect Thread");
        mHandlerThread.start();
        mSmartSceneHandler = new PreviewDetectHandler(mHandlerThread.getLooper());
        // The first round is posted immediately; each round then reposts itself with a 200 ms
        // delay.
        mSmartSceneHandler.obtainMessage(SMART_AI_DETECT).sendToTarget();
    }

    public void stopAIDetection() {
        if (mSmartSceneHandler != null) {
            // Pending rounds are dropped before the looper quits, and clearing the field makes a
            // round still executing skip its repost.
            mSmartSceneHandler.removeMessages(SMART_AI_DETECT);
            mSmartSceneHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    public int getDisplayRotation() {
        // The context is cast to Activity, so an AISceneMode built with any other context makes
        // this throw ClassCastException on the worker thread.
        int rotation = ((WindowManager) ((Activity) mContext)
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        // Maps Surface rotation constants to degrees; any unrecognised value counts as 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    @SuppressLint("HandlerLeak")
    private class PreviewDetectHandler extends Handler {

        private PreviewDetectHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SMART_AI_DETECT) {
                // Until a frame has been copied, the round only reschedules itself in 200 ms.
                if (!isNV21ready) {
                    // The field is copied to a local because stopAIDetection may set it to null
                    // from another thread; a null handler ends the loop here.
                    PreviewDetectHandler handler = mSmartSceneHandler;
                    if (handler != null) {
                        handler.removeMessages(SMART_AI_DETECT);
                        // Removing before sending keeps at most one pending round in the queue.
                        handler.sendEmptyMessageDelayed(SMART_AI_DETECT, 200);
                    }
                    return;
                }
                int rotation = getDisplayRotation();
                // Display rotation 0 asks for a 90-degree turn, 270 for 180 and 180 for 270;
                // display rotation 90 skips this step.
                if (rotation == 0) {
                    nv21_rotate = YuvEncodeJni.getInstance().RotateYuv(nv21,
                            ImageFormat.NV21, mPreviewWidth, mPreviewHeight, 90, true, false);
                } else if (rotation == 270) {
                    nv21_rotate = YuvEncodeJni.getInstance().RotateYuv(nv21,
                            ImageFormat.NV21, mPreviewWidth, mPreviewHeight, 180, true, false);
                } else if (rotation == 180) {
                    nv21_rotate = YuvEncodeJni.getInstance().RotateYuv(nv21,
                            ImageFormat.NV21, mPreviewWidth, mPreviewHeight, 270, true, false);
                }
                if (dump) {
                    String path = Environment.getExternalStorageDirectory().getPath() + "/yuv";
                    try {
                        FileOutputStream out = new FileOutputStream(path + "/" + System.currentTimeMillis() + ".nv21");
                        out.write(desnv21);
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                String smartResult;
                // At 90 degrees the frame is used as is, at 270 the copy turned by 180 degrees keeps
                // its sizes, otherwise the rotated copy with swapped sizes.
                if (rotation == 90) {
                    smartResult = mAISceneMode.predictBitmap(nv21, mPreviewWidth,
                            mPreviewHeight, ImageFormat.NV21);
                } else if (rotation == 270) {
                    smartResult = mAISceneMode.predictBitmap(nv21_rotate, mPreviewWidth,
                            mPreviewHeight, ImageFormat.NV21);
                } else {
                    // For display rotations 0 and 180 the frame was turned by 90 or 270 degrees,
                    // so width and height are swapped, e.g. 1440 x 1080 becomes 1080 x 1440.
                    smartResult = mAISceneMode.predictBitmap(nv21_rotate, mPreviewHeight,
                            mPreviewWidth, ImageFormat.NV21);
                }
                // Keep the loop alive even when the engine temporarily returns null.
                if (smartResult == null) {
                    Log.d(TAG, "@@@Smart predict result is null");
                    PreviewDetectHandler handler = mSmartSceneHandler;
                    if (handler != null) {
                        handler.removeMessages(SMART_AI_DETECT);
                        handler.sendEmptyMessageDelayed(SMART_AI_DETECT, 200);
                    }
                    return;
                }
                // The engine result has the form "scene:score".
                String detectSceneValue;
                String[] strings = smartResult.split(":");
                // Example: "flower:0.93" yields scene "flower" and score 0.93; a result without a
                // colon throws ArrayIndexOutOfBoundsException here, and a non-numeric score throws
                // NumberFormatException.
                float scoreValue = Float.parseFloat(strings[1]);
                detectSceneValue = strings[0];
                // Filter low-confidence predictions.
                if (scoreValue < 0.7F) {
                    detectSceneValue = null;
                }

                Log.d(TAG, ">>scene:" + detectSceneValue + " score:" + scoreValue);

                // A score below 0.7, the literal text "null", or a name shorter than two
                // characters all become "auto".
                if (detectSceneValue == null || "null".equalsIgnoreCase(detectSceneValue) || detectSceneValue.length() < 2) {
                    mSmartBackupSceneValue = "auto";
                } else {
                    mSmartBackupSceneValue = detectSceneValue;
                }

                // Smooth the scene decision: switch on a very high score or when the last two entries agree.
                if (mSceneList.size() >= 2) {
                    // Once two entries exist, each round appends the new decision and drops the
                    // oldest, so the list stays at two. Example: history [flower, auto] plus a 0.8
                    // "flower" gives [auto, flower], which disagree, so "auto" is reported;
                    // another 0.8 "flower" gives [flower, flower] and "flower" is reported.
                    mSceneList.add(mSmartBackupSceneValue);
                    mSceneList.remove(mSceneList.get(0));
                    String mSceneA = mSceneList.get(0);
                    String mSceneB = mSceneList.get(1);
                    Log.d(TAG, "mSceneA:" + mSceneA + " mSceneB:" + mSceneB);
                    if ("auto".equalsIgnoreCase(mSmartBackupSceneValue)) {
                        // Always reset to auto when detector falls back.
                        mSmartAISceneValue = "auto";
                        callback.onAISceneMode(mSmartAISceneValue);
                    } else {
                        // A score above 0.88 switches immediately, while scores from 0.7 to 0.88
                        // need two consecutive matching frames.
                        if (scoreValue > 0.88
                                && !"auto".equalsIgnoreCase(mSmartBackupSceneValue)) {
                            // Fast-path for very confident scene hits.
                            mSmartAISceneValue = mSmartBackupSceneValue;
                            callback.onAISceneMode(mSmartAISceneValue);
                        } else if (mSceneA.equalsIgnoreCase(mSceneB)
                                && !"auto".equalsIgnoreCase(mSceneA)) {
                            mSmartAISceneValue = mSmartBackupSceneValue;
                            callback.onAISceneMode(mSmartAISceneValue);
                        } else {
                            mSmartAISceneValue = "auto";
                            callback.onAISceneMode(mSmartAISceneValue);
                        }
                    }
                } else {
                    // During the first two rounds a confident hit is reported without being
                    // recorded, so the history fills only from lower-scoring or "auto" rounds.
                    if (scoreValue > 0.88
                            && !"auto".equalsIgnoreCase(mSmartBackupSceneValue)) {
                        mSmartAISceneValue = mSmartBackupSceneValue;
                        callback.onAISceneMode(mSmartAISceneValue);
                    } else {
                        mSceneList.add(mSmartBackupSceneValue);
                        // Low-confidence early rounds report "auto" without updating
                        // mSmartAISceneValue.
                        callback.onAISceneMode("auto");
                    }
                }
                // Each completed round schedules the next, so the loop runs until stopAIDetection
                // clears the handler.
                PreviewDetectHandler handler = mSmartSceneHandler;
                if (handler != null) {
                    handler.removeMessages(SMART_AI_DETECT);
                    handler.sendEmptyMessageDelayed(SMART_AI_DETECT, 200);
                }
            }
        }
    }
}
