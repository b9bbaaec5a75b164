/*
 * Static entry point that initialises and self-tests two detectors, MANative and MainObjectDetect,
 * and routes each detection request to one or both depending on the Pipeline mode. initModel
 * initialises both models and runs each on a bundled test image, retrying up to sInitTimesT times.
 * run chooses between run1 (MANative) and run2 (MainObjectDetect), and in some modes falls back
 * from one to the other. The test bitmap and the retry counters are static state shared by
 * initModel, initTestBmp and releaseData. releaseModel frees both models and then resets that
 * state.
 */
package com.allenex.cv.ma;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.Pipeline;
import com.allenex.cv.tools.BitmapTool;

import java.io.InputStream;

public class MA
{
    public static final String TAG = "MA";

    /**
     * Test image loaded from the asset ma_test.jpg and reused by every initModel call until
     * releaseData recycles it.
     */
    public static Bitmap sTestBmp;
    /**
     * Number of failed initialisation attempts in the current initModel sequence; reset to 0 on
     * success and on giving up.
     */
    public static int sInitTimes = 0;
    /**
     * Maximum number of attempts initModel makes; releaseData restores it to 3.
     */
    public static int sInitTimesT = 3;
    /**
     * Milliseconds MainObjectDetect.run took on the test bitmap during the last successful
     * initModel, otherwise 0.
     */
    public static long sInitMATime = 0;
    //宽高比阈值
    public static final double sMAreaWHRatioT = 1.5;

    /**
     * 初始化模型
     *
     * @return 返回是否初始化
     */
    public static boolean initModel(Context context)
    {
        // Cleared first so that a failed sequence leaves 0 rather than an old timing.
        sInitMATime = 0;
        sTestBmp = initTestBmp(context);
        if (!BitmapTool.valid(sTestBmp))
        {
            Log.e(TAG, "initModel testBmp null");
            return false;
        }

        // Each failed check below increments sInitTimes and recurses, so with sInitTimesT = 3 the
        // counts 0, 1 and 2 each make an attempt and count 3 falls through to the give-up branch.
        if (sInitTimes < sInitTimesT)
        {
            // MANative must report a successful init and also find an MA in the test image;
            // run(sTestBmp, false) uses no padding and no scaling.
            boolean b = MANative.init(context);
            MAResult b1 = MANative.run(sTestBmp, false);
            Log.i(TAG, "init MANative b = " + b);
            if (b1 != null)
            {
                Log.i(TAG, "init MANative b1 = " + b1.hasMA);
                if (b && b1.hasMA)
                {
                    // The probe result is only a health check, so its bitmaps are freed at once.
                    b1.release();
                    // MainObjectDetect.init signals success by returning 0, and cropping is
                    // switched off before the probe run.
                    int b2 = MainObjectDetect.init(context);
                    MainObjectDetect.setCrop(false);
                    // Only the MainObjectDetect probe is timed, and that time is stored in
                    // sInitMATime on success.
                    long ms = System.currentTimeMillis();
                    int mode = 0;
                    MAResult main_b1 = MainObjectDetect.run(sTestBmp, mode);
                    Log.i(TAG, "init MainObjectDetect b = " + (b2 == 0));
                    if (main_b1 != null)
                    {
                        Log.i(TAG, "init MainObjectDetect b1 = " + main_b1.hasMA);
                        if (b2 == 0 && main_b1.hasMA)
                        {
                            sInitMATime = System.currentTimeMillis() - ms;
                            Log.i(TAG, "init MANative & MainObjectDetect true");
                            // Reset so that the next initModel sequence gets a full set of
                            // attempts.
                            sInitTimes = 0;
                            main_b1.release();
                            return true;
                        }
                        Log.i(TAG, "init MainObjectDetect false");
                        sInitTimes += 1;
                        main_b1.release();
                        return initModel(context);
                    }
                    else
                    {
                        sInitTimes += 1;
                        return initModel(context);
                    }
                }
                else
                {
                    sInitTimes += 1;
                    b1.release();
                    return initModel(context);
                }
            }
            else
            {
                sInitTimes += 1;
                return initModel(context);
            }
        }
        // Reached once sInitTimes is no longer below sInitTimesT; the counter is reset so that a
        // later call starts over.
        Log.e(TAG, "initModel try enough times.");
        sInitTimes = 0;
        return false;
    }

    /**
     * Returns the cached test bitmap and decodes ma_test.jpg from assets only when the cache is
     * not valid; a read or decode failure is logged, and whatever sTestBmp then holds is returned
     * for initModel to check.
     */
    public static Bitmap initTestBmp(Context context)
    {
        if (!BitmapTool.valid(sTestBmp))
        {
            try
            {
                AssetManager assetManager = context
                        .getResources()
                        .getAssets();

                InputStream inputStream = assetManager.open("ma_test.jpg");
                sTestBmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }
            catch (Exception e)
            {
                Log.e(TAG, "initModel testBmp null");
            }
        }
        return sTestBmp;
    }

    /**
     * 释放模型的一些数据
     */
    public static void releaseData()
    {
        // Recycles the test bitmap and restores the timing, the counter and the attempt limit to
        // their starting values.
        BitmapTool.recycle(sTestBmp);
        sInitMATime = 0;
        sInitTimes = 0;
        sInitTimesT = 3;
    }

