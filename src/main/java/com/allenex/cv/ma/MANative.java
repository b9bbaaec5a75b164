/*
 * Java side of the TuringMA native library: it loads a detection model and a keypoint model,
 * copies bitmaps into byte arrays and runs the native detector on them. run handles bitmaps at
 * least as wide as they are tall: it can pad them, calls native run, and can repeat the pass
 * without padding. Taller bitmaps go to run2, which may retry on white-padded copies. Both paths
 * then shift the four corner points back by the padding and can rescale maBmp's width from the
 * corner distances. The latest result, the retry count and the padding offsets live in static
 * fields that every call overwrites and resets in its finally block.
 */
package com.allenex.cv.ma;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.ModelTool;

import java.nio.ByteBuffer;

public class MANative
{
    /**
     * The native methods below need the library, so it is loaded when the class is initialised.
     */
    static
    {
        System.loadLibrary("TuringMA");
    }

    /**
     * Result of the most recent run or run2; each call replaces it, and releaseModel frees its
     * bitmaps.
     */
    public static MAResult sMaResult;

    /**
     * Number of padded retries run2 has made in the current chain; every finally block resets it
     * to 0.
     */
    public static int sReTryTime = 0;
    /**
     * Checked before each retry: the first call moves the count from 0 to 1 and the nested call
     * moves it from 1 to 2, so run2 pads and retries at most twice.
     */
    public static int sReTryT = 2;
    // 补偿后padding掉的宽高
    public static int sPaddingW = 0;
    /**
     * Padding offsets that are subtracted from the result corners so that the corners refer to the
     * bitmap the caller passed.
     */
    public static int sPaddingH = 0;


    public static String TAG = "MANative";

    /**
     * 关键点模型asset 名称
     */
    public static String sMAPoints = "turing_ma_v1_pos.mnn";

    /**
     * 检测模型asset 名称
     */
    public static String sMADetect = "turing_ma_v1_det.mnn";

    /**
     * 初始化模型
     *
     * @param context
     *
     * @return true 初始化成功 否则 失败
     */
    public static boolean init(Context context)
    {
        boolean initOK = false;
        try
        {
            // Any loaded model and the held result are released first, so init can be called
            // again, as MA.initModel does on each attempt.
            releaseModel();

            // Native init returns 0 on success; the detection model path comes first, then the
            // keypoint model path, both obtained from ModelTool for the asset names.
            int init = init(ModelTool.getFilePath(context, sMADetect),
                    ModelTool.getFilePath(context, sMAPoints),
                    1,
                    1);
            initOK = init == 0;
        }
        catch (Exception e)
        {
            Log.e(TAG, "init error is " + e.toString());
        }
        finally
        {
            Log.i(TAG, "initOK = " + initOK);
            // Because the return is in finally, a logged exception yields false instead of
            // propagating.
            return initOK;
        }
    }

    public static native int init(String detPath, String posPath, int coreType, int MNN_FORWARD_AUTO);

    /**
     * 释放所有的模型
     */
    public static void releaseModel()
    {
        // The held result's bitmaps are freed before the native models are released, but the field
        // itself is not cleared here.
        if (sMaResult != null)
        {
            sMaResult.release();
        }
        release();
    }

    public static native void release();


