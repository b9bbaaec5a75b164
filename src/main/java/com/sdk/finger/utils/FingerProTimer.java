/*
 * Debug-only timing recorder for one capture-and-recognize run. Every recorder returns at once
 * until setContext sets the static isDebug flag. After that, startDeal zeroes all stage values and
 * starts the total clock; paired start/end calls and duration setters fill in each stage; and
 * setOcrEnd turns them into one row of strings in outputList. exportExcel later writes all
 * buffered rows to an .xls file on external storage on a background executor and empties the
 * buffer. Only outputList is guarded by a lock; the timing fields are plain shared state.
 */
package com.sdk.finger.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brabevio.book.utils.LogManager;
import com.brabevio.common.util.ExcelUtils;
import com.brabevio.log.Logger2;
import com.brabevio.util.ExecutorHolder;

import java.io.File;
import java.util.ArrayList;

public class FingerProTimer {
	public static final String TAG = "FingerProTimer";
	private static FingerProTimer fingerTimer;

	private FingerProTimer() {
	}

	public static FingerProTimer getInstance() {
		if (fingerTimer == null) {
			fingerTimer = new FingerProTimer();
		}
		return fingerTimer;
	}

	private Context context;
	private long startDealTime;
	private long ocrResultTime;

	private long endRunLDTime, startRunLDTime;     //处理低清图耗时

	private long endRunHDTime, startRunHDTime;     //处理高清图耗时

	private long endPicTime, startPicTime;         //拍照耗时

	private long endDealLDImgTime, startDealLDImgTime;     //低清图处理耗时

	private long ldBitmapTimeStart, ldBitmapTimeEnd;        //低清图转bitmap 耗时
	private long ldRotationTime;     //低清图旋转
	private long ldMirrorTime;      //低清图镜像

	private long endDealHDImgTime, startDealHDImgTime;     //高清图处理耗时

	private long hdBitmapTimeEnd;    //高清图btimap耗时
	private long hdRotationTime;     //高清图旋转

	private long endNetTime, startNetTime;         //网络请求耗时

	private long hdMirrorTime;


	private long fileSize;

	/**
	 * Static and only ever set to true, so once setContext runs, every recorder on every instance
	 * stays active for the rest of the process.
	 */
	private static boolean isDebug;

	private String globalID;


	/**
	 * Each start/end pair stores wall-clock millis. setOcrEnd subtracts start from end, so a pair
	 * that was never called gives 0 and ends up as an empty cell.
	 */
	public void runHDEnd() {
		if (!isDebug) {
			return;
		}
		this.endRunHDTime = System.currentTimeMillis();
	}

	public void runHDStart() {
		if (!isDebug) {
			return;
		}
		startRunHDTime = System.currentTimeMillis();
	}


	public void runLDEnd() {
		if (!isDebug) {
			return;
		}

		this.endRunLDTime = System.currentTimeMillis();

	}

	public void runLDStart() {
		if (!isDebug) {
			return;
		}
		startRunLDTime = System.currentTimeMillis();
	}


	public void endPicture() {
		if (!isDebug) {
			return;
		}
		this.endPicTime = System.currentTimeMillis();
	}

	public void startPicture() {
		if (!isDebug) {
			return;
		}
		this.startPicTime = System.currentTimeMillis();
	}

	public void endDealLDImg() {
		if (!isDebug) {
			return;
		}
		this.endDealLDImgTime = System.currentTimeMillis();
	}

	public void startDealLDImg() {
		if (!isDebug) {
			return;
		}
		this.startDealLDImgTime = System.currentTimeMillis();
	}

	public void startTransBitmapLD() {
		if (!isDebug) {
			return;
		}
		this.ldBitmapTimeStart = System.currentTimeMillis();
	}

	public void endTransBitmapLD() {
		if (!isDebug) {
			return;
		}
		this.ldBitmapTimeEnd = System.currentTimeMillis();
	}


