/*
 * Runs a fingertip-pointing recognition pipeline over public static state, in two stages. The
 * low-resolution stage (runLD/runLDYUV) takes two consecutive frames, finds the fingertip and
 * checks that it held still, then reports through postFinger. The high-resolution stage
 * (runHD/runHDYUV) crops and pads one photo and may extract the main document area with MA. It
 * then locates the fingertip again, maps it into that image and posts runOCR to a background
 * handler thread, which reports through postResult. Every intermediate bitmap and result lives in
 * static fields that nothing here synchronizes, and runLD clears them through initData before each
 * run. Fingertip coordinates are rescaled repeatedly between the model input size (Finger.sFingerW
 * × sFingerH), the cropped and padded images, and the source frame.
 */
package com.allenex.cv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.allenex.cv.finger.Finger;
import com.allenex.cv.finger.FingerModel;
import com.allenex.cv.layout.LayoutServer;
import com.allenex.cv.listener.CVListener;
import com.allenex.cv.ma.MA;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.ocr.FingerOCR;
import com.allenex.cv.ocr.FingerOCRServer;
import com.allenex.cv.ocr.NormalOCR;
import com.allenex.cv.ocr.OCROut;
import com.allenex.cv.ocr.ParaCorrectOCRServer;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.BmpYUV;
import com.allenex.cv.tools.DeviceTool;

import java.util.Arrays;

public class Pipeline {
	public static final String TAG = "Pipeline";

	// 输入模式
	public static int sMode;
	// 监听回调
	public static CVListener sCVListener;
	// 输入是否是平板拍摄的图
	public static boolean sIfPad;
	// 输入唯一ID
	public static String sTraceID;
	// 初始源图
	public static Bitmap sSrcBmp, sSrcBmp2;
	// 高清图，低清图
	public static Bitmap sHDBmp, sLDBmp, sLDBmp1, sLDBmp2;
	// 抠出来的结果
	public static Bitmap sFingerBmp, sMAreaBmp;
	// OCR的输入图
	public static Bitmap sOCRBmp;
	// 高清图、低清图宽高
	public static int sHDW, sHDH, sLDW, sLDH;
	/**
	 * Code handed to the last runOCR call; initData resets it to -1, so -1 means OCR has not run
	 * in this cycle.
	 */
	public static int sRunOCRCode = -1;
	// 指尖结果
	public static Finger.FingerResult sFR;
	// 抠图结果
	public static MAResult sMAResult;
	// OCR结果
	public static OCROut sOCROut;
	/**
	 * Fingertip in low-resolution model coordinates as doubles, copied from the current finger
	 * result.
	 */
	public static double[] sFingerPosD;
	/**
	 * sFingerPos is the int fingertip, which updateFingerPos rescales in place to high-resolution
	 * coordinates; sFingerPosHD is the point finally passed to FingerOCR.
	 */
	public static int[] sFingerPos, sFingerPosHD;
	/**
	 * initData writes 11 here as an unset marker; getGlobalID replaces it lazily with the current
	 * time, and runHD overwrites it directly.
	 */
	public static long sGlobalID;
	/**
	 * sIfYUV marks input converted from YUV so the temporary bitmap is recycled; sIfHDFinger makes
	 * updateFingerPos re-detect on a high-resolution crop; sIfRunMA records whether main-area
	 * extraction was chosen; sIfFingerRetry is set when paragraph/problem mode falls back to
	 * runMAreaFinger; sIfAngleRetry keeps the high-resolution fingertip even when it drifts;
	 * sIfLayoutRetry keeps the earlier HD start time.
	 */
	public static boolean sIfHDFinger, sIfYUV, sIfRunMA, sIfAngleRetry,
			sIfFingerRetry, sIfFingerRetry2, sIfLayoutRetry;
	/**
	 * Human-readable timing text that postFinger, postMArea and postResult append to; initData
	 * empties it.
	 */
	public static String sStatusStr;
	/**
	 * The Start fields are wall-clock timestamps in milliseconds; the Time fields are durations
	 * measured from them or reported by the finger and MA steps.
	 */
	public static long sHDTime, sLDTime, sHDStart, sLDStart, sLDFingerTime,
			sMAreaFingerTime;
	public static double sPerspective;
	/**
	 * Size of the first low-resolution frame before cropping, used with sCropRatios to map the
	 * fingertip back to frame coordinates.
	 */
	public static int sLDSrcW, sLDSrcH;
	/**
	 * sCropX/sCropY are the pixel offset of the crop inside the source frame, added to MA corners
	 * in postMArea; the padding fields hold the white borders checkInput added to low-resolution
	 * frames.
	 */
	public static int sCropX, sCropY, sLDPaddingW, sLDPaddingH;
	/**
	 * Scale from the padded low-resolution frame to model size; stays 1.0 when no resize was
	 * needed.
	 */
	public static double sLDRatioW, sLDRatioH;
	/**
	 * Taken from CV.getCropRatios; index 0 is used as the left fraction of the width and index 2
	 * as the top fraction of the height.
	 */
	public static double[] sCropRatios;
	public static int sLR;
	/**
	 * Created lazily by initThread on the first runLD or runHD call; OCR runs on this looper,
	 * while detection runs on the caller's thread.
	 */
	public static HandlerThread sHandlerThread;
	public static Handler sHandler;

	/**
	 * Accepts only these six modes; runHD reports status -2 for any other value.
	 */
	public static boolean checkMode(int mode) {
		return mode == CV.MODE_WORD || mode == CV.MODE_SENTENCE || mode == CV.MODE_PARAGRAPH || mode == CV.MODE_PROBLEM
				|| mode == CV.MODE_PINYIN || mode == CV.MODE_PAGE_READ;
	}

	/**
	 * Pads the bitmap with white to the fingertip model's aspect ratio and, for low-resolution
	 * input, scales it to exact model size while recording padding and scale. Padding happens when
	 * the environment is 1 in modes other than problem/paragraph, or for high-resolution input in
	 * problem/paragraph. Returns null for an invalid bitmap.
	 */
	public static Bitmap checkInput(Bitmap bitmap, boolean isLD) {
		if (!BitmapTool.valid(bitmap)) {
			return null;
		}
		try {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// 按指尖模型的宽高比补白边，xp为左右补边，yp为上下补边
			int xp = 0;
			int yp = 0;
			int mode = Pipeline.sMode;
			boolean modeNew = mode == CV.MODE_PROBLEM || mode == CV.MODE_PARAGRAPH;
			if ((CV.getEnv() == 1 && !modeNew) || (!isLD && modeNew)) {
				// Integer math: with a 4:3 model and a 1000×1000 input, 1000 > 1000·3/4, so xp =
				// (1000·4/3 − 1000)/2 = (1333 − 1000)/2 = 166 on each side.
				if (h > w * Finger.sFingerH / Finger.sFingerW) {
					xp = (h * Finger.sFingerW / Finger.sFingerH - w) / 2;
				} else {
					yp = (w * Finger.sFingerH / Finger.sFingerW - h) / 2;
				}
				// At most one of xp and yp is nonzero, and both stay 0 when the input already has
				// the model ratio.
				if (yp + xp > 0) {
					bitmap = BitmapTool.padding(bitmap, yp, xp, Color.WHITE);
				}
			}
			// Padding is stored only for low-resolution frames, because postFinger subtracts it
			// when mapping the fingertip back.
			if (isLD) {
				sLDPaddingW = xp;
				sLDPaddingH = yp;
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				// Ratios are taken after zoomFitHW, so they reflect the actual output size; with
				// no resize they keep the 1.0 set by initData.
				if (w != Finger.sFingerW || h != Finger.sFingerH) {
					bitmap = BitmapTool.zoomFitHW(bitmap, Finger.sFingerW,
							Finger.sFingerH);
					sLDRatioW = bitmap.getWidth() / (double) w;
					sLDRatioH = bitmap.getHeight() / (double) h;
				}
			}
		} catch (Exception e) {
			// On any exception the bitmap is returned as it stood at that point, possibly padded
			// but not scaled, rather than null.
			Log.e(TAG, "checkInput error is " + e.toString());
		}
		return bitmap;
	}