    /**
     * 识别并计算ma
     *
     * @param srcBmp 源bitmap
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp, boolean isAll)
    {
        // Runs without padding and without scaling.
        return run(srcBmp, isAll, false);
    }

    /**
     * 默认不放大缩小的ma识别
     *
     * @param srcBmp  源图片
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp, boolean isAll, boolean isCrop)
    {
        // Scaling stays off.
        return run(srcBmp, isAll, isCrop, false);
    }

    /**
     * 识别MA
     *
     * @param srcBmp  原图片
     *
     * @return 识别结果
     */
    public static MAResult run(Bitmap srcBmp, boolean isAll, boolean isCrop, boolean isScale)
    {
        try
        {
            Log.i(TAG, "run: start");
            // An invalid bitmap clears the result left from the previous run and returns null.
            if (!BitmapTool.valid(srcBmp))
            {
                Log.i(TAG, "run srcBmp is null");
                sMaResult = null;
                return sMaResult;
            }

            int srcWidth = srcBmp.getWidth();
            int srcHeight = srcBmp.getHeight();

            // Each call starts from zero padding.
            sPaddingW = 0;
            sPaddingH = 0;
            // Bitmaps at least as wide as they are tall are handled here; taller ones go to run2
            // in the else branch.
            if (srcWidth >= srcHeight)
            {
                if (isCrop)
                {
                    // Crop mode pads by an eighth of each dimension: a 1600x1200 bitmap gets
                    // sPaddingW = 200 and sPaddingH = 150.
                    sPaddingW = srcWidth / 8;
                    sPaddingH = srcHeight / 8;
                }
                if (srcWidth < srcHeight)
                {
                    sPaddingW += (srcHeight - srcWidth) / 2;
                }

                Bitmap targetBmp = srcBmp;
                // With no padding a copy is made instead, so recycling targetBmp below never
                // touches the caller's bitmap.
                if (sPaddingH + sPaddingW > 0)
                {
                    targetBmp = BitmapTool.padding(srcBmp, sPaddingH, sPaddingW);
                }
                else
                {
                    targetBmp = BitmapTool.copy(srcBmp);
                }
                // Dimensions are read again because padding changes the size passed to native
                // code.
                srcWidth = targetBmp.getWidth();
                srcHeight = targetBmp.getHeight();

                byte[] data = MANative.bitmap2bgrByte(targetBmp);

                // The pixel bytes have already been copied out, so the intermediate bitmap can be
                // freed before the native call.
                BitmapTool.recycle(targetBmp);
                long ms = System.currentTimeMillis();

                // No offset is passed; the padding correction is applied after the call instead.
                int offsetX = 0;
                int offsetY = 0;
                sMaResult = MANative.run(data, srcWidth, srcHeight, offsetX, offsetY, isAll);
                long time = System.currentTimeMillis() - ms;
                Log.i(TAG, "run: ma time = " + time + "ms");
                if (sMaResult != null)
                {
                    // Only the native call's duration is recorded, not the padding or copy work.
                    sMaResult.time = time;
                    if (!sMaResult.hasMA)
                    {
                        Log.i(TAG, "run: no ma");
                        // When the padded pass finds nothing, the whole run repeats on the
                        // original bitmap without padding; that nested call stores its outcome in
                        // sMaResult, which is then returned.
                        if (isCrop)
                        {
                            // 不补边再识别一次
                            run(srcBmp, isAll, false, isScale);
                            return sMaResult;
                        }
                    }
                    else
                    {
                        // The padding amounts are stored on the result, then each corner is
                        // shifted back by them and clamped at 0: with sPaddingW = 200, x1 = 150
                        // becomes 0 and x2 = 900 becomes 700.
                        sMaResult.paddingH = sPaddingH;
                        sMaResult.paddingW = sPaddingW;
                        Log.i(TAG, "run: has ma, paddingW = " + sPaddingW + ", paddingH = " + sPaddingH);
                        sMaResult.x1 = sMaResult.x1 - sPaddingW;
                        sMaResult.x1 = Math.max(sMaResult.x1, 0);
                        sMaResult.y1 = sMaResult.y1 - sPaddingH;
                        sMaResult.y1 = Math.max(sMaResult.y1, 0);
                        sMaResult.x2 = sMaResult.x2 - sPaddingW;
                        sMaResult.x2 = Math.max(sMaResult.x2, 0);
                        sMaResult.y2 = sMaResult.y2 - sPaddingH;
                        sMaResult.y2 = Math.max(sMaResult.y2, 0);
                        sMaResult.x3 = sMaResult.x3 - sPaddingW;
                        sMaResult.x3 = Math.max(sMaResult.x3, 0);
                        sMaResult.y3 = sMaResult.y3 - sPaddingH;
                        sMaResult.y3 = Math.max(sMaResult.y3, 0);
                        sMaResult.x4 = sMaResult.x4 - sPaddingW;
                        sMaResult.x4 = Math.max(sMaResult.x4, 0);
                        sMaResult.y4 = sMaResult.y4 - sPaddingH;
                        sMaResult.y4 = Math.max(sMaResult.y4, 0);

                        // Rescales maBmp from two corner-pair lengths: d_1 between corners 1 and
                        // 2, d_2 between corners 3 and 4. With d_1 = 100 and d_2 = 200, mean_d =
                        // 150 and scale = (1.5 + 1.333) / 2 = 1.4167, so a 1000-pixel-wide maBmp
                        // is divided down to 705 while its height is kept. Equal lengths give a
                        // scale of 1 and skip the resize.
                        if (isAll && isScale)
                        {
                            int abs_x_1 = sMaResult.x1 - sMaResult.x2;
                            int abs_y_1 = sMaResult.y1 - sMaResult.y2;
                            double d_1 = Math.sqrt(abs_x_1 * abs_x_1 + abs_y_1 * abs_y_1);

                            int abs_x_2 = sMaResult.x3 - sMaResult.x4;
                            int abs_y_2 = sMaResult.y3 - sMaResult.y4;
                            double d_2 = Math.sqrt(abs_x_2 * abs_x_2 + abs_y_2 * abs_y_2);

                            double min_d = Math.min(d_1, d_2);
                            double max_d = Math.max(d_1, d_2);
                            double mean_d = (min_d + max_d) / 2;
                            double scale = (mean_d / min_d + max_d / mean_d) / 2;
                            if (scale != 1.0)
                            {
                                sMaResult.maBmp = BitmapTool.zoomFitHW(sMaResult.maBmp,
                                        (int) (sMaResult.maBmp.getWidth() / scale),
                                        sMaResult.maBmp.getHeight());
                            }
                        }
                    }
                }
                else
                {
                    Log.i(TAG, "run: no maResult");
                    // A null native result in crop mode also triggers the unpadded repeat.
                    if (isCrop)
                    {
                        run(srcBmp, isAll, false, isScale);
                        return sMaResult;
                    }
                }
            }
            else
            {
                // Portrait path: run2 leaves its result in sMaResult, and the finally block below
                // returns it.
                run2(srcBmp, isAll, isCrop, isScale);
            }
        }
        catch (Exception e)
        {
            // Any exception produces a null result.
            Log.e(TAG, "run error is " + e.toString());
            sMaResult = null;
        }
        finally
        {
            // Because the return is in finally, every exit, including early returns and
            // exceptions, resets the retry count and padding and returns sMaResult.
            sReTryTime = 0;
            sPaddingW = 0;
            sPaddingH = 0;
            return sMaResult;
        }
    }

