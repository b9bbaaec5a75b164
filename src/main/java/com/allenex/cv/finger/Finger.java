/*
 * Finds a fingertip position in a bitmap by sending it to FingerModel and reading the "code", "x"
 * and "y" fields of the JSON it returns. When a pass finds nothing, it retries on a cmTrans
 * version of the image and then, if asked, on a padded and resized copy, mapping the coordinates
 * back each time. Results go into the static sFR and the input copy into sFingerBmp. updateCache
 * turns them into the baseline (sFRCache, sFingerBmpCache) that moved() compares the next result
 * against, so callers run detection, read isMoved, then call updateCache. init releases all of
 * this state before loading the model.
 */
package com.allenex.cv.finger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.ma.MA;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.tools.BitmapProTool;
import com.allenex.cv.tools.BitmapTool;

import java.util.Arrays;

import org.json.JSONObject;

public class Finger {
    public static String TAG = "Finger";

    /**
     * Result of the latest run, run2 or runNew; each call replaces it with a new FingerResult, and
     * it may be set to null.
     */
    public static FingerResult sFR;
    public static Bitmap sFingerBmp;

    /**
     * Baseline for moved(); set only by updateCache, where it becomes the same object that sFR
     * referred to at that time.
     */
    public static FingerResult sFRCache;
    public static Bitmap sFingerBmpCache;

    public static MAResult sMAResult;

    /**
     * Working size used by the padding and zoomFitHW steps; it starts at the first of the two
     * sizes checkInput accepts.
     */
    public static int sFingerW = FingerModel.sFingerW1;
    public static int sFingerH = FingerModel.sFingerH1;

    /**
     * Accepts only a valid bitmap whose width and height exactly match one of the two model input
     * sizes; any other size gets false, so callers skip the model.
     */
    public static boolean checkInput(Bitmap bmp) {
        if (!BitmapTool.valid(bmp)) {
            return false;
        }
        boolean w1 = bmp.getWidth() == FingerModel.sFingerW1 && bmp.getHeight() == FingerModel.sFingerH1;
        boolean w2 = bmp.getWidth() == FingerModel.sFingerW2 && bmp.getHeight() == FingerModel.sFingerH2;
        if (!w1 && !w2) {
            return false;
        }
        return true;
    }

    /**
     * Ignores non-positive values and repeats of the stored raw value; otherwise keeps the raw
     * value in sFPT and uses one eighth of it as the distance threshold, so 16 gives 2.0 and 24
     * gives 3.0.
     */
    public static void setFingerPosT(double v) {
        if (v != sFPT && v > 0) {
            sFPT = v;
            sFingerPosT = v / 8;
            Log.i(TAG, "sFingerPosT = " + sFingerPosT);
        }
    }

    public static double getFingerPosT() {
        return sFingerPosT;
    }

    /**
     * Raw value last given to setFingerPosT; the default of 16 matches the default threshold 2.0
     * through the divide-by-8 rule.
     */
    public static double sFPT = 16;
    public static double sFingerPosT = 2.0;//指尖移动距离阈值，单位像素

    public static double sFingerSimilarityT = 0.995;//指尖相似度阈值

    /**
     * Result of one detection, filled in by run, run2 or runNew.
     */
    public static class FingerResult {
        public int status = 0;//状态码 -1：出错，0：无指尖，1：有指尖
        public long time = 0;//耗时，单位ms

        /**
         * Integer form of fingerPosD, made by a cast that truncates toward zero, so 12.9 becomes
         * 12 and -0.4 becomes 0.
         */
        public int[] fingerPos = null;
        public double[] fingerPosD;

        /**
         * Set only when the caller asks for motion, from moved(); otherwise it stays false.
         */
        public boolean isMoved = false;

        public Bitmap outLDBmp = null;
        public Bitmap outHDBmp = null;
        public int outBmpStatus = 0;