	/**
	 * Debug helper that copies the image, draws a red circle of radius 5 at the fingertip, saves
	 * it under the trace ID and current time, then recycles the copy; it does nothing unless the
	 * fingertip has exactly two coordinates.
	 */
	public static void drawFinger(Bitmap inBmp, int[] finger) {
		if (inBmp == null || finger == null || finger.length != 2) {
			return;
		}
		Bitmap outBmp = BitmapTool.copy(inBmp);
		Canvas canvas = new Canvas(outBmp);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStrokeWidth(5);
		canvas.drawCircle(finger[0], finger[1], 5, paint);
		BitmapTool.save(outBmp, CV.sDebugDir, sTraceID + "_"
				+ System.currentTimeMillis() + "_finger2.jpg");
		BitmapTool.recycle(outBmp);
	}

	public static long getGlobalID() {
		// 11 is the unset marker written by initData, so the first call after a reset fixes the ID
		// to the current time and later calls return that same value.
		if (sGlobalID == 11) {
			sGlobalID = System.currentTimeMillis();
		}
		return sGlobalID;
	}

	public static long getHDTime() {
		return sHDTime;
	}

	public static boolean getIfPad() {
		return sIfPad;
	}

	public static long getLDTime() {
		return sLDTime;
	}

	public static int getMode() {
		return sMode;
	}

	public static String getStatusResult() {
		return sStatusStr;
	}

	public static String getTraceID() {
		// initData sets the trace ID to null, so after a reset this rebuilds one from the Android
		// ID and the current time.
		if (TextUtils.isEmpty(sTraceID)) {
			sTraceID = DeviceTool.getAndroidID() + "_" + System.currentTimeMillis();
		}
		return sTraceID;
	}

	/**
	 * Resets per-run state before a new low-resolution run. It recycles and nulls every stored
	 * bitmap, releases the finger, MA and OCR results, zeroes sizes and timings, and restores
	 * ratios and sentinels. It leaves sIfYUV, sMode, sCropRatios and the listener alone, and runLD
	 * depends on that because runLDYUV sets sIfYUV before runLD calls this.
	 */
	public static void initData() {
		sFingerPos = null;
		sFingerPosD = null;
		sFingerPosHD = null;
		BitmapTool.recycle(sSrcBmp);
		sSrcBmp = null;
		BitmapTool.recycle(sSrcBmp2);
		sSrcBmp2 = null;
		BitmapTool.recycle(sLDBmp);
		sLDBmp = null;
		BitmapTool.recycle(sLDBmp1);
		sLDBmp1 = null;
		BitmapTool.recycle(sLDBmp2);
		sLDBmp2 = null;
		BitmapTool.recycle(sHDBmp);
		sHDBmp = null;
		BitmapTool.recycle(sFingerBmp);
		sFingerBmp = null;
		BitmapTool.recycle(sMAreaBmp);
		sMAreaBmp = null;
		BitmapTool.recycle(sOCRBmp);
		sOCRBmp = null;
		sHDW = sHDH = sLDW = sLDH = 0;
		sLR = 0;
		sHDTime = sHDStart = sLDTime = sMAreaFingerTime = sLDFingerTime = 0;
		sPerspective = 1;
		sRunOCRCode = -1;
		if (sFR != null) {
			sFR.release();
			sFR = null;
		}
		if (sMAResult != null) {
			sMAResult.release();
			sMAResult = null;
		}
		if (sOCROut != null) {
			sOCROut.release();
			sOCROut = null;
		}
		sStatusStr = "";
		sIfRunMA = sIfAngleRetry = sIfLayoutRetry = sIfHDFinger = false;
		sTraceID = null;
		sGlobalID = 11;
		sIfFingerRetry = sIfFingerRetry2 = false;
		sLDPaddingW = sLDPaddingH = 0;
		sLDRatioW = sLDRatioH = 1.0;
		sCropX = sCropY = 0;
	}

	/**
	 * Starts the thread and binds the handler to its looper; callers check sHandlerThread for null
	 * first, so one thread serves all later runs.
	 */
	public static void initThread() {
		sHandlerThread = new HandlerThread("turing_cv_thread");
		sHandlerThread.start();
		sHandler = new Handler(sHandlerThread.getLooper());
	}

	/**
	 * Ends the low-resolution stage by recording its elapsed time and clearing sIfYUV. If a model
	 * release is pending it releases the models and returns without any callback. Otherwise it
	 * sends the listener a fresh FingerResult holding the fingertip mapped to source-frame
	 * coordinates, and a null input still yields a callback with an empty result.
	 */
	public static void postFinger(int status, Finger.FingerResult fingerResult) {
	    sLDTime = System.currentTimeMillis() - sLDStart;
		sIfYUV = false;
		// 需要释放模型时不再回调
		if (CV.getNeedRetryReleaseModel()){
			Log.i(TAG,"postFinger releaseModel");
			CV.inCV(false);
			CV.releaseModel();
			return;
		}
		Finger.FingerResult outFR = new Finger.FingerResult();
		if (fingerResult != null) {
			sStatusStr += "LD = " + sLDTime + "ms";
			sLDFingerTime = fingerResult.time;
			sFingerPos = fingerResult.fingerPos;
			sFingerPosD = fingerResult.fingerPosD;
			if (BitmapTool.valid(fingerResult.outLDBmp)) {
				// Copies keep sLDBmp and sHDBmp valid even if the caller later releases the finger
				// result.
				sLDBmp = BitmapTool.copy(fingerResult.outLDBmp);
			}
			if (BitmapTool.valid(fingerResult.outHDBmp)) {
				sHDBmp = BitmapTool.copy(fingerResult.outHDBmp);
			}
			// 指尖位置从低清图坐标映射回原图坐标
			double x = (sFingerPosD[0] / sLDRatioW) - sLDPaddingW + (sLDSrcW * sCropRatios[0]);
			double y = (sFingerPosD[1] / sLDRatioH) - sLDPaddingH + (sLDSrcH * sCropRatios[2]);
			outFR.status = fingerResult.status;
			outFR.fingerPosD = new double[] { x, y };
			outFR.fingerPos = new int[] { (int) x, (int) y };
		}
		Log.i(TAG,sTraceID+": fingerDebug " + sStatusStr + ", "
				+ (fingerResult == null ? null : fingerResult.status) + ", "
				+ (fingerResult == null ? null : fingerResult.isMoved));
		// Clears the in-progress flag before the callback, so a listener may start the next run
		// from inside onFinger.
		CV.inCV(false);
		if (sCVListener != null) {
			sCVListener.onFinger(status, outFR);
		}
	}