    /**
     * Runs native detection on the bitmap as given; when nothing is found and isCrop is set, it
     * retries on a copy padded with white, using amounts 120 and 160 in the same height-then-width
     * order as the padding call in run, up to sReTryT times.
     */
    public static MAResult run2(Bitmap srcBmp, boolean isAll, boolean isCrop, boolean isScale)
    {
        try
        {
            Log.i(TAG, "run2: start");
            long lastTime = 0;
            // On a retry the previous attempt's time is kept, so the final result's time is the
            // sum over all attempts.
            if (sMaResult != null && sReTryTime != 0)
            {
                lastTime = sMaResult.time;
                sMaResult = new MAResult();
            }

            // Unlike run, this method reads the caller's bitmap directly, with no copy or padding
            // step first.
            byte[] data = MANative.bitmap2bgrByte(srcBmp);

            long ms = System.currentTimeMillis();

            int offsetX = 0;
            int offsetY = 0;
            sMaResult = MANative.run(data, srcBmp.getWidth(), srcBmp.getHeight(), offsetX, offsetY, isAll);
            long time = System.currentTimeMillis() - ms;
            Log.i(TAG, "run2: ma time = " + time + "ms");
            if (sMaResult != null)
            {
                sMaResult.time = time + lastTime;
                if (!sMaResult.hasMA)
                {
                    // A retry needs both room under the limit and isCrop; the nested call always
                    // passes isCrop true, so the chain can keep padding.
                    if (sReTryTime < sReTryT && isCrop)
                    {
                        sReTryTime += 1;

                        // 补白边后重试
                        Bitmap paddingBmp = BitmapTool.padding(srcBmp, 120, 160, Color.WHITE);
                        // Offsets accumulate because each retry pads the already padded copy:
                        // after two retries they are 320 wide and 240 high.
                        sPaddingW += 160;
                        sPaddingH += 120;
                        Log.i(TAG, "run2: no ma, retry " + sReTryTime);

                        // The nested call leaves its outcome in sMaResult; the padded copy is then
                        // recycled and that result is returned.
                        run2(paddingBmp, isAll, true, isScale);
                        BitmapTool.recycle(paddingBmp);
                        return sMaResult;
                    }
                }
                // Also reached when no retry is allowed, in which case a result without an MA is
                // returned unchanged.
                if (sMaResult.hasMA)
                {
                    sMaResult.paddingH = sPaddingH;
                    sMaResult.paddingW = sPaddingW;
                    Log.i(TAG, "run2: has ma, paddingW = " + sPaddingW + ", paddingH = " + sPaddingH);
                    // Same corner correction as in run: subtract the accumulated padding and clamp
                    // at 0.
                    sMaResult.x1 = sMaResult.x1 - sPaddingW;
                    sMaResult.x1 = Math.max(sMaResult.x1, 0);
                    sMaResult.y1 = sMaResult.y1 - sPaddingH;
                    sMaResult.y1 = Math.max(sMaResult.y1, 0);
                    sMaResult.x2 = sMaResult.x2 - sPaddingW;
                    sMaResult.x2 = Math.max(sMaResult.x2, 0);
                    sMaResult.y2 = sMaResult.y2 - sPaddingH;
                    sMaResult.y2 = Math.max(sMaResult.y2, 0);
                    sMaResult.x3 = sMaResult.x3 - sPaddingW;
                    sMaResult.x3 = Math.max(sMaResult.x3, 0);
                    sMaResult.y3 = sMaResult.y3 - sPaddingH;
                    sMaResult.y3 = Math.max(sMaResult.y3, 0);
                    sMaResult.x4 = sMaResult.x4 - sPaddingW;
                    sMaResult.x4 = Math.max(sMaResult.x4, 0);
                    sMaResult.y4 = sMaResult.y4 - sPaddingH;
                    sMaResult.y4 = Math.max(sMaResult.y4, 0);

                    if (isAll && isScale)
                    {
                        int abs_x_1 = sMaResult.x1 - sMaResult.x2;
                        int abs_y_1 = sMaResult.y1 - sMaResult.y2;
                        double d_1 = Math.sqrt(abs_x_1 * abs_x_1 + abs_y_1 * abs_y_1);

                        int abs_x_2 = sMaResult.x3 - sMaResult.x4;
                        int abs_y_2 = sMaResult.y3 - sMaResult.y4;
                        double d_2 = Math.sqrt(abs_x_2 * abs_x_2 + abs_y_2 * abs_y_2);

                        double min_d = Math.min(d_1, d_2);
                        double max_d = Math.max(d_1, d_2);
                        double mean_d = (min_d + max_d) / 2;
                        // Unlike run, this formula uses ratios below 1 and multiplies the width:
                        // for d_1 = 100 and d_2 = 200, scale = (0.6667 + 0.75) / 2 = 0.7083, so a
                        // 1000-pixel-wide maBmp becomes 708 wide.
                        double scale = (min_d / mean_d + mean_d / max_d) / 2;
                        if (scale != 1.0)
                        {
                            sMaResult.maBmp = BitmapTool.zoomFitHW(sMaResult.maBmp,
                                    (int) (sMaResult.maBmp.getWidth() * scale),
                                    sMaResult.maBmp.getHeight());
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "run2 error is " + e.toString());
            sMaResult = null;
        }
        finally
        {
            // As in run, every exit resets the shared retry count and padding; in a retry chain
            // each level's finally runs after the inner call has applied its correction.
            sReTryTime = 0;
            sPaddingW = 0;
            sPaddingH = 0;
            return sMaResult;

        }
    }

    /**
     * Native detector over the raw pixel bytes of a w x h image; callers handle both a null return
     * and a result whose hasMA is false.
     */
    public static native MAResult run(byte[] data, int w, int h, int offsetX, int offsetY, boolean isAll);


    /**
     * bitmap 像素数据转字节数组
     */
    public static byte[] bitmap2bgrByte(Bitmap bmp)
    {
        // An invalid bitmap yields null instead of an array.
        if (!BitmapTool.valid(bmp))
        {
            return null;
        }

        // A heap buffer of getByteCount bytes receives the pixels exactly as the bitmap's config
        // stores them; this method does no channel reordering, and array() returns that backing
        // array.
        ByteBuffer dst = ByteBuffer.allocate(bmp.getByteCount());
        bmp.copyPixelsToBuffer(dst);
        return dst.array();
    }

    public static native int argb2bgr(byte[] src, byte[] dst);

    /**
     * 计算两个bmp的相似度
     *
     * @param srcBmp 第一个图片
     * @param dstBmp 第二个图片
     *
     * @return 相似度
     */
    public static native double similarity(Bitmap srcBmp, Bitmap dstBmp);
}