        /**
         * Besides this result's own bitmaps, it also recycles the static sFingerBmp and
         * sFingerBmpCache, so calling it affects the class-wide state as well.
         */
        public void release() {
            BitmapTool.recycle(outLDBmp);
            BitmapTool.recycle(outHDBmp);
            BitmapTool.recycle(sFingerBmpCache);
            BitmapTool.recycle(sFingerBmp);
        }

        public String string() {
            StringBuilder builder = new StringBuilder();
            builder.append("指尖：");
            builder.append("time = " + time + "ms");
            return builder.toString();
        }

        /**
         * Gives the copy its own bitmaps through BitmapTool.copy, but the copy refers to the same
         * fingerPos array, so changing an element changes both.
         */
        @Override
        public FingerResult clone() {
            FingerResult roiResult = new FingerResult();
            roiResult.status = status;
            roiResult.fingerPos = fingerPos;
            roiResult.isMoved = isMoved;
            roiResult.outLDBmp = BitmapTool.copy(outLDBmp);
            roiResult.outHDBmp = BitmapTool.copy(outHDBmp);
            roiResult.outBmpStatus = outBmpStatus;
            return roiResult;
        }
    }

    /**
     * Drops every earlier result and bitmap before loading the model for the given type, so no
     * stale cache carries over into the new model.
     */
    public static void init(Context context, int type) {
        release();
        FingerModel.initModel(context, type);
    }