	/**
	 * Rotation and mirror arrive as durations already measured by the caller and are written out
	 * as they are.
	 */
	public void dealLDMirrorRotation(long rotationTime, long mirroTime) {
		if (!isDebug) {
			return;
		}
		this.ldRotationTime = rotationTime;
		this.ldMirrorTime = mirroTime;
	}

	public void startDealHDImg() {
		if (!isDebug) {
			return;
		}
		this.startDealHDImgTime = System.currentTimeMillis();
	}

	public void endDealHDImg() {
		if (!isDebug) {
			return;
		}
		this.endDealHDImgTime = System.currentTimeMillis();
	}


	/**
	 * hdTime is stored as a duration. setOcrEnd prints it directly, without subtracting a start.
	 */
	public void transBitmapHD(long hdTime) {
		if (!isDebug) {
			return;
		}
		this.hdBitmapTimeEnd = hdTime;
	}

	public void dealHDRotationImg(long rotationTime) {
		if (!isDebug) {
			return;
		}
		this.hdRotationTime = rotationTime;
	}


	public void dealHDMirrorImg(long mirroTime) {
		if (!isDebug) {
			return;
		}
		this.hdMirrorTime = mirroTime;
	}


	public void startRequestNetwork() {
		if (!isDebug) {
			return;
		}
		this.startNetTime = System.currentTimeMillis();
	}


	public void endRequestNetwork() {
		if (!isDebug) {
			return;
		}
		this.endNetTime = System.currentTimeMillis();
	}

	/**
	 * Rows buffered between exports. Each access locks the list, because exportExcel drains it on
	 * an executor thread while setOcrEnd adds to it.
	 */
	private ArrayList<ArrayList<String>> outputList = new ArrayList<>();

	/**
	 * Column headers in the same order that setOcrEnd adds cells; reordering one without the other
	 * misaligns the sheet. There are 18 columns, and a row has 17 cells when no answer is set.
	 */
	private static String[] title = {"总耗时",
			"runLD", "runHD", "拍照", "低清图处理总耗时", "低清图转bitmap", "低清图旋转", "低清图镜像",
			"高清图处理总耗时", "高清图转bitmap", "高清图旋转", "高清图镜像", "是否成功", "网络请求", "裁切图大小", "globalId", "ocr结果", "正确结果"};

	private String ocrResult;
	/**
	 * volatile so that a value set from another thread is seen when setOcrEnd builds the row.
	 * setAnswer itself is not gated by isDebug.
	 */
	private volatile String answer;

