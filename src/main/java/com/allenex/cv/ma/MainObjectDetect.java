/*
 * Wraps a native main-object detector: the static methods bind to a library loaded when the class
 * is first used, and the Java side configures, loads and runs the model. init builds a JSON
 * settings string from the static fields, frees any previous model and result, then loads the
 * model natively. The run overload with crop and padding flags pads a copy of the image, runs
 * detection, maps the four corners back to source coordinates, and can narrow the cropped bitmap
 * to offset perspective stretch. Its result is kept in one shared static field that releaseModel
 * frees.
 */
package com.allenex.cv.ma;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.utils.TrPublicResult;

import org.json.JSONException;
import org.json.JSONObject;

public class MainObjectDetect {

    static {
        // The native methods below resolve against this library, so it is loaded once in the
        // static initializer before any of them can be called.
        System.loadLibrary("TuringCore");

    }

    /**
     * 初始化目标检测模型
     * @param mgr
     * @param num_threads
     * @param nTargetWidth
     * @param nTargetHeight
     * @param pModelName
     * @return
     */
    public static native int mainDetectInit(AssetManager mgr, int num_threads, int nTargetWidth, int nTargetHeight, String pModelName);

    /**
     * 初始化目标检测模型
     * @param mgr
     * @param pParameters
     * @return
     */
    public static native int mainDetectInitV2(AssetManager mgr, String pParameters);

    /**
     * 释放资源
     *
     * @return
     */
    public static native int release();

    /**
     * @param bitmap input
     * @return
     */
    public static native MAResult run(Bitmap bitmap, int formatNeeded);

    /**
     * Warp 后点位还原
     * @return
     */
    public static native float[] imageWarpPointRestore(float[] points, float w, float h, int degree);

    /**
     * Warp
     *
     * @param srcBmp
     * @return
     */
    public static native MAResult imageWarp(Bitmap srcBmp, int[] pts, int mainW, int mainH);

    public static native byte[] getMainImg(int degree);

    /**
     * @param srcBmp
     * @return
     */
    public static native int detect(Bitmap srcBmp);

    /**
     * Main Img 相似性分析
     *
     * @param oriBmp
     * @param maBmp
     * @return
     */
    public static native double similarity(Bitmap oriBmp, Bitmap maBmp);


    /**
     * 处理校正图片使用
     * @param image
     * @param parameters
     * @return
     */
    public static native TrPublicResult turingPicOpYUV(byte[] image, String parameters);

    public static native void setCrop(boolean isCrop);

    public static String TAG = MainObjectDetect.class.getSimpleName();

    /**
     * Holds the most recent detection result; run overwrites it on every call and releaseModel
     * releases it, so callers receive this shared instance rather than their own copy.
     */
    public static MAResult sMaResult = null;

    /**
     * Padding applied in the last run call, kept so corner coordinates can be shifted back into
     * source-image space; both are reset to zero at the start of each run.
     */
    public static int sPaddingW = 0;
    public static int sPaddingH = 0;

    /**
     * Model settings read only by getMaInputJsonStr, so changes reach the native side only on the
     * next init call.
     */
    public static int threadnum = 2;
    public static int targetSize = 224;
    public static String modelName = "turing_ma_v2";
    public static float confThr = 0.60f;
    public static float nmsThreshold = 0.5f;