	/**
	 * Reports the main-area result, adding the crop offset to all four corners so corner2Src is in
	 * source-frame coordinates. The corners are filled only when a listener is set, and a pending
	 * model release suppresses the callback. It does not change CV.inCV.
	 */
	public static void postMArea(int status, MAResult maResult) {
		if (maResult != null) {
			sStatusStr += "ma = " + maResult.time + "ms";
		}
		Log.i(TAG,sTraceID+": postMArea " + status + " = "
				+ status);
		// 需要释放模型时不再回调
		if (CV.getNeedRetryReleaseModel()){
			Log.i(TAG,"postMArea releaseModel");
			CV.releaseModel();
			return;
		}
		if (sCVListener != null) {
			if (maResult != null) {
			    int x1 = maResult.x1 + sCropX;
			    int y1 = maResult.y1 + sCropY;
			    int x2 = maResult.x2 + sCropX;
			    int y2 = maResult.y2 + sCropY;
			    int x3 = maResult.x3 + sCropX;
			    int y3 = maResult.y3 + sCropY;
			    int x4 = maResult.x4 + sCropX;
			    int y4 = maResult.y4 + sCropY;
			    maResult.corner2Src = new int[] { x1, y1, x2, y2, x3, y3, x4, y4};
			}
			sCVListener.onMArea(status, maResult);
		}
	}

	/**
	 * Ends the high-resolution stage by recording HD elapsed time and clearing the YUV and
	 * finger-retry flags. A pending model release suppresses the callback; otherwise it appends
	 * timing and OCR text and computes reliability before calling onResult, even when ocrOut is
	 * null.
	 */
	public static void postResult(int status, OCROut ocrOut) {
		sIfYUV = false;
		sIfFingerRetry = false;
		sHDTime = System.currentTimeMillis() - sHDStart;
		// 需要释放模型时不再回调
		if (CV.getNeedRetryReleaseModel()){
			Log.i(TAG,"postResult releaseModel");
			CV.inCV(false);
			CV.releaseModel();
			return;
		}
		CV.inCV(false);
		if(sCVListener != null) {
		    if (ocrOut != null) {
		        // Device 0 gets the detailed per-step timings and OCR time string; other devices
		        // get only the HD total and OCR text.
		        if (CV.getDevice() == 0) {
		            sStatusStr += ", HD = " + sHDTime + "ms\nldFinger = " + sLDFingerTime + ", maFinger = " +  sMAreaFingerTime + "\n" + ocrOut.timeString() + ocrOut.string();
		        }else{
		            sStatusStr += ", HD = " + sHDTime + "ms\n" + ocrOut.string();
		        }
		        // Reliability is the product of layout probability and confidence, e.g. 0.9 × 0.8
		        // = 0.72.
		        ocrOut.reliability = ocrOut.layoutProb * ocrOut.confidence;
		    }
	        sCVListener.onResult(status, ocrOut);
		}
	}

	/**
	 * Releases the OCR and layout models and the current results. With ifRelease true it also runs
	 * initData and drops the listener, and the finger and finger-OCR models are released last in
	 * both cases. Any exception is only logged.
	 */
	public static void release(boolean ifRelease) {
		try {
			Log.i(TAG, "release");
			ParaCorrectOCRServer.initNum();
			LayoutServer.release();
			NormalOCR.release();
			if (sFR != null) {
				sFR.release();
				sFR = null;
			}
			if (sMAResult != null) {
				sMAResult.release();
				sMAResult = null;
			}
			if (sOCROut != null) {
				sOCROut.release();
				sOCROut = null;
			}
			if (ifRelease) {
				initData();
				releaseTuringListener();
			}
			Finger.release();
			FingerOCR.release();
			FingerOCRServer.release();
		} catch (Exception e) {
			Log.e(TAG, "release error is " + e.toString());
		}
	}

	public static void releaseTuringListener() {
		sCVListener = null;
	}

	/**
	 * Detects the fingertip on the first low-resolution frame and checks it against the second
	 * before reporting. No fingertip gives -10. A result with isMoved false gives -11 at once. A
	 * failed stillness check gives -12 and a pass gives 1 after updating the finger cache.
	 * Exceptions give -1.
	 */
	public static void runFinger(Bitmap ldBmp1, Bitmap ldBmp2) {
		try {
			sFR = Finger.run2(ldBmp1, sIfPad);
			if (sFR != null && sFR.status == 1) {
			    if (!sFR.isMoved) {
			        postFinger(-11, sFR);
			        return;
			    }
			    // postFinger copies this into sLDBmp, so the first frame becomes the stored
			    // low-resolution image.
			    sFR.outLDBmp = BitmapTool.copy(ldBmp1);
			    // Move mode 1 compares image content near the fingertip, and any other mode
			    // compares fingertip positions between the frames.
			    if (CV.getMoveMode() == 1) {
	                int[] finger1 = sFR.fingerPos;
	                int x = finger1[0];
	                int y = finger1[1];
	                int l = ldBmp1.getWidth();
	                int h = ldBmp1.getHeight();
	                int x1, y1, x2, y2, w, h2;
	                // The window is half the frame in each axis, centred on the fingertip and
	                // shifted inside at the edges. For width 320, x = 40 gives 0..160, x = 300
	                // gives 159..319, and x = 200 gives 120..280.
	                if (x <= (l / 4)) {
	                    x1 = 0;
	                    x2 = l / 2;
	                } else if (x >= (l * 3 / 4)) {
	                    x2 = l - 1;
	                    x1 = x2 - l / 2;
	                } else {
	                    x1 = x - l / 4;
	                    x2 = x + l / 4;
	                }
	                if (y <= (h / 4)) {
	                    y1 = 0;
	                    y2 = h/ 2;
	                } else if (y >= (h * 3 / 4)) {
	                    y2 = h - 1;
	                    y1 = y2 - h / 2;
	                } else {
	                    y1 = y - h / 4;
	                    y2 = y + h / 4;
	                }
	                w = x2 - x1 + 1;
	                h2 = y2 - y1 + 1;
	                Bitmap bitmap1 = BitmapTool.crop(ldBmp1, x1, y1, w, h2);
	                Bitmap bitmap2 = BitmapTool.crop(ldBmp2, x1, y1, w, h2);
	                double s = MA.similarity(bitmap1, bitmap2);
	                Log.i(TAG, "runFinger fingerDebug similarity = " + s);
	                BitmapTool.recycle(bitmap1);
	                BitmapTool.recycle(bitmap2);
	                // Similarity at or above the configured threshold counts as the same scene, so
	                // the fingertip is accepted.
	                if (s >= CV.getMoveSimiT()) {
	                    Finger.updateCache();
	                    postFinger(1, sFR);
	                } else {
	                    postFinger(-12, sFR);
	                }
	                return;
                } else {
                    long time = System.currentTimeMillis();
                    int[] finger1 = sFR.fingerPos;
                    // Detection time on the second frame is added to the result's time, so the
                    // reported LD finger time covers both frames.
                    int[] finger2 = Finger.hdPos(ldBmp2, sIfPad);
                    time = System.currentTimeMillis() - time;
                    sFR.time += time;
                    if (finger2 == null) {
                        postFinger(-10, sFR);
                        return;
                    }
                    double d = Math.sqrt((finger2[0] - finger1[0]) * (finger2[0] - finger1[0]) + (finger2[1] - finger1[1]) * (finger2[1] - finger1[1]));
                    Log.i(TAG, "runFinger d = " + d);
                    // Movement at or beyond the configured pixel distance counts as motion; e.g.
                    // points (100,100) and (103,104) are 5 apart.
                    if (d >= Finger.getFingerPosT()) {
                        postFinger(-12, sFR);
                    } else {
                        Finger.updateCache();
                        postFinger(1, sFR);
                    }
                    return;
                }
			} else {
				postFinger(-10, null);
			}
		} catch (Exception e) {
			Log.e(TAG, "runFinger error is " + e.toString());
			postFinger(-1, null);
		}
	}