	public void exportExcel() {
		if (!isDebug) {
			return;
		}
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				Logger2.logError("FingerTimer", "存储到execel 文件 :" + outputList.size());
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "turingos/FingerTime.xls";
				ExcelUtils.initExcel(path, title);
				// The write and the clear share one lock, so a row added in between is neither
				// lost nor written twice.
				synchronized (outputList) {
					ExcelUtils.writeObjListToExcel(outputList, path, context);
					outputList.clear();
				}
			}
		};
		ExecutorHolder.getExecutor().execute(runnable);
	}

	public void writeTimeLog(String content) {
		if (!isDebug) {
			return;
		}
		LogManager.writeLog(content);
	}

	/**
	 * Builds a row from the current values without resetting them. startDeal must run before each
	 * measurement; if it never ran, startDealTime is 0 and the total column shows the raw clock
	 * value.
	 */
	public void setOcrEnd(boolean isSuc, String result) {
		if (!isDebug) {
			return;
		}
		this.ocrResultTime = System.currentTimeMillis();
		ArrayList<String> data = new ArrayList<>();
		String totalTime = String.valueOf(ocrResultTime - startDealTime);
		String runLD = String.valueOf(endRunLDTime - startRunLDTime);
		String runHD = String.valueOf(endRunHDTime - startRunHDTime);
		String takePic = String.valueOf(endPicTime - startPicTime);
		String dealLDImg = String.valueOf(endDealLDImgTime - startDealLDImgTime);
		String bitmapLD = String.valueOf(ldBitmapTimeEnd - ldBitmapTimeStart);
		String rotation = String.valueOf(ldRotationTime);
		String mirrorLD = String.valueOf(ldMirrorTime);
		String dealHDImg = String.valueOf(endDealHDImgTime - startDealHDImgTime);
		String bitmapHD = String.valueOf(hdBitmapTimeEnd);
		String rotationHD = String.valueOf(hdRotationTime);
		String mirrorHD = String.valueOf(hdMirrorTime);

		String network = String.valueOf(endNetTime - startNetTime);


		data.add(totalTime);
		// A duration of exactly 0 becomes an empty cell, so an unused stage looks the same as one
		// that finished within the same millisecond.
		data.add("0".equals(runLD) ? "" : runLD);
		data.add("0".equals(runHD) ? "" : runHD);
		data.add("0".equals(takePic) ? "" : takePic);
		data.add("0".equals(dealLDImg) ? "" : dealLDImg);
		data.add("0".equals(bitmapLD) ? "" : bitmapLD);
		data.add("0".equals(rotation) ? "" : rotation);
		data.add("0".equals(mirrorLD) ? "" : mirrorLD);

		data.add("0".equals(dealHDImg) ? "" : dealHDImg);
		data.add("0".equals(bitmapHD) ? "" : bitmapHD);
		data.add("0".equals(rotationHD) ? "" : rotationHD);
		data.add("0".equals(mirrorHD) ? "" : mirrorHD);

		data.add(String.valueOf(isSuc));
		data.add("0".equals(network) ? "" : network);

		// size is read as bytes. For example, 250000 gives 250000 / 1024 = 244 by integer
		// division, shown as "244kb"; 0 leaves the cell empty.
		String fsize = "";
		if (fileSize != 0) {
			fsize = (fileSize / 1024) + "kb";
		}
		data.add(fsize);

		data.add(globalID);
		data.add(result);



		// Added only when non-empty. Because startDeal resets answer to "", the last column is
		// missing unless setAnswer ran after startDeal.
		if (!TextUtils.isEmpty(answer)) {
			data.add(answer);
		}

		synchronized (outputList) {
			outputList.add(data);
		}

	}


	/**
	 * Does nothing until setContext has enabled debug, and then also replaces the stored context.
	 */
	public void createFile(String userId, Context context) {
		if (!isDebug) {
			return;
		}
		this.context = context.getApplicationContext();
		LogManager.createFile(userId);

	}

	public void startDeal() {
		if (!isDebug) {
			return;
		}
		// Zeroes every stage so that values from the previous run cannot leak into this row;
		// stages skipped in this run then export as empty cells.
		this.startDealTime = System.currentTimeMillis();
		ocrResultTime = 0;
		endRunLDTime = startRunLDTime = 0;
		endRunHDTime = startRunHDTime = 0;
		endPicTime = startPicTime = 0;
		endDealLDImgTime = startDealLDImgTime = 0;
		ldBitmapTimeEnd = ldBitmapTimeStart = 0;
		ldRotationTime = 0;
		ldMirrorTime = 0;
		endDealHDImgTime = startDealHDImgTime = 0;
		hdBitmapTimeEnd = 0;
		hdRotationTime = 0;
		hdMirrorTime = 0;
		endNetTime = startNetTime = 0;
		globalID = "";
		fileSize = 0;
		this.answer = "";

	}


	public void setAnswer(String ans) {
		this.answer = ans;
	}

	/**
	 * The only place that turns debug on, so it must be called before startDeal and the other
	 * recorders. exportExcel passes this context to the Excel writer.
	 */
	public void setContext(Context context) {
		isDebug = true;
		this.context = context.getApplicationContext();
	}


	public void cropFileSize(long size) {
		if (!isDebug) {
			return;
		}
		this.fileSize = size;
	}


	public void setGlobalId(String id) {
		if (!isDebug) {
			return;
		}
		this.globalID = id;
	}

}