    /**
     * 释放模型
     *
     * @return 0 成功, 否则失败
     */
    public static int releaseModel()
    {
        // MANative is always released; only MainObjectDetect's status decides the return code and
        // whether the shared static data is reset.
        MANative.releaseModel();
        int i = MainObjectDetect.releaseModel();
        if (i == 0)
        {
            releaseData();
        }
        return i;
    }


    /**
     * 识别并计算ma
     *
     * @param srcBmp 源bitmap
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp)
    {
        // All three flags default to false through this chain of overloads.
        return run(srcBmp, false);
    }

    /**
     * 识别并计算ma
     *
     * @param srcBmp 源bitmap
     *
     * @param isAll  是否要所有 走4k 还是直接短边
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp, boolean isAll)
    {
        return run(srcBmp, isAll, false);
    }

    /**
     * 识别并计算ma
     *
     * @param srcBmp 源bitmap
     *
     * @param isAll  是否要所有 走4k 还是直接短边
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp, boolean isAll, boolean isPad)
    {
        return run(srcBmp, isAll, isPad, false);
    }

    /**
     * 识别并计算ma
     *
     * @param srcBmp  源bitmap
     *
     * @param isAll   是否要所有 走4k 还是直接短边
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp, boolean isAll, boolean isPad, boolean isScale)
    {
        MAResult result;
        if (!BitmapTool.valid(srcBmp))
        {
            Log.i(TAG, "run: bmp is invalid.");
            return null;
        }

        // Mode decides the detector order: word, pinyin and paragraph try MainObjectDetect first
        // and then MANative, sentence uses only MANative, and any other mode uses only
        // MainObjectDetect.
        int mode = Pipeline.getMode();
        if (mode == CV.MODE_WORD || mode == CV.MODE_PINYIN || mode == CV.MODE_PARAGRAPH)
        {
            // 先用 run2, 没有结果再用 run1
            result = run2(srcBmp, isAll, false, isScale);
            // A run2 result is accepted when it found an MA and, if isAll is set, also has a valid
            // maBmp; for example, hasMA true with an invalid maBmp passes when isAll is false but
            // falls back to run1 when isAll is true.
            if (result != null && result.hasMA
                    && ((BitmapTool.valid(result.maBmp) && isAll) || !isAll))
            {
                return result;
            }
            else
            {
                if (result != null)
                {
                    // The rejected result is not returned, so its bitmaps are freed before the
                    // fallback.
                    result.release();
                }
                return run1(srcBmp, isAll, isPad, isScale);
            }
        }
        else if (mode == CV.MODE_SENTENCE)
        {
            return run1(srcBmp, isAll, isPad, isScale);
        }
        else
        {
            // isPad is not forwarded on this path; MainObjectDetect always receives false here.
            return run2(srcBmp, isAll, false, isScale);
        }
    }


    /**
     * 识别并计算ma
     *
     * @param srcBmp 源bitmap
     *
     * @param isAll  是否要所有 走4k 还是直接短边
     *
     * @return 识别结果
     */
    public static MAResult run1(Bitmap srcBmp, boolean isAll, boolean isPad, boolean isScale)
    {
        // Returns null without calling native code when the bitmap is not valid.
        if (BitmapTool.valid(srcBmp))
        {
            return MANative.run(srcBmp, isAll, isPad, isScale);
        }
        return null;
    }

    /**
     * 识别并计算ma
     *
     * @param srcBmp 源bitmap
     *
     * @param isAll  是否要所有 走4k 还是直接短边
     *
     * @return 识别结果
     */
    public static MAResult run2(Bitmap srcBmp, boolean isAll, boolean isPad, boolean isScale)
    {
        // Uses the same guard as run1 and passes all four arguments to MainObjectDetect.
        if (BitmapTool.valid(srcBmp))
        {
            return MainObjectDetect.run(srcBmp, isAll, isPad, isScale);
        }
        return null;
    }


    /**
     * 计算两个bmp的相似度
     *
     * @param srcBmp 第一个图片
     *
     * @param dstBmp 第二个图片
     *
     * @return 返回相似度
     */
    public static double similarity(Bitmap srcBmp, Bitmap dstBmp)
    {
        // Returns 0 when either bitmap is not valid, so a 0 result does not tell bad input apart
        // from a computed value of 0.
        if (BitmapTool.valid(srcBmp) && BitmapTool.valid(dstBmp))
        {
            return MainObjectDetect.similarity(srcBmp, dstBmp);

        }
        return 0;
    }

    /**
     * 近景仿射变换
     *
     * @param srcBmp 源bitmap
     *
     * @param points 点数组
     *
     * @param w      变换后的宽
     *
     * @param h      变换后的高
     *
     * @return 变换结果
     */
    public static MAResult imageWarp(Bitmap srcBmp, int[] points, int w, int h)
    {
        if (BitmapTool.valid(srcBmp))
        {
            return MainObjectDetect.imageWarp(srcBmp, points, w, h);
        }
        return null;
    }

    /**
     * 近景还原点
     *
     * @param points 点数组
     *
     * @return 变换后的点数组
     */
    public static float[] imageWarpPointRestore(float[] points, float w, float h, int count)
    {
        // Unlike the other wrappers, this one validates nothing and passes the arguments straight
        // to MainObjectDetect.
        return MainObjectDetect.imageWarpPointRestore(points, w, h, count);
    }


}