    /**
     * getMaInputJsonStr
     * @return String
     */
    public static String getMaInputJsonStr() {
        // Returns null if a put throws, and init passes that value to the native initializer
        // unchanged.
        try {
            JSONObject object = new JSONObject();
            object.put("threadnum", threadnum);
            object.put("targetSize", targetSize);
            object.put("modelName", modelName);
            object.put("confThr", confThr);
            object.put("nmsThreshold", nmsThreshold);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * init
     * @param context Context
     * @return int
     */
    public static int init(Context context) {
        // Stays -1 if an exception is thrown; otherwise holds the native return code, where 0 is
        // treated as success.
        int initOK = -1;
        /**
         * 释放内存后载入模型
         */
        try {
            // The previous model and result are released first, and the new model is loaded only
            // when that release returns 0.
            initOK = releaseModel();
            if (initOK == 0) {
                // 指定模型参数，初始化模型
                String pJsonStr = getMaInputJsonStr();
                initOK = mainDetectInitV2(context.getAssets(), pJsonStr);
            }
        } catch (Exception e) {
            Log.e(TAG, "init error is " + e.toString());
        } finally {
            Log.i(TAG, "initOK = " + initOK);
        }
        return initOK;
    }

    /**
     * releaseModel
     * @return int
     */
    public static int releaseModel() {
        // The cached result is released before the native model resources are freed.
        if (sMaResult != null) {
            sMaResult.release();
        }
        return release();
    }

    public static MAResult run(Bitmap srcBmp, boolean isCrop, boolean isPadded, boolean isCorrectDistPersp) {

        try {

            if (BitmapTool.valid(srcBmp)) {

                Log.i(TAG, "run: start");
                setCrop(isCrop);                                                // 是否裁切图片

                // 填充
                int srcW = srcBmp.getWidth();
                int srcH = srcBmp.getHeight();

                sPaddingW = 0;
                sPaddingH = 0;

                // Each side gets an eighth of its length, plus half the height-width gap for
                // portrait images; e.g. 800x1200 gives sPaddingW = 100 + 200 = 300 and sPaddingH =
                // 150.
                if (isPadded) {
                    sPaddingW = sPaddingW + srcW / 8;
                    sPaddingH = sPaddingH + srcH / 8;
                    if (srcW < srcH) {
                        sPaddingW = sPaddingW + (srcH - srcW) / 2;
                    }
                }

                Bitmap tmpBmp;
                // Both branches produce a bitmap distinct from srcBmp, so recycling tmpBmp after
                // detection never recycles the caller's image.
                if (sPaddingW + sPaddingH > 0) {
                    tmpBmp = BitmapTool.padding(srcBmp, sPaddingH, sPaddingW, Color.GRAY);
                } else {
                    tmpBmp = BitmapTool.copy(srcBmp);
                }

                long t = System.currentTimeMillis();
                // Calls the native overload with format 0 on the padded copy, so the returned
                // corners are in padded coordinates until shifted below.
                sMaResult = run(tmpBmp, 0);
                BitmapTool.recycle(tmpBmp);
                t = System.currentTimeMillis() - t;
                Log.i(TAG, "run: ma time = " + t + "ms");

                // 还原 BB 位置
                if (sMaResult != null) {
                    sMaResult.time = t;
                    sMaResult.paddingH = sPaddingH;
                    sMaResult.paddingW = sPaddingW;

                    Log.i(TAG, "run: has ma, paddingW = " + sPaddingW + ", paddingH = " + sPaddingH);
                    // Subtracting the padding maps each corner back to the source image; values
                    // are clamped only at zero, not at the source width or height.
                    sMaResult.x1 = sMaResult.x1 - sPaddingW;
                    sMaResult.x2 = sMaResult.x2 - sPaddingW;
                    sMaResult.x3 = sMaResult.x3 - sPaddingW;
                    sMaResult.x4 = sMaResult.x4 - sPaddingW;

                    sMaResult.y1 = sMaResult.y1 - sPaddingH;
                    sMaResult.y2 = sMaResult.y2 - sPaddingH;
                    sMaResult.y3 = sMaResult.y3 - sPaddingH;
                    sMaResult.y4 = sMaResult.y4 - sPaddingH;

                    sMaResult.x1 = Math.max(sMaResult.x1, 0);
                    sMaResult.y1 = Math.max(sMaResult.y1, 0);
                    sMaResult.x2 = Math.max(sMaResult.x2, 0);
                    sMaResult.y2 = Math.max(sMaResult.y2, 0);
                    sMaResult.x3 = Math.max(sMaResult.x3, 0);
                    sMaResult.y3 = Math.max(sMaResult.y3, 0);
                    sMaResult.x4 = Math.max(sMaResult.x4, 0);
                    sMaResult.y4 = Math.max(sMaResult.y4, 0);


                    // 校正主体形变
                    if (isCrop && isCorrectDistPersp) {

                        // w1 and w2 are the lengths of the edge from corner 1 to 2 and the edge
                        // from corner 3 to 4.
                        int wDiff1 = sMaResult.x1 - sMaResult.x2;
                        int hDiff1 = sMaResult.y1 - sMaResult.y2;
                        double w1 = Math.sqrt(wDiff1 * wDiff1 + hDiff1 * hDiff1);

                        int wDiff2 = sMaResult.x3 - sMaResult.x4;
                        int hDiff2 = sMaResult.y3 - sMaResult.y4;
                        double w2 = Math.sqrt(wDiff2 * wDiff2 + hDiff2 * hDiff2);

                        double minW = Math.min(w1, w2);
                        double maxW = Math.max(w1, w2);
                        // s averages p/minW and maxW/p, both at least 1, so the crop is only
                        // narrowed; e.g. edges 100 and 200 give p=150, s1=1.5, s2≈1.333, s≈1.417,
                        // turning a 600-wide crop into 423 wide at the same height. Equal edges
                        // give s=1 and no resize.
                        double p = (minW + maxW) / 2;
                        double s1 = p / minW;
                        double s2 = maxW / p;
                        double s = (s1 + s2) / 2;
                        if (s != 1) {
                            sMaResult.maBmp = BitmapTool.zoomFitHW(sMaResult.maBmp, (int) (sMaResult.maBmp.getWidth() / s), sMaResult.maBmp.getHeight());
                        }
                    }
                }

            } else {
                Log.i(TAG, "run: srcBmp is invalid.");
                // Invalid input here, or any exception below, sets sMaResult to null so callers
                // get null rather than the previous result.
                sMaResult = null;
            }

        } catch (Exception e) {
            Log.e(TAG, "run error is " + e.toString());
            sMaResult = null;
        }

        return sMaResult;

    }
}