	/**
	 * Overload chain: hdFinger defaults to false, then ifPad to false, then correct to
	 * CV.getCorrect().
	 */
	public static void runHD(String traceID, int mode, Bitmap inBmp) {
		runHD(traceID, mode, inBmp, false);
	}

	public static void runHDYUV(final String traceID, final int mode, final byte[] yuv,
			final String format) {
		runHDYUV(traceID, mode, yuv, format, false);
	}

	/** 输入低清双连拍图，得到指尖位置 */
	public static void runLD(String traceID, Bitmap ldBmp1, Bitmap ldBmp2) {
		runLD(traceID, ldBmp1, ldBmp2, false);
	}

	/** 输入低清双连拍图，得到指尖位置 */
	public static void runLDYUV(String traceID, final byte[] yuv1,
			final byte[] yuv2, final String format) {
		runLDYUV(traceID, yuv1, yuv2, format, false);
	}

	/**
	 * 输入一幅图，寻找主体区域与指尖位置
	 * 
	 * @param inBmp
	 * @return 大于等于0表示找到指尖，-10表示没有指尖，-1表示出错
	 */
	public static int runMAreaFinger(Bitmap inBmp) {
		try {
			int w = inBmp.getWidth();
			int h = inBmp.getHeight();
			// 1、高清图抠图
			sMAResult = MA.run(inBmp, true, sIfPad, true);
			boolean b = false;
			if (sMAResult != null && sMAResult.hasMA && BitmapTool.valid(sMAResult.maBmp)) {
				int x1 = sMAResult.x1;
				int y1 = sMAResult.y1;
				int x2 = sMAResult.x2;
				int y2 = sMAResult.y2;
				// Angle of the 1→2 corner edge; a vertical edge (x2 == x1) counts as 0°. Corners
				// (0,0) and (100,58) give about 30.1°, so the input is rotated by −30 and
				// processed again.
				double angle = Math.toDegrees(Math.atan(x2 == x1 ? 0 : (((double) y2 - y1) / (x2 - x1))));
				if (Math.abs(angle) < 30) {
					Log.i(TAG, "runMAreaFinger: angle = " + angle);
					sHDBmp = BitmapTool.copy(sMAResult.maBmp);
					sLDBmp = BitmapTool.copy(sMAResult.maBmp);
					sMAResult.release();
					b = true;
				} else {
					// 抠图角度太大，则旋转
					sMAResult.release();
					return runMAreaFinger(BitmapTool.rotate(inBmp, -((int) angle)));
				}
			} else {
				// 没有抠图，高清图使用原图
				sHDBmp = BitmapTool.copy(inBmp);
				sLDBmp = BitmapTool.copy(inBmp);
			}
			// 2、低清图找指尖
			sLDBmp = BitmapTool.zoomFitHW(sLDBmp, Finger.sFingerW, Finger.sFingerH);
			sFR = Finger.run(sLDBmp, false, sIfPad);
			int code;
			if (sFR != null && sFR.status == 1) {
				if (b) {
					Log.i(TAG, "runMAreaFinger: fingerPos = " + Arrays.toString(sFR.fingerPos));
					// 3、低清图找到指尖，并且抠图，将指尖从低清图坐标系映射到抠图中
					int dist;
					int t;
					// 4、解析指尖离低清图边缘的距离
					if (sMode == CV.MODE_WORD || sMode == CV.MODE_PINYIN) {
						dist = Math.min(sFR.fingerPos[0], sFR.fingerPos[1]);
						t = 64;
					} else if (sMode == CV.MODE_SENTENCE){
					    dist = Math.min(Math.min(Math.min(sFR.fingerPos[0], sFR.fingerPos[1]),
                                Finger.sFingerW - sFR.fingerPos[0]), Finger.sFingerH- sFR.fingerPos[1]);
					    t = 32;
					} else {
						dist = Math.min(Math.min(Math.min(sFR.fingerPos[0], sFR.fingerPos[1]),
								Finger.sFingerW - sFR.fingerPos[0]), Finger.sFingerH - sFR.fingerPos[1]);
						t = 16;
					}
					// A fingertip near the edge of the extracted area may be outside it, so it is
					// re-detected on the whole image for comparison.
					if (dist < t) {
					    Bitmap bitmap = BitmapTool.zoomFitHW(inBmp, Finger.sFingerW, Finger.sFingerH);
			            Finger.FingerResult fr = Finger.run(bitmap, false, sIfPad);
			            if (fr != null && fr.status == 1) {
	                        int[] finger2 = fr.fingerPos;
	                        // Maps the whole-image fingertip from model size to input pixels, then
	                        // through the extraction into extracted-area coordinates, and then to
	                        // low-resolution coordinates.
	                        int x2M0 = (int) ((finger2[0] * (double) inBmp.getWidth()) / Finger.sFingerW);
	                        int y2M0 = (int) ((finger2[1] * (double) inBmp.getHeight()) / Finger.sFingerH);
	                        finger2 = sMAResult.getPreviewPoint(x2M0, y2M0);
						    double x2M = (finger2[0] * (double) sLDBmp.getWidth()) / sHDBmp.getWidth();
						    double y2M = (finger2[1] * (double) sLDBmp.getHeight()) / sHDBmp.getHeight();
						    double d = Math.sqrt((x2M - sFR.fingerPos[0]) * (x2M - sFR.fingerPos[0]) + (y2M - sFR.fingerPos[1]) * (y2M - sFR.fingerPos[1]));
						    Log.i(TAG, "runMAreaFinger: d = " + d + ", x2MA = " + x2M + ", y2MA = " + y2M + ", x = " + sFR.fingerPos[0] + ", y = " + sFR.fingerPos[1]);
						    // Both detections agreeing within 32 low-resolution pixels accepts the
						    // extracted area.
						    if (d <= 32) {
						        sHDW = sHDBmp.getWidth();
						        sHDH = sHDBmp.getHeight();
						        sLDW = sLDBmp.getWidth();
						        sLDH = sLDBmp.getHeight();
						        boolean b2 = sHDW < sHDH * 1.5;
						        // Code 2 needs the area taller than half the input and at least
						        // 1.5 times as wide as tall: 1200×700 from a 1000-high input gives
						        // 2, and 800×700 gives 1.
						        code = sHDH > inBmp.getHeight() / 2 && !b2 ? 2 : 1;
						    } else {
								// 5、指尖与抠图不一致，按主体外框扩边后重新找指尖
								int x1 = sMAResult.x1;
								int y1 = sMAResult.y1;
								int x2 = sMAResult.x2;
								int y2 = sMAResult.y2;
								int x3 = sMAResult.x3;
								int y3 = sMAResult.y3;
								int x4 = sMAResult.x4;
								int y4 = sMAResult.y4;
								int xMin = Math.max(0, Math.min(Math.min(Math.min(x1, x2), x3), x4));
								int xMax = Math.min(w - 1, Math.max(Math.max(Math.max(x1, x2), x3), x4));
								int yMin = Math.max(0, Math.min(Math.min(Math.min(y1, y2), y3), y4));
								int yMax = Math.min(h - 1, Math.max(Math.max(Math.max(y1, y2), y3), y4));
								int h2 = yMax - yMin + 1;
								int w2 = xMax - xMin + 1;
								if (sFR.fingerPos[0] < t) {
									xMin = Math.max(0, xMin - w2 / 4);
								}
								if (Finger.sFingerW - sFR.fingerPos[0] < t) {
									xMax = Math.min(inBmp.getWidth() - 1, xMax + w2 / 4);
								}
								if (sFR.fingerPos[1] < t) {
								    yMin = Math.max(0, yMin - h2 / 4);
								}
								if (Finger.sFingerH - sFR.fingerPos[1] < t) {
									yMax = Math.min(inBmp.getHeight() - 1, yMax + h2 / 4);
								}
								w2 = xMax - xMin + 1;
								h2 = yMax - yMin + 1;
								Bitmap cropBmp = BitmapTool.crop(inBmp, xMin, yMin, w2, h2);
								bitmap = BitmapTool.zoomFitHW(cropBmp, Finger.sFingerW, Finger.sFingerH);
								Finger.FingerResult fr2 = Finger.run(bitmap, false, sIfPad);
								if (fr2 != null && fr2.status == 1) {
									Log.i(TAG, "runMAreaFinger: fingerPos2 = " + Arrays.toString(fr2.fingerPos));
									sHDBmp = BitmapTool.copy(cropBmp);
									sLDBmp = BitmapTool.copy(bitmap);
									// The clone outlives fr2.release(), so sFR stays valid.
									sFR = fr2.clone();
									sHDW = sHDBmp.getWidth();
									sHDH = sHDBmp.getHeight();
									sLDW = sLDBmp.getWidth();
									sLDH = sLDBmp.getHeight();
									boolean b2 = sHDW < sHDH * 1.5;
									code = sHDH > inBmp.getHeight() / 2 && !b2 ? 2 : 1;
									fr2.release();
								} else {
									// The retry found no fingertip, so code 0 keeps the first
									// fingertip on the extracted area.
									code = 0;
								}
								BitmapTool.recycle(cropBmp);
						    }
						    fr.release();
			            } else {
			                code = 0;
			            }
			            BitmapTool.recycle(bitmap);
					} else if (sMode == CV.MODE_SENTENCE || sMode == CV.MODE_PARAGRAPH) {
						sHDW = sHDBmp.getWidth();
						sHDH = sHDBmp.getHeight();
						sLDW = sLDBmp.getWidth();
						sLDH = sLDBmp.getHeight();
						boolean b2 = sHDW < sHDH * 1.5;
						code = sHDH > inBmp.getHeight() / 2 && !b2 ? 2 : 1;
					} else {
						code = 0;
					}
				} else {
					code = 0;
				}
			} else {
				// No fingertip was found in the extracted area, so the whole input is tried before
				// returning -10.
				if (b) {
					sHDBmp = BitmapTool.copy(inBmp);
					sLDBmp = BitmapTool.zoomFitHW(inBmp, Finger.sFingerW, Finger.sFingerH);
					sFR = Finger.run(sLDBmp, false, sIfPad);
					if (sFR == null || sFR.status != 1) {
						return -10;
					}
					sFR.outLDBmp = BitmapTool.copy(sLDBmp);
					sFR.outHDBmp = BitmapTool.copy(sHDBmp);
					sFR.outBmpStatus = 0;
				}
				if (sFR == null || sFR.status != 1) {
					return -10;
				}
				code = 0;
			}
			// Every non-negative path stores copies of the final bitmaps in the result and
			// publishes its fingertip.
			sFR.outHDBmp = BitmapTool.copy(sHDBmp);
			sFR.outLDBmp = BitmapTool.copy(sLDBmp);
			sFR.outBmpStatus = 1;
			sFingerPosD = sFR.fingerPosD;
			sFingerPos = sFR.fingerPos;
			Log.i(TAG, "runMAreaFinger: fingerPost = " + Arrays.toString(sFingerPos));
			return code;
		} catch (Exception e) {
			Log.e(TAG, "runMAreaFinger error is " + e.toString());
			return -1;
		}
	}