    /**
     * 检测指尖位置(裁剪图)
     *
     * @return null表示未检测到指尖
     * x >= 0 && y >= 0 表示检测到指尖
     */
    public static int[] hdPos(Bitmap roiBmp, boolean isPadding) {
        // Tries up to three passes (the image as given, cmTrans, then padded and resized) and
        // returns from the first that succeeds. It only stores the input copy in sFingerBmp and
        // writes no result object.
        try {
            long t1 = System.currentTimeMillis();

            boolean isCheckInput = checkInput(roiBmp);
            if (!isCheckInput) {
                return null;
            }

            sFingerBmp = BitmapTool.copy(roiBmp);

            // A non-zero code means no fingertip, which sends control to the cmTrans retry; a JSON
            // parsing failure ends in the catch and gives null.
            String json = FingerModel.run(roiBmp);
            JSONObject jobj = new JSONObject(json);
            int code = jobj.getInt("code");
            boolean isSuc = code == 0;

            long dt = (System.currentTimeMillis() - t1);
            Log.i(TAG, "hdPos status = " + (isSuc ? 1 : 0) + ", time = " + dt + "ms");

            if (isSuc) {
                double x = jobj.getDouble("x");
                double y = jobj.getDouble("y");
                double[] posD = new double[]{x, y};

                // The cast truncates toward zero, so a model value of -0.5 becomes 0 and passes
                // the non-negative check.
                int x1 = (int) posD[0];
                int y1 = (int) posD[1];

                if (x1 >= 0 && y1 >= 0) {
                    return new int[]{x1, y1};
                } else {
                    return null;
                }
            } else {
                // Second pass on the cmTrans version of the crop; it must pass the size check
                // again before it reaches the model.
                Bitmap cmBmp = BitmapProTool.cmTrans(roiBmp);

                isCheckInput = checkInput(cmBmp);
                if (!isCheckInput) {
                    BitmapTool.recycle(cmBmp);
                    return null;
                }

                json = FingerModel.run(cmBmp);
                jobj = new JSONObject(json);
                code = jobj.getInt("code");
                isSuc = code == 0;
                // This reads the result directly and leaves the static sFR from the last run()
                // untouched.
                if (isSuc) {
                    double x = jobj.getDouble("x");
                    double y = jobj.getDouble("y");
                    double[] posD = new double[]{x, y};

                    int x1 = (int) posD[0];
                    int y1 = (int) posD[1];

                    BitmapTool.recycle(cmBmp);

                    if (x1 >= 0 && y1 >= 0) {
                        return new int[]{x1, y1};
                    } else {
                        return null;
                    }
                } else {
                    if (isPadding) {
                        // The border is one eighth of the working size, computed with integer
                        // division; for a width of 160 it is 20 pixels on the left and right.
                        int ww = sFingerW / 8;
                        int hh = sFingerH / 8;

                        Bitmap paddingBmp = BitmapTool.padding(cmBmp, hh, ww, Color.WHITE);
                        int paddingW = paddingBmp.getWidth();
                        int paddingH = paddingBmp.getHeight();

                        // The padded image is scaled back to the working size; paddingBmp is
                        // recycled only when zoomFitHW returned a new bitmap, so the bitmap still
                        // in use is never recycled.
                        Bitmap resizeBmp = BitmapTool.zoomFitHW(paddingBmp, sFingerW, sFingerH);
                        if (resizeBmp != paddingBmp) {
                            BitmapTool.recycle(paddingBmp);
                        }
                        int resizeW = resizeBmp.getWidth();
                        int resizeH = resizeBmp.getHeight();
                        // Ratio of resized size to padded size, used to map model coordinates back
                        // into padded space.
                        double scaleW = (double) resizeW / paddingW;
                        double scaleH = (double) resizeH / paddingH;

                        isCheckInput = checkInput(resizeBmp);
                        if (!isCheckInput) {
                            BitmapTool.recycle(cmBmp);
                            BitmapTool.recycle(resizeBmp);
                            return null;
                        }

                        json = FingerModel.run(resizeBmp);
                        jobj = new JSONObject(json);
                        code = jobj.getInt("code");
                        isSuc = code == 0;

                        BitmapTool.recycle(cmBmp);
                        BitmapTool.recycle(resizeBmp);

                        if (isSuc) {//成功
                            double x = jobj.getDouble("x");
                            double y = jobj.getDouble("y");
                            double[] posD = new double[]{x, y};

                            int x1 = (int) posD[0];
                            int y1 = (int) posD[1];

                            // Undoes the resize and then the border: with scaleW 0.8, ww 20 and
                            // model x 100, x becomes 100 / 0.8 - 20 = 105 in the crop's own
                            // coordinates.
                            x1 = (int) ((x1 * 1.0 / scaleW) - ww);
                            y1 = (int) ((y1 * 1.0 / scaleH) - hh);

                            if (x1 >= 0 && y1 >= 0) {
                                return new int[]{x1, y1};
                            } else {
                                return null;
                            }
                        } else {
                            BitmapTool.recycle(cmBmp);
                            return null;
                        }
                    } else {
                        BitmapTool.recycle(cmBmp);
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "hdPos error is " + e.toString());
            return null;
        }
    }

    /**
     * Reports whether the fingertip counts as moved since the last updateCache, comparing sFR with
     * sFRCache; any exception gives false.
     */
    public static boolean moved() {
        boolean moved = false;
        try {
            // With no baseline yet, any detected fingertip counts as a move.
            if (sFRCache == null) {
                Log.i(TAG, "moved 1");
                if (sFR != null && sFR.status == 1) {
                    moved = true;
                }
            } else {
                // A missing current result never counts as a move.
                if (sFR == null) {
                    return false;
                } else {
                    double[] pos = sFR.fingerPosD;
                    double[] posCache = sFRCache.fingerPosD;
                    // If the baseline had no position, the tip counts as moved exactly when one is
                    // now found.
                    if (posCache == null) {
                        Log.i(TAG, "moved 3, " + (pos != null));
                        moved = pos != null;
                        if (pos != null) {
                            Log.i(TAG, "moved pos = " + Arrays.toString(pos));
                        }
                    } else {
                        if (pos == null) {
                            return false;
                        } else {
                            double x1 = pos[0];
                            double y1 = pos[1];

                            double x2 = posCache[0];
                            double y2 = posCache[1];

                            // Euclidean distance in pixels between the current and cached
                            // positions; for (10,10) against (11,12) it is the square root of 5,
                            // about 2.24.
                            double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));

                            Log.i(TAG, "fingerDebug moved 5, pos = " + Arrays.toString(pos) + ", posCache = " + Arrays.toString(posCache) + ", d = " + d + ", sFingerPosT = " + sFingerPosT);

                            // The comparison includes the threshold, so with the default 2.0 the
                            // example above counts as moved, and a distance of exactly 2.0 does
                            // too.
                            moved = d >= sFingerPosT;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "moved error is " + e.toString());
            moved = false;
        }
        return moved;
    }

    /**
     * Recycles both static bitmaps and releases and clears the current result, the cache and the
     * stored MA result; each step is guarded or null-tolerant, so calling it twice is harmless.
     */
    public static void release() {
        Log.i(TAG, "release");

        BitmapTool.recycle(sFingerBmp);
        sFingerBmp = null;

        BitmapTool.recycle(sFingerBmpCache);
        sFingerBmpCache = null;

        if (sFR != null) {
            sFR.release();
            sFR = null;
        }

        if (sFRCache != null) {
            sFRCache.release();
            sFRCache = null;
        }

        if (null != sMAResult) {
            sMAResult.release();
            sMAResult = null;
        }
    }

    /**
     * Default form: motion is computed and the padding pass is skipped.
     */
    public static FingerResult run(Bitmap bmp) {
        return run(bmp, true, false);
    }

    /**
     * Detects on the full image and returns sFR. Status is 1 for a fingertip, 0 for none or a
     * rejected input, and -1 when an exception occurs. Null comes back only when the stored
     * integer position is negative.
     */
    public static FingerResult run(Bitmap bmp, boolean needMoved, boolean isPadding) {
        try {
            long t1 = System.currentTimeMillis();

            // A fresh result is made before any check, so even an input of the wrong size leaves
            // sFR at status 0 rather than at the previous result.
            sFR = new FingerResult();

            String json;
            JSONObject jobj;
            int code;
            boolean isSuc;
            double[] posD;

            boolean isCheckInput = checkInput(bmp);
            if (!isCheckInput) {
                return sFR;
            }

            // Kept so that updateCache can copy it into sFingerBmpCache.
            sFingerBmp = BitmapTool.copy(bmp);

            //原图检测
            json = FingerModel.run(bmp);
            jobj = new JSONObject(json);
            code = jobj.getInt("code");
            isSuc = code == 0;
            sFR.status = isSuc ? 1 : 0;
            // First pass succeeded: both the exact and truncated positions are stored, and the
            // retries are skipped.
            if (sFR.status == 1) {
                double x = jobj.getDouble("x");
                double y = jobj.getDouble("y");
                posD = new double[]{x, y};

                sFR.fingerPosD = posD;
                sFR.fingerPos = new int[]{(int) posD[0], (int) posD[1]};

            } else if (CV.getDevice() == 0 && FingerModel.getVersion() == 1) {//没有指尖进入反相图检测，只有设备0且1.0版本才检测反像图
                //反相检测
                Bitmap cmBmp = BitmapProTool.cmTrans(bmp);

                // Reached only when the first pass found nothing on device 0 with model version 1;
                // on other setups the result simply stays at status 0.
                isCheckInput = checkInput(cmBmp);
                if (!isCheckInput) {
                    BitmapTool.recycle(cmBmp);
                    return sFR;
                }

                json = FingerModel.run(cmBmp);
                jobj = new JSONObject(json);
                code = jobj.getInt("code");
                isSuc = code == 0;
                sFR.status = isSuc ? 1 : 0;
                if (sFR.status == 1) {
                    double x = jobj.getDouble("x");
                    double y = jobj.getDouble("y");
                    posD = new double[]{x, y};

                    sFR.fingerPosD = posD;
                    sFR.fingerPos = new int[]{(int) posD[0], (int) posD[1]};

                } else {
                    Log.i(TAG, "run cmTrans no finger");

                    if (isPadding) {
                        int ww = sFingerW / 8;
                        int hh = sFingerH / 8;

                        // The padding pass works on the original bitmap, not on the cmTrans one.
                        Bitmap paddingBmp = BitmapTool.padding(bmp, hh, ww, Color.WHITE);
                        int paddingW = paddingBmp.getWidth();
                        int paddingH = paddingBmp.getHeight();

                        Bitmap resizeBmp = BitmapTool.zoomFitHW(paddingBmp, sFingerW, sFingerH);
                        if (resizeBmp != paddingBmp) {
                            BitmapTool.recycle(paddingBmp);
                        }
                        int resizeW = resizeBmp.getWidth();
                        int resizeH = resizeBmp.getHeight();
                        double scaleW = (double) resizeW / paddingW;
                        double scaleH = (double) resizeH / paddingH;

                        isCheckInput = checkInput(resizeBmp);
                        if (!isCheckInput) {
                            BitmapTool.recycle(cmBmp);
                            BitmapTool.recycle(resizeBmp);
                            Log.i(TAG, "run padding checkInput false");
                            return sFR;
                        }

                        json = FingerModel.run(resizeBmp);
                        jobj = new JSONObject(json);
                        code = jobj.getInt("code");
                        isSuc = code == 0;
                        sFR.status = isSuc ? 1 : 0;

                        if (sFR.status == 1) {
                            double x = jobj.getDouble("x");
                            double y = jobj.getDouble("y");
                            posD = new double[]{x, y};

                            Log.i(TAG, "runMAreaFinger: padding pos = " + Arrays.toString(posD));
                            // A negative raw position is treated as no fingertip before any
                            // mapping, so the offset subtraction below never turns it into a
                            // valid-looking value.
                            if (posD[0] < 0 || posD[1] < 0) {
                                sFR.status = 0;
                            } else {
                                // Same back-mapping as in hdPos, but it keeps the fractional
                                // result in fingerPosD before truncating it for fingerPos.
                                posD[0] = (posD[0] / scaleW) - ww;
                                posD[1] = (posD[1] / scaleH) - hh;

                                sFR.fingerPosD = posD;
                                sFR.fingerPos = new int[]{(int) posD[0], (int) posD[1]};
                            }
                        } else {
                            Log.i(TAG, "run padding no finger");
                        }

                        BitmapTool.recycle(resizeBmp);
                    }
                }
                // Each exit from the cmTrans branch recycles cmBmp, including the early return on
                // a failed size check.
                BitmapTool.recycle(cmBmp);
            }
            // Set only on the normal path; after an exception, time stays 0.
            sFR.time = System.currentTimeMillis() - t1;
        } catch (Exception e) {
            Log.e(TAG, "run error is " + e.toString());
            if (sFR != null) {
                sFR.status = -1;
            }
        } finally {
            // Because this block returns, its value replaces every earlier return, and any
            // exception escaping try or catch is discarded. A truncated position below zero clears
            // sFR and gives null.
            if (sFR != null && sFR.status == 1) {
                int x = sFR.fingerPos[0];
                int y = sFR.fingerPos[1];
                if (x < 0 || y < 0) {
                    sFR = null;
                    return null;
                }
                // moved() runs after sFR holds the new result, so it compares this frame with the
                // cached baseline.
                if (needMoved) {
                    sFR.isMoved = moved();
                }
                Log.i(TAG, "run: finger time = " + sFR.time + ", fingerPost = " + Arrays.toString(sFR.fingerPos) + ", isMoved = " + sFR.isMoved);
            } else {
                Log.i(TAG, "run no finger");
            }
            return sFR;
        }
    }

    //原图检测失败时，在MA区域内裁剪后再检测指尖
    public static FingerResult run2(Bitmap roiBmp, boolean isPadding) {
        // Runs the normal detection without motion first. Only if that finds nothing and padding
        // is allowed does it crop to the bounding box of the MA corners, resize the crop to the
        // working size and detect again. It returns null for an invalid bitmap, no MA region, a
        // failed check, a failed model pass or an exception.
        try {
            boolean valid = BitmapTool.valid(roiBmp);
            if (!valid) {
                return null;
            }

            // run stores its result in sFR, which is read from here on rather than taken from the
            // return value.
            run(roiBmp, false, isPadding);

            if (sFR.status != 1 && isPadding) {
                MAResult result = MA.run(roiBmp, false, true, false);
                if (result == null || !result.hasMA) {
                    return null;
                }

                int x1 = result.x1;
                int y1 = result.y1;
                int x2 = result.x2;
                int y2 = result.y2;
                int x3 = result.x3;
                int y3 = result.y3;
                int x4 = result.x4;
                int y4 = result.y4;

                // Axis-aligned bounding box of the four MA corner points, with both ends included.
                int minX = Math.min(Math.min(Math.min(x1, x2), x3), x4);
                int minY = Math.min(Math.min(Math.min(y1, y2), y3), y4);

                int maxX = Math.max(Math.max(Math.max(x1, x2), x3), x4);
                int maxY = Math.max(Math.max(Math.max(y1, y2), y3), y4);

                // The +1 makes the size inclusive: corners spanning x 10 to 109 give w = 100.
                int w = maxX - minX + 1;
                int h = maxY - minY + 1;

                Bitmap clipBmp = BitmapTool.crop(roiBmp, minX, minY, w, h);

                // clipBmp is recycled only if it is neither the zoomed result nor the caller's
                // bitmap.
                Bitmap shopIMG = BitmapTool.zoomFitHW(clipBmp, sFingerW, sFingerH);
                if (shopIMG != clipBmp && clipBmp != roiBmp) {
                    BitmapTool.recycle(clipBmp);
                }
                int nw = shopIMG.getWidth();
                int nh = shopIMG.getHeight();

                boolean checkInput = checkInput(shopIMG);
                if (!checkInput) {
                    BitmapTool.recycle(shopIMG);
                    return null;
                }

                String rr = FingerModel.run(shopIMG);
                JSONObject jobj = new JSONObject(rr);
                int code = jobj.getInt("code");
                boolean hasObj = code == 0;

                BitmapTool.recycle(shopIMG);

                if (!hasObj) {
                    return null;
                }

                double x = jobj.getDouble("x");
                double y = jobj.getDouble("y");
                double[] posD = new double[]{x, y};

                double rx1 = posD[0];
                double ry1 = posD[1];

                // Maps from the resized crop back to the ROI: with rx1 50, w 100, nw 200 and minX
                // 10, fx = 50 * 100 / 200 + 10 = 35.
                double fx = rx1 * w / nw + minX;
                double fy = ry1 * h / nh + minY;

                sFR.fingerPosD = new double[]{fx, fy};
                sFR.status = 1;
                sFR.fingerPos = new int[]{(int) fx, (int) fy};
            }

            // Motion is checked here only for a valid non-negative result, whichever branch
            // produced it.
            if (sFR != null && sFR.status == 1 && sFR.fingerPos[0] >= 0 && sFR.fingerPos[1] >= 0) {
                sFR.isMoved = moved();
                Log.i(TAG, "run2: finger time = " + sFR.time + ", fingerPost = " + Arrays.toString(sFR.fingerPos) + ", isMoved = " + sFR.isMoved);
            } else {
                Log.i(TAG, "run2 no finger");
            }
            return sFR;
        } catch (Exception e) {
            Log.e(TAG, "run2 error is " + e.toString());
            return null;
        }
    }

    public static void updateCache() {
        // The cache refers to the same object as sFR; the next detection makes a new sFR, so the
        // cache keeps this frame's result as the baseline.
        sFRCache = sFR;
        BitmapTool.recycle(sFingerBmpCache);
        // The previous cached bitmap is recycled first so that only one cached copy is held at a
        // time.
        sFingerBmpCache = BitmapTool.copy(sFingerBmp);
        Log.i(TAG, "updateCache");
    }

    /**
     * Like run but without the size checks or the device and version gate: it calls the model with
     * mode 2 on the image and then on its cmTrans version, and falls back to mode 1 on a copy
     * resized to the first model size.
     */
    public static FingerResult runNew(Bitmap bmp, boolean needMoved, boolean isPadding) {
        try {
            long t1 = System.currentTimeMillis();

            String json;
            JSONObject jobj;
            int code;
            boolean isSuc;
            double[] posD;

            sFR = new FingerResult();

            // Unlike run, this copy is stored before any validity check, so an invalid input leads
            // to the catch and status -1.
            sFingerBmp = BitmapTool.copy(bmp);

            //原图检测
            json = FingerModel.run(bmp, 2);
            jobj = new JSONObject(json);
            code = jobj.getInt("code");
            isSuc = code == 0;
            sFR.status = isSuc ? 1 : 0;
            if (sFR.status == 1) {
                double x = jobj.getDouble("x");
                double y = jobj.getDouble("y");
                posD = new double[]{x, y};
                sFR.fingerPosD = posD;
                sFR.fingerPos = new int[]{(int) posD[0], (int) posD[1]};
            } else {//没有指尖进入反相图检测
                //反相检测
                Bitmap cmBmp = BitmapProTool.cmTrans(bmp);

                json = FingerModel.run(cmBmp, 2);
                jobj = new JSONObject(json);
                code = jobj.getInt("code");
                isSuc = code == 0;
                sFR.status = isSuc ? 1 : 0;
                if (sFR.status == 1) {
                    double x = jobj.getDouble("x");
                    double y = jobj.getDouble("y");
                    posD = new double[]{x, y};
                    sFR.fingerPosD = posD;
                    sFR.fingerPos = new int[]{(int) posD[0], (int) posD[1]};
                } else {
                    Log.i(TAG, "runNew cmTrans no finger");

                    // The fallback always targets the first model size, whatever the current
                    // working size is.
                    int inputW = FingerModel.sFingerW1;
                    int inputH = FingerModel.sFingerH1;

                    int w = bmp.getWidth();
                    int h = bmp.getHeight();

                    // There is no border here, so the scale is the resized size divided by the
                    // original size.
                    Bitmap resizeBmp = BitmapTool.zoomFitHW(bmp, inputW, inputH);
                    int resizeW = resizeBmp.getWidth();
                    int resizeH = resizeBmp.getHeight();
                    double scaleW = (double) resizeW / w;
                    double scaleH = (double) resizeH / h;

                    json = FingerModel.run(resizeBmp, 1);
                    jobj = new JSONObject(json);
                    code = jobj.getInt("code");
                    isSuc = code == 0;
                    sFR.status = isSuc ? 1 : 0;

                    if (sFR.status == 1) {
                        double x = jobj.getDouble("x");
                        double y = jobj.getDouble("y");
                        posD = new double[]{x, y};

                        Log.i(TAG, "runNew: padding pos = " + Arrays.toString(posD));
                        if (posD[0] < 0 || posD[1] < 0) {
                            sFR.status = 0;
                        } else {
                            // Only the scale is undone, as there is no offset: with scaleW 0.5,
                            // model x 80 maps to 160 in the input.
                            posD[0] = (posD[0] / scaleW);
                            posD[1] = (posD[1] / scaleH);

                            sFR.fingerPosD = posD;
                            sFR.fingerPos = new int[]{(int) posD[0], (int) posD[1]};
                        }
                    } else {
                        Log.i(TAG, "runNew padding no finger");
                    }

                    BitmapTool.recycle(resizeBmp);
                }
                BitmapTool.recycle(cmBmp);
            }
            sFR.time = System.currentTimeMillis() - t1;
            Log.i(TAG, "run: finger time = " + sFR.time + ", fingerPost = " + Arrays.toString(sFR.fingerPos));
        } catch (Exception e) {
            Log.e(TAG, "run error is " + e.toString());
            if (sFR != null) {
                sFR.status = -1;
            }
        } finally {
            // Same final check as run: a negative truncated position clears sFR and gives null,
            // and motion is computed only when requested.
            if (sFR != null && sFR.status == 1) {
                int x = sFR.fingerPos[0];
                int y = sFR.fingerPos[1];
                if (x < 0 || y < 0) {
                    sFR = null;
                    return null;
                }
                if (needMoved) {
                    sFR.isMoved = moved();
                }
            } else {
                Log.i(TAG, "run no finger");
            }
            return sFR;
        }
    }
}
