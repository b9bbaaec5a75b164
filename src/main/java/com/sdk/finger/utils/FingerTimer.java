/*
 * Records timestamps for a two-stage image request flow in a process-wide singleton and turns each
 * finished request into a spreadsheet row. Recording stays off until setContext sets the static
 * isDebug flag, and most setters return at once before that, so setContext must be called first.
 * Timestamp setters are called as the request moves on. Then setOcrSuccessEnd or setOcrFailedEnd
 * builds one row from the current field values and appends it to outputList under that list's
 * lock. exportExcel later hands all collected rows to a background task that writes them to an
 * .xls file.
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

public class FingerTimer {
    public static final String TAG = "FingerTimer";

    private static FingerTimer fingerTimer;

    private FingerTimer(){

    }

    public static FingerTimer getInstance(){
        if(fingerTimer == null) {
            fingerTimer = new FingerTimer();
        }
        return fingerTimer;
    }

    /**
     * Static and shared by every caller; only setContext sets it to true, and nothing shown resets
     * it.
     */
    private static boolean isDebug = false;
    private long picTime;
    private long detectMove_1;
    private long startDealSmallImg_2;
    private long startSendSmallImg_4;
    private long finishSendSmallImg_5;
    private long startDealBigImg_6;
    private long startSendBigImg_8;
    private long finishSendBigImg_9;
    private long requestEnd_10;
    private String globalID;
    private boolean isOffline;
    private String ocrResult;
    /**
     * Volatile because setAnswer is not gated by isDebug and may write from a different thread
     * than the one building the success row.
     */
    private volatile String answer;
    private String P2Size, P2DpiStr;
    private Context context;
    /**
     * Each pending row is a list of cell strings. Every append and the export snapshot lock on
     * this list object.
     */
    private ArrayList <ArrayList<String>>outputList = new ArrayList<>();
    /**
     * Fifteen headings whose order matches the cells built by setOcrSuccessEnd, from the mode cell
     * through P2Size.
     */
    private static String[] title = {"模式", "总耗时", "第一段耗时", "第二段耗时", "firstDealImg", "firstSendImg",  "firstImgResponse",
            "secondDealImg",  "secondSendImg", "secondImgResponse", "ocr结果", "globalId", "正确结果", "P2分辨率", "P2大小"};

    /**
     * Does nothing unless setContext ran earlier, because isDebug starts false.
     */
    public void createFile(String file_name, Context context_input) {
        if(!isDebug) return;
        context = context_input.getApplicationContext();
        LogManager.createFile(file_name);
    }

    public void setContext(Context context) {
        isDebug = true;
        this.context = context.getApplicationContext();
    }

    /**
     * Not gated by isDebug, so the start and end of a picture are always logged.
     */
    public void startPicture(){
        Logger2.logError(TAG, "开始拍照");
        picTime = System.currentTimeMillis();
    }

    /**
     * Measures from the most recent startPicture; if that was never called, picTime is 0 and the
     * logged span is the whole epoch time.
     */
    public void endPicture(){
        Logger2.logError(TAG, "拍照结束，耗时：" +
                (System.currentTimeMillis() - picTime) + "ms");
    }

    public void setMode(boolean isOffline){
        if(!isDebug) return;
        this.isOffline = isOffline;
    }

    public void setP2Size(String pix) {
        if(!isDebug) return;
        P2Size = pix;
    }
    public void setDetectMove() {
        if(!isDebug) return;
        detectMove_1 = System.currentTimeMillis();
    }

    public void setFailed(String result) {
        if(!isDebug) return;
        ocrResult = result;
    }

    /**
     * Ungated. The value stays in place and appears in every later success row until it is
     * replaced.
     */
    public void setAnswer(String output) {
        this.answer = output;
    }

    public void setStartDealSmallImg() {
        if(!isDebug) return;
        startDealSmallImg_2 = System.currentTimeMillis();
    }

    public void setStartSendSmallImg() {
        if(!isDebug) return;
        startSendSmallImg_4 = System.currentTimeMillis();
    }

    public void setFinishSendSmallImg() {
        if(!isDebug) return;
        finishSendSmallImg_5 = System.currentTimeMillis();
    }

    public void setStartDealBigImg() {
        if(!isDebug) return;
        startDealBigImg_6 = System.currentTimeMillis();
    }

    public void setStartSendBigImg() {
        if(!isDebug) return;
        startSendBigImg_8 = System.currentTimeMillis();
    }

    public void setFinishSendBigImg() {
        if(!isDebug) return;
        finishSendBigImg_9 = System.currentTimeMillis();
    }

    public void setGlobalId(String globalID) {
        if(!isDebug) return;
        this.globalID = globalID;
    }

    public void setOcrSuccessEnd(String output) {
        if(!isDebug) return;
        requestEnd_10 = System.currentTimeMillis();
        ArrayList <String> tmp = new ArrayList<>();
        // All spans are differences of the stored stamps. For example, detectMove 1000, small send
        // 1100 to 1300, big deal 1500, big send 1600 to 1800 and end 2000 give a total of 1000, a
        // first span of 500, a second span of 500, and sub-spans of 100, 200, 200, 100, 200 and
        // 200.
        String totalTime = String.valueOf(requestEnd_10 - detectMove_1);
        String firstFinishImg = String.valueOf(startDealBigImg_6 - detectMove_1);
        String firstReponseImg = String.valueOf(requestEnd_10 - startDealBigImg_6);
        String dealSmallImgStartTime = String.valueOf(startSendSmallImg_4 - detectMove_1);
        String firstSentImg = String.valueOf(finishSendSmallImg_5 - startSendSmallImg_4);
        String secondFinishImg = String.valueOf(startDealBigImg_6 - finishSendSmallImg_5);
        String secondReponseImg = String.valueOf(startSendBigImg_8 - startDealBigImg_6);
        String secondSentImg = String.valueOf(finishSendBigImg_9 - startSendBigImg_8);
        String secondResponseBack = String.valueOf(requestEnd_10 - finishSendBigImg_9);

        // The mode cell comes first, so it sits under the first heading.
        if(isOffline) tmp.add("offline");
        else tmp.add("online");
        tmp.add(totalTime); //1 总耗时
        tmp.add(firstFinishImg);
        tmp.add(firstReponseImg);
        tmp.add(dealSmallImgStartTime);
        tmp.add(firstSentImg);
        tmp.add(secondFinishImg);
        tmp.add(secondReponseImg);
        tmp.add(secondSentImg);
        tmp.add(secondResponseBack);
        tmp.add(output);
        tmp.add(globalID);
        // An empty answer still takes its own cell, so P2DpiStr and P2Size stay under their
        // titles.
        tmp.add(TextUtils.isEmpty(answer) ? "" : answer);
        tmp.add(P2DpiStr);
        tmp.add(P2Size);
        synchronized (outputList) {
            outputList.add(tmp);
        }
    }

    public void setOcrFailedEnd(String output) {
        if(!isDebug) return;
        requestEnd_10 = System.currentTimeMillis();
        ArrayList <String> tmp = new ArrayList<>();
        // A failed row has just three cells: mode, total time and output, so output lands under
        // the third heading.
        if(isOffline) tmp.add("offline");
        else tmp.add("online");
        tmp.add(String.valueOf(requestEnd_10 - detectMove_1));
        tmp.add(output);
        synchronized (outputList) {
            outputList.add(tmp);
        }
    }

    public void exportExcel() {
        if(!isDebug) return;
        Runnable exportExcel = new Runnable() {
            @Override
            public void run() {
                final ArrayList<ArrayList<String>> rows;
                synchronized (outputList) {
                    // Copies the rows under the lock, so the file write runs without blocking new
                    // appends.
                    rows = new ArrayList<>(outputList);
                    // Rows are dropped once taken, so the next export holds only rows recorded
                    // after this one.
                    outputList.clear();
                }
                Logger2.logError(TAG, "存储到execel 文件 :" + rows.size());
                // Every export writes to the same file under external storage.
                String excelFileName = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "turingos/FingerTime.xls";
                ExcelUtils.initExcel(excelFileName, title);
                ExcelUtils.writeObjListToExcel(rows, excelFileName, context);
            }
        };
        // Runs on the shared executor, so the caller returns before the file is written.
        ExecutorHolder.getExecutor().execute(exportExcel);
    }

    public void writeTimeLog(String timeLog) {
        if(!isDebug) return;
        LogManager.writeLog(timeLog);

    }

    public void setP2DpiStr(String p2DpiStr) {
        if(!isDebug) return;
        P2DpiStr = p2DpiStr;
    }
}