	/**
	 * Skips extraction: the input becomes the HD image and its model-size copy the LD image.
	 * Returns 0 with a fingertip, -10 without, and -1 on exception.
	 */
	public static int runMAreaFinger2(Bitmap inBmp) {
		try {
			sHDBmp = BitmapTool.copy(inBmp);
			sLDBmp = BitmapTool.copy(inBmp);
			sLDBmp = BitmapTool.zoomFitHW(sLDBmp, Finger.sFingerW, Finger.sFingerH);
			sFR = Finger.run(sLDBmp, false, sIfPad);
			if (sFR != null && sFR.status == 1) {
                sFR.outHDBmp = BitmapTool.copy(sHDBmp);
                sFR.outLDBmp = BitmapTool.copy(sLDBmp);
                sFR.outBmpStatus = 1;
                sFingerPosD = sFR.fingerPosD;
                sFingerPos = sFR.fingerPos;
                Log.i(TAG, "runMAreaFinger2: fingerPost = " + Arrays.toString(sFingerPos));
                return 0;
            }
            return -10;
		} catch (Exception e) {
            Log.e(TAG, "runMAreaFinger2 error is " + e.toString());
		}
		return -1;
	}

	/**
	 * Detects the fingertip first at the second model size, then extracts the main area. With an
	 * area the result is 2 or 1, with the fingertip warped into the extracted image and a
	 * perspective width correction applied. Without one the result is 0 using the whole image, no
	 * fingertip gives -10, and errors give -1.
	 */
	public static int runMAreaNewFinger(Bitmap inBmp) {
		try {
			int w = inBmp.getWidth();
			int h = inBmp.getHeight();
			sLDBmp = BitmapTool.zoomFitHW(inBmp, FingerModel.sFingerW2, FingerModel.sFingerH2);
			sFR = Finger.runNew(sLDBmp, false, sIfPad);
			if (sFR != null && sFR.status == 1) {
			    sMAResult = MA.run(inBmp, true, sIfPad, false);
			    boolean b = (sMAResult != null && sMAResult.hasMA && sMAResult.maBmp != null);
			    int code;
			    if (b) {
			        int x1 = sMAResult.x1;
	                int y1 = sMAResult.y1;
	                int x2 = sMAResult.x2;
	                int y2 = sMAResult.y2;
	                int finger2[] = null;
	                code = 2;
	                if (sMode == CV.MODE_PROBLEM) {
	                    // Problem mode reports the extracted area to the listener before OCR.
	                    postMArea(2, sMAResult);
	                }
	                double angle = Math.toDegrees(Math.atan(x2 == x1 ? 0 : (((double) y2 - y1) / (x2 - x1))));
	                if (Math.abs(angle) < 30) {
	                    Log.i(TAG, "runMAreaNewFinger: angle = " + angle);
	                    finger2 = sFR.fingerPos;
	                    sHDBmp = BitmapTool.copy(sMAResult.maBmp);
	                    // Model coordinates are scaled to input pixels, then moved into the
	                    // extracted image through the extraction's matrix.
	                    int x = (int) ((finger2[0] * (double) w) / FingerModel.sFingerW2);
	                    int y = (int) ((finger2[1] * (double) h) / FingerModel.sFingerH2);
	                    float[] fs = MA.imageWarpPointRestore(sMAResult.getMatrixF(), x, y, 1);
	                    x = (int) fs[0];
	                    y = (int) fs[1];
	                    sLDBmp = BitmapTool.copy(sMAResult.maBmp);
	                    sFR.fingerPos = new int[] { x, y };
	                    sFR.fingerPosD = new double[] { fs[0], fs[1] };
	                    // 4、透视
	                    x1 = sMAResult.x1 - sMAResult.x2;
	                    y1 = sMAResult.y1 - sMAResult.y2;
	                    double d1 = Math.sqrt(x1 * x1 + y1 * y1);
	                    x2 = sMAResult.x3 - sMAResult.x4;
	                    y2 = sMAResult.y3 - sMAResult.y4;
	                    double d2 = Math.sqrt(x2 * x2 + y2 * y2);
	                    double dMin = Math.min(d1, d2);
	                    double dMax = Math.max(d1, d2);
	                    double dAvg = (dMin + dMax) / 2;
	                    double per = ((dAvg / dMin) + (dMax / dAvg)) / 2;
	                    if (per != 1.0) {
                            sHDBmp = BitmapTool.zoomFitHW(sHDBmp, (int) (sHDBmp.getWidth() / per), sHDBmp.getHeight());
                            sLDBmp = BitmapTool.zoomFitHW(sLDBmp, (int) (sLDBmp.getWidth() / per), sLDBmp.getHeight());
                            sFR.fingerPos = new int[] { (int) (fs[0] / per), y };
                            sFR.fingerPosD = new double[] { fs[0] / per, fs[1] };
                        }
	                    sFR.outHDBmp = BitmapTool.copy(sHDBmp);
	                    sFR.outLDBmp = BitmapTool.copy(sLDBmp);
	                    sHDW = sHDBmp.getWidth();
	                    sHDH = sHDBmp.getHeight();
	                    b = sHDW < sHDH * 1.5;
	                    // As in runMAreaFinger, code 2 needs the area taller than half the input
	                    // and at least 1.5 times as wide as tall.
	                    if (!(sHDH > inBmp.getHeight() / 2) || b) {
	                        code = 1;
	                    }
	                    sFR.outBmpStatus = 1;
	                    Log.i(TAG, "runMAreaNewFinger 指尖在主体内, code = " + code);
	                    sMAResult.release();
                    } else {
                        // 抠图角度太大，则旋转
                        sMAResult.release();
                        return runMAreaNewFinger(BitmapTool.rotate(inBmp, -((int) angle)));
                    }
			    } else {
			        // The HD image is the whole input while the LD image stays at model size, so
			        // updateFingerPos scales the fingertip up.
			        sHDBmp = BitmapTool.copy(inBmp);
			        sFR.outHDBmp = BitmapTool.copy(sHDBmp);
                    sFR.outLDBmp = BitmapTool.copy(sLDBmp);
			        sFR.outBmpStatus = 0;
                    code = 0;
                    Log.i(TAG, "runMAreaNewFinger 主体提取失败, code = " + code);
			    }
	            sFingerPosD = sFR.fingerPosD;
	            sFingerPos = sFR.fingerPos;
	            // HD and LD are the same size on the extracted path, so updateFingerPos leaves
	            // that fingertip unchanged there.
	            sIfHDFinger = false;
	            return code;
			}
			Log.i(TAG, "runMAreaNewFinger no finger.");
			return -10;
		} catch (Exception e) {
			Log.e(TAG, "runMAreaNewFinger error is " + e.toString());
			return -1;
		}
	}

	/**
	 * Runs on the handler thread. A non-null OCR output always reports its own status; without
	 * one, the status is 0 if FingerOCR.run returned true and -1 otherwise.
	 */
	public static void runOCR(Bitmap inBmp, int code) {
		try {
		    Log.i(TAG, "runOCR: sFingerPos = " + Arrays.toString(sFingerPos));
		    Log.i(TAG, "runOCR: sFingerPosHD = " + Arrays.toString(sFingerPosHD));
			sRunOCRCode = code;
			boolean b = FingerOCR.run(sTraceID, inBmp, sMode, code, sFingerPos, sFingerPosHD);
			sOCROut = FingerOCR.getOCROut();
			if (b) {
				if (sOCROut != null) {
					postResult(sOCROut.status, sOCROut);
				} else {
					postResult(0, null);
				}
			} else {
				if (sOCROut != null) {
					postResult(sOCROut.status, sOCROut);
				} else {
					postResult(-1, null);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "runOCR error is " + e.toString());
			postResult(-1, null);
		}
	}

	/**
	 * Detects and positions the fingertip on the high-resolution image, then queues OCR. Timing
	 * restarts unless a layout retry continues one already begun. Negative detection codes go
	 * straight to postResult.
	 */
	public static void runOnlyHD(Bitmap inBmp, boolean setIfHDFinger) {
		if (!sIfLayoutRetry || sHDStart == 0) {
			sHDTime = 0;
			sHDStart = System.currentTimeMillis();
			sIfRunMA = false;
		}
		Log.i(TAG, "runOnlyHD debug 0-1");
		if (!BitmapTool.valid(inBmp)) {
			postResult(-1, null);
			return;
		}
		Log.i(TAG, "runOnlyHD debug 0-2");
		try {
		    sSrcBmp = BitmapTool.copy(inBmp);
			sIfHDFinger = setIfHDFinger && !CV.getLowPerformance();
			// runHD does not call initData, so a fingertip from the preceding runLD is still in
			// sFR and can be reused.
			if ((sMode == CV.MODE_WORD
                    || sMode == CV.MODE_PINYIN)
                    && sFR != null && sFR.status == 1) {
                // 低清阶段已找到指尖，直接换算到高清图做OCR
			    Log.i(TAG, "runOnlyHD 1");
                sHDBmp = BitmapTool.copy(inBmp);
			    updateFingerPos();
                // The lambda reads sHDBmp when it runs, so sHDBmp must not be replaced before
                // runOCR starts.
                sHandler.post(() -> {
                    runOCR(sHDBmp, sIfPad ? 1001 : 1000);
                });
                return;
            }
			Log.i(TAG, "runOnlyHD 2");
			// 1、运行CV
			long time = System.currentTimeMillis();
			int code;
			switch (sMode) {
			case CV.MODE_WORD:
			case CV.MODE_PINYIN:
			    // Word and pinyin extract the main area only on a pad that is not low-performance,
			    // while sentence mode extracts it only when not on a pad.
			    sIfRunMA = sIfPad  ? !CV.getLowPerformance() : false;
                code = sIfRunMA ? runMAreaFinger(inBmp) : runMAreaFinger2(inBmp);
			    break;
			case CV.MODE_SENTENCE:
			    sIfRunMA = !sIfPad  ? !CV.getLowPerformance() : false;
			    code = sIfRunMA ? runMAreaFinger(inBmp) : runMAreaFinger2(inBmp);
			    break;
			case CV.MODE_PARAGRAPH:
			case CV.MODE_PROBLEM:
			    if (sIfLayoutRetry) {
			        postResult(-1, null);
                    return;
                }
			    sIfRunMA = true;
			    code = runMAreaNewFinger(inBmp);
			    // No fingertip from the new model sets sIfFingerRetry and tries the older
			    // detector.
			    if (code == -10) {
                    sIfFingerRetry = true;
                    code = runMAreaFinger(inBmp);
                }
                break;
			default:
			    sIfRunMA = true;
				code = runMAreaFinger2(inBmp);
				break;
			}
			time = System.currentTimeMillis() - time;
			sMAreaFingerTime = time;
			if (code >= 0) {
				sIfHDFinger = false;
				updateFingerPos();
				final int ocrCode = code;
				sHandler.post(() -> {
                    runOCR(sHDBmp, ocrCode);
                });
				Log.i(TAG, "serverSelf = " + CV.getServerSelf());
			} else {
				postResult(code, null);
			}
		} catch (Exception e) {
			Log.e(TAG, "runOnlyHD error is " + e.toString());
			postResult(-1, null);
		}
	}

	/**
	 * 更换模式时需要把老的模型释放掉
	 */
	public static void setMode(int mode) {
		if (mode != sMode) {
			release(false);
			sMode = mode;
		}
	}

	/**
	 * Empty or null IDs are ignored, keeping the current one.
	 */
	public static void setTraceID(String traceID) {
		if (!TextUtils.isEmpty(traceID)) {
			Pipeline.sTraceID = traceID;
		}
	}

	public static void setTuringListener(CVListener listener) {
		sCVListener = listener;
	}

	/**
	 * Scales the fingertip in place from LD to HD size: LD 320×240, HD 1280×960 and (100,60) give
	 * (400,240). sFingerPos is the same array as the finger result's fingerPos, so calling this
	 * twice scales twice. Returns false on any exception, such as a null fingertip.
	 */
	public static boolean updateFingerPos() {
		try {
			sLDW = sLDBmp.getWidth();
			sLDH = sLDBmp.getHeight();
			sHDW = sHDBmp.getWidth();
			sHDH = sHDBmp.getHeight();
			sFingerPos[0] = (int) (sFingerPos[0] * (double) sHDW / sLDW);
			sFingerPos[1] = (int) (sFingerPos[1] * (double) sHDH / sLDH);
			if (sIfHDFinger) {
				// The window is the full HD width when the image is narrower than the model ratio
				// and half the width otherwise, with height at the model ratio.
				int cropW = sHDW < (sHDH * Finger.sFingerW / Finger.sFingerH) ? sHDW : sHDW / 2;
				int cropH = Finger.sFingerH * cropW / Finger.sFingerW;
				int xMin, xMax;
				int yMin, yMax;
				// A point beyond one window width gets a window ending half a width past it: width
				// 1280, cropW 640 and x = 900 give 580..1220.
				if (sFingerPos[0] > cropW) {
					xMax = Math.min(sHDW - 1, sFingerPos[0] + cropW / 2);
					xMin = Math.max(0, xMax - cropW);
				} else {
					xMin = Math.max(0, sFingerPos[0] - cropW / 2);
					xMax = Math.min(sHDW - 1, xMin + cropW);
				}
				if (sFingerPos[1] > cropH) {
					yMax = Math.min(sHDH - 1, sFingerPos[1] + cropH / 2);
					yMin = Math.max(0, yMax - cropH);
				} else {
					yMin = Math.max(0, sFingerPos[1] - cropH / 2);
					yMax = Math.min(sHDH - 1, yMin + cropH);
				}
				cropW = xMax - xMin;
				cropH = yMax - yMin;
				Bitmap cropBmp = BitmapTool.crop(sHDBmp, xMin, yMin, cropW, cropH);
				int w = cropBmp.getWidth();
				int h = cropBmp.getHeight();
				Bitmap bitmap = BitmapTool.zoomFitHW(cropBmp, Finger.sFingerW, Finger.sFingerH);
				int w2 = bitmap.getWidth();
				int h2 = bitmap.getHeight();
				int[] hdFinger = Finger.hdPos(bitmap, sIfPad);
				BitmapTool.recycle(bitmap);
				if (hdFinger != null) {
					sFingerPosHD = new int[2];
					sFingerPosHD[0] = (int) ((hdFinger[0] * w) / (double) w2) + xMin;
					sFingerPosHD[1] = (int) ((hdFinger[1] * h) / (double) h2) + yMin;
					double d = Math.sqrt((sFingerPos[0] - sFingerPosHD[0]) * (sFingerPos[0] - sFingerPosHD[0])
							+ (sFingerPos[1] - sFingerPosHD[1]) * (sFingerPos[1] - sFingerPosHD[1]));
					// 高清指尖偏离太远时，沿用低清指尖
					if (!(d < (Math.max(w, h) / 10)) && !sIfAngleRetry) {
						sFingerPosHD = sFingerPos.clone();
					}
				} else {
					sFingerPosHD = sFingerPos.clone();
				}
			} else {
				sFingerPosHD = sFingerPos.clone();
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "updateFingerPos error is " + e.toString());
		}
		return false;
	}

	/** 输入高清图，找到指尖，并抠图、矫正、OCR */
	public static void runHD(final String traceID, final int mode, final Bitmap bitmap, final boolean hdFinger) {
		runHD(traceID, mode, bitmap, hdFinger, false);
	}

	/** 输入高清图，找到指尖，并抠图、矫正、OCR */
	public static void runHDYUV(final String traceID, final int mode, final byte[] yuv, final String format, final boolean hdFinger) {
		runHDYUV(traceID, mode, yuv, format, hdFinger, false);
	}

	/** 输入低清双连拍图，得到指尖位置 */
	public static void runLD(String traceID, Bitmap ldBmp1, Bitmap ldBmp2, final boolean ifPad) {
		runLD(traceID, ldBmp1, ldBmp2, ifPad, getMode());
	}

	/** 输入低清双连拍图，得到指尖位置 */
	public static void runLDYUV(String traceID, final byte[] yuvLD1, final byte[] yuvLD2, final String format, final boolean ifPad) {
		runLDYUV(traceID, yuvLD1, yuvLD2, format, ifPad, getMode());
	}

	public static void runHD(final String traceID, final int mode, final Bitmap bitmap, final boolean hdFinger, final boolean ifPad) {
		runHD(traceID, mode, bitmap, hdFinger, ifPad, CV.getCorrect());
	}

	public static void runHDYUV(final String traceID, final int mode, final byte[] yuv, final String format, final boolean hdFinger, final boolean ifPad) {
		runHDYUV(traceID, mode, yuv, format, hdFinger, ifPad, CV.getCorrect());
	}

	/** 输入低清双连拍图，得到指尖位置 */
	public static void runLD(String traceID, Bitmap ldBmp1, Bitmap ldBmp2, boolean ifPad, int mode) {
		if (sHandlerThread == null) {
			initThread();
		}
		sLDTime = 0;
		sLDStart = System.currentTimeMillis();
		try {
		    initData();
			Pipeline.setMode(mode);
			CV.inCV(true);
			// Low-performance devices always run as non-pad.
			sIfPad = !CV.getLowPerformance() ? ifPad : false;
			sTraceID = traceID;
			sLDSrcW = ldBmp1.getWidth();
			sLDSrcH = ldBmp1.getHeight();
			sCropRatios = CV.getCropRatios();
			sCropX = (int) (sLDSrcW * sCropRatios[0]);
			sCropY = (int) (sLDSrcH * sCropRatios[2]);
	        sLDBmp1 = BitmapTool.crop(ldBmp1, sCropRatios);
	        sLDBmp2 = BitmapTool.crop(ldBmp2, sCropRatios);
	        boolean b = true;
	        if (sMode == CV.MODE_PROBLEM) {
	            sMAResult = MA.run(sLDBmp1, true, sIfPad, false);
	            b = sMAResult != null && sMAResult.hasMA && BitmapTool.valid(sMAResult.maBmp);
	            if (b) {
	                sMAResult.release();
	                postMArea(1, sMAResult);
	            }
	        }
	        if (b) {
                // Both frames share one size, so the second checkInput call rewrites the padding
                // and ratio fields with the same values.
                sLDBmp1 = checkInput(sLDBmp1, true);
                sLDBmp2 = checkInput(sLDBmp2, true);
                sLDBmp = BitmapTool.copy(sLDBmp1);
                if (CV.getSaveOrigin()) {
                    BitmapTool.save(sLDBmp1, CV.sDebugDir, getTraceID() + "_ld1.jpg");
                    BitmapTool.save(sLDBmp2, CV.sDebugDir, getTraceID() + "_ld2.jpg");
                }
                // Only bitmaps converted from YUV here are recycled; bitmaps the caller passed in
                // are left alone.
                if (sIfYUV) {
                    BitmapTool.recycle(ldBmp1);
                    BitmapTool.recycle(ldBmp2);
                }
                runFinger(sLDBmp1, sLDBmp2);
            } else {
                if (CV.getSaveOrigin()) {
                    BitmapTool.save(sLDBmp1, CV.sDebugDir, getTraceID() + "_ld1.jpg");
                    BitmapTool.save(sLDBmp2, CV.sDebugDir, getTraceID() + "_ld2.jpg");
                }
                if (sIfYUV) {
                    BitmapTool.recycle(ldBmp1);
                    BitmapTool.recycle(ldBmp2);
                }
                postMArea(0, null);
                postFinger(-1, null);
            }
		} catch (Exception e) {
			if (sIfYUV) {
				BitmapTool.recycle(ldBmp1);
				BitmapTool.recycle(ldBmp2);
			}
			Log.e(TAG, "runLD error is " + e.toString());
			postFinger(-1, null);
		}
	}

	/** 输入低清双连拍图，得到指尖位置 */
	public static void runLDYUV(final String traceID, final byte[] yuv1,
			final byte[] yuv2, final String format, final boolean ifPad, final int mode) {
		try {
			sIfYUV = true;
			runLD(traceID, BmpYUV.yuv2Bmp(yuv1, format), BmpYUV.yuv2Bmp(yuv2, format), ifPad, mode);
		} catch (Exception e) {
			Log.e(TAG, "runLD yuv error is " + e.toString());
			postFinger(-1, null);
		}
	}

	/**
	 * Starts the high-resolution stage. setMode may release the models before anything else runs.
	 * The frame is cropped and padded without scaling, then runOnlyHD runs synchronously and only
	 * OCR goes to the handler thread. Modes outside checkMode report -2.
	 */
	public static void runHD(final String traceID, final int mode, final Bitmap bitmap, final boolean hdFinger, final boolean ifPad, final boolean correct) {
		setMode(mode);
		if (sHandlerThread == null) {
			initThread();
		}
		if (!checkMode(mode)) {
			if (sIfYUV) {
				BitmapTool.recycle(bitmap);
			}
			postResult(-2, null);
			return;
		}
		CV.inCV(true);
		sIfPad = ifPad;
		sTraceID = traceID;
		sIfHDFinger = hdFinger;
		sGlobalID = System.currentTimeMillis();
		Log.i(TAG, "runHD: sTraceID = " + sTraceID + ", sIfPad = " + sIfPad);
		sCropRatios = CV.getCropRatios();
		sHDBmp = BitmapTool.crop(bitmap, sCropRatios);
		// A null bitmap gives zero offsets.
		sCropX = bitmap == null ? 0 : (int) (bitmap.getWidth() * sCropRatios[0]);
		sCropY = bitmap == null ? 0 : (int) (bitmap.getHeight() * sCropRatios[2]);
		sHDBmp = checkInput(sHDBmp, false);
		if (CV.getSaveOrigin()) {
			BitmapTool.save(sHDBmp, CV.sDebugDir, getTraceID() + "_origin.jpg");
		}
		CV.setCorrect(correct);
		if (sIfYUV) {
			BitmapTool.recycle(bitmap);
		}
		runOnlyHD(sHDBmp, sIfHDFinger);
	}

	/**
	 * Sets sIfYUV so runHD recycles the converted bitmap; a conversion failure reports -1.
	 */
	public static void runHDYUV(final String traceID, final int mode, final byte[] yuv, final String format, final boolean hdFinger, final boolean ifPad, final boolean correct) {
		try {
			sIfYUV = true;
			runHD(traceID, mode, BmpYUV.yuv2Bmp(yuv, format), hdFinger, ifPad, correct);
		} catch (Exception e) {
			Log.e(TAG, "runHD yuv error is " + e.toString());
			postResult(-1, null);
		}
	}

}
