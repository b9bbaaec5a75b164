/*
 * Runs a per-frame book-page reading pipeline on one background handler thread. Each frame is
 * cropped and downscaled, then text-area detection runs (MA.run2, with MA.run1 as fallback) and,
 * optionally, fingertip detection whose result arrives through an internal listener. A stillness
 * check then decides whether the page has settled and whether to query the server. All state lives
 * in static fields shared across frames: previous bitmaps, corners and a consecutive-still counter
 * drive the motion checks, and finger2MA maps corners and the fingertip into a rectified image.
 * createParams builds the request that pbServerApi sends, and pbServerApi fills sPBResult, which
 * postPage hands to the external listener.
 */
package com.allenex.cv;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.allenex.cv.finger.Finger;
import com.allenex.cv.finger.FingerModel;
import com.allenex.cv.listener.CVListener;
import com.allenex.cv.ma.MA;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.ocr.OCROut;
import com.allenex.cv.pb.ContentServer;
import com.allenex.cv.pb.HttpBook;
import com.allenex.cv.pb.PBResult;
import com.allenex.cv.tools.BitmapProTool;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.BmpYUV;
import com.allenex.cv.tools.DeviceTool;
import com.allenex.cv.tools.DoubleTool;
import com.allenex.cv.tools.PerspectiveTool;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件描述：书页识别流程，包括文本区检测、指尖检测、静止判断以及服务器点读
 */

public class PBPipeline {

    public static final String TAG = "PBPipeline";

    //ld和ma阈值
    public static int sNotMoveD = 16;
    /**
     * Together with sNotMoveD above: a frame counts as still only if every text-area corner moved
     * at most sNotMoveD pixels on each axis and the rounded similarity is at least this value,
     * compared with >=.
     */
    public static double sSimiT = 0.99;

    /**
     * Created lazily by initThread. Every runPBook body is posted here, so frames are processed
     * one after another, never concurrently. release quits its looper and nulls it.
     */
    public static Handler sHandler = null;
    /**
     * Registered with Pipeline by initInnerCVL. Only its onFinger callback does work, writing the
     * fingertip fields below.
     */
    public static CVListener sCVLInner = null;//内部CVListener
    /**
     * Receives onPage(1, sPBResult) from postPage at the end of each run, unless the model is
     * being released instead.
     */
    public static CVListener sCVL = null;//外面设置的，结果回调入口

    //图片
    public static Bitmap sLDBmp = null;//ld bitmap
    /**
     * Current frame scaled to the fingertip model's input size. sFingerZoomRatioW/H record that
     * scale so detected positions can be mapped back.
     */
    public static Bitmap sLDBmp1 = null;//指尖检测图片
    /**
     * Holds the previous run's sLDBmp1, so fingertip detection compares the current frame with the
     * prior one.
     */
    public static Bitmap sLDBmp2 = null;//指尖检测输入的上一帧图片
    /**
     * Previous cropped frame for the quadrant comparison in simiMove. It is refreshed only when
     * sMoveMode is not 2.
     */
    public static Bitmap sLDBmpCache = null;//上一次的ld bitmap
    /**
     * Cropped frame scaled to fit 640 by zoomFitLS, used as text-area detection input. Its width
     * ratio to sLDBmp is stored in sMAreaZoomRatio.
     */
    public static Bitmap sLDBmpZoom4MA = null;

    /**
     * Rectified text area, or a copy of the whole frame when no area was found. It is what the
     * same-page check and the upload path start from.
     */
    public static Bitmap sMABmp = null;//ma bitmap
    /**
     * sMABmp from the last run that reached the stillness threshold in move mode 1. The next
     * trigger is compared against it to detect "same page".
     */
    public static Bitmap sMABmpCache = null;//上一次的ma bitmap
    /**
     * Image actually sent by HttpBook. createParams chooses between the original frame, the cached
     * area and a fresh warp.
     */
    public static Bitmap sMABmpUpload = null;//用于上传的ma bitmap
    /**
     * Text-area result of the current frame. finger2MA may replace it with the warped result from
     * MA.imageWarp.
     */
    public static MAResult sMAR = null;//ma结果
    /**
     * Previous frame's text-area result, used by simiMove to measure corner movement between
     * frames.
     */
    public static MAResult sMARCache = null;//上一帧的ma结果

    //判断resize降采样比率
    public static double sFingerZoomRatioW = 1, sFingerZoomRatioH = 1;
    /**
     * Width of the detection input divided by the width of sLDBmp. finger2MA divides corners by
     * it: a 1280-wide frame shrunk to 640 gives 0.5, so a detected x of 300 becomes 600.
     */
    public static double sMAreaZoomRatio = 1;

    //相似判断
    public static int sCurContinueTime = 0;//连续次数
    /**
     * Number of consecutive still frames that triggers the next step. runPBook tests with ==, and
     * resets the counter to 0 once it is reached.
     */
    public static int sContinueCount = 2;//连续阈值
    /**
     * Both frames are scaled to fit this square, then cut into four 128x128 quadrants from the
     * origin. The crops need the scaled bitmaps to be at least this size on each side.
     */
    public static int sPBZoomSize = 256;//相似度比较时的缩放尺寸

    //debug开关
    public static boolean sPTest = false;

    //标志
    public static boolean sIsYUV = false;//是否yuv数据
    /**
     * Set once a frame reaches the threshold, and set by initData. While it is set and the counter
     * is 0, still frames are not counted and report status 2, so the page must move before another
     * trigger.
     */
    public static boolean sIsMAed = false;//上一帧是否ma过
    public static boolean sNeedFinger = false;//是否需要进行指尖检测
    /**
     * Written by the onFinger callback and polled by the waiting loop in runPBook. volatile makes
     * that write visible to the waiting thread.
     */
    public static volatile boolean sFingerFinish = false;//指尖检测是否完成
    public static boolean sFingerMoved = false;//指尖有无移动
    public static boolean sMAreaFinish = false;//文本区是否完成

    //ma结果
    public static int[] sMACorners = null;
    //指尖检测结果
    public static int[] sFingerPos = null;
    /**
     * Fingertip in rectified-area coordinates. It is filled by finger2MA through the warp matrix,
     * or equals sFingerPos when no area was found.
     */
    public static int[] sFingerPos2MA = null;
    /**
     * Last known fingertip. onFinger restores it for code -11 and clears it for other non-moving
     * codes.
     */
    public static int[] sFingerPosCache = null;//上一次的指尖位置
    /**
     * Last code passed to onFinger. In point-read mode with finger detection it becomes the page
     * status directly.
     */
    public static int sFingerCode = 0;

    //书籍相关
    public static String sBookID = null;

    //移动模式
    public static int sMoveMode = 0;

    //PBResult
    public static PBResult sPBResult = null;

    //点读ID相关
    public static String sTraceID = null;
    /**
     * Set by createParams on the first request of a run and cleared at the start of each run.
     */
    public static String sGlobalID = null;

    //设备类型
    public static boolean sIfPad = false;
    /**
     * When true, createParams uploads the original cropped frame plus the corner quad instead of a
     * rectified image. It is switched on by the 500 retry path.
     */
    public static boolean sUseCorner = false;
    /**
     * Limits the pad-mode retry in pbServerApi to one per run. It is reset at the start of
     * runPBook.
     */
    public static boolean sSingleRetry = false;//是否已重试过

    //透视矩阵
    public static float[] sTransMatrix = null;

    /**
     * Stores the external result listener that postPage notifies.
     */
    public static void setListener(CVListener cvListener) {
        sCVL = cvListener;
    }

    /**
     * Passing 16 as notMoveD lets runPBook rescale it by frame size on the next run. Any other
     * value is used as given.
     */
    public static void setConfig(int notMoveD, double simiT) {
        sNotMoveD = notMoveD;
        sSimiT = simiT;
    }

    public static void setBookID(String bookID) {
        // The id persists across runs and is sent as bookId. pbServerApi overwrites it when a
        // cover is recognised.
        sBookID = bookID;
    }

    /**
     * Corners are in the cropped frame's pixel space, except right after simiMove, where they are
     * still in detection-input scale. No crop shift is applied.
     */
    public static int[] getCorners() {
        return sMACorners;
    }

    /**
     * Lazily builds an id from the device id and the current time when none is set. runPBook
     * replaces it with the caller's trace id each run.
     */
    public static String getTraceID() {
        if (TextUtils.isEmpty(sTraceID)) {
            sTraceID = DeviceTool.getAndroidID() + "_" + System.currentTimeMillis();
        }
        return sTraceID;
    }

    public static String getGlobalID() {
        return sGlobalID;
    }

    /**
     * Thin entry point used by runPBook whenever CV.getServerSelf() is true.
     */
    public static void pbServer() {
        pbServerApi();
    }

    /**
     * Sends sMABmpUpload with the parameters from createParams, which must run first because it
     * chooses the upload image. It then parses the JSON reply into sPBResult. Any exception is
     * logged and leaves sPBResult partly filled.
     */
    public static void pbServerApi() {
        try {
            Log.i(TAG, "pbServerApi start");
            String params = createParams();
            String result = HttpBook.sendBook2(sMABmpUpload, params);
            // The raw reply is stored before parsing, so callers still see it if parsing fails.
            sPBResult.pBookJson = result;
            JSONObject resultJson = new JSONObject(result);
            int code = resultJson.getInt("code");
            // On 500 the first retry (area found, corners not yet used, no mapped fingertip)
            // resends with the corner quad. Otherwise only pad mode gets one more try. Both flags
            // are set before recursing, so a run makes at most three requests.
            if (code == 500) {//500时重试：先用ma角点，再用全图
                Log.i(TAG, "CVP 500, sFingerPos2MA = " + Arrays.toString(sFingerPos2MA));
                if (sMACorners != null && !sUseCorner && sFingerPos2MA == null) {
                    //第一次重试，使用ma角点
                    Log.i(TAG, "CVP pbook status 3 -- 1");
                    sPBResult.pbookStatus = 3;
                    sUseCorner = true;
                    pbServerApi();
                } else {
                    Log.i(TAG, "CVP pbook status 3 -- 2 -- sIfPad = " + sIfPad + ", sSingleRetry = " + sSingleRetry);//平板模式且未重试过
                    if (sIfPad && !sSingleRetry) {
                        sPBResult.pbookStatus = 3;
                        sSingleRetry = true;
                        sUseCorner = true;

                        if (sFingerPos2MA == null) {
                            Log.i(TAG, "CVP pbook status 3 -- 2 -- 1");
                            if (sMACorners == null) {
                                // Full-frame quad in clockwise order from the top-left, using last
                                // pixel indices. A 640x480 frame gives
                                // (0,0),(639,0),(639,479),(0,479).
                                sMACorners = new int[]{0, 0, sLDBmp.getWidth() - 1, 0, sLDBmp.getWidth() - 1, sLDBmp.getHeight() - 1, 0, sLDBmp.getHeight() - 1};
                            }
                        } else {
                            //直接用全图定位
                            sMACorners = new int[]{0, 0, sLDBmp.getWidth() - 1, 0, sLDBmp.getWidth() - 1, sLDBmp.getHeight() - 1, 0, sLDBmp.getHeight() - 1};
                            Log.i(TAG, "CVP pbook status 3 -- 2 -- 2");
                        }

                        // The flags are already set, so this nested call cannot take the same
                        // branch again.
                        pbServerApi();
                    }
                }
                // The 500 reply itself carries no data. Any retry has already written its own
                // results into sPBResult.
                return;
            } else if (code == 200 || code == 201) {
                // 200 and 201 are parsed the same way. Other codes leave only pBookJson set.
                JSONObject dataObj = resultJson.getJSONObject("data");
                //special 点读
                int isFinger = -1;
                int pieceIndex = -1;
                // Finger mode needs both keys. If either is missing, both stay -1 and the
                // automatic mode below lists every piece.
                if (dataObj.has("isFinger") && dataObj.has("pieceIndex")) {
                    isFinger = dataObj.getInt("isFinger");
                    pieceIndex = dataObj.getInt("pieceIndex");

                    sPBResult.fingerHot = pieceIndex;
                }

                Log.i(TAG, "pbServerApi: isFinger = " + isFinger + ", pieceIndex = " + pieceIndex);

                // Automatic mode copies all pieces in order. A malformed entry discards both
                // arrays rather than leaving them half filled.
                if (isFinger == -1 || pieceIndex == -1) {
                    try {
                        sPBResult.autoMode = 1;//自动模式
                        JSONArray audioUrls = dataObj.getJSONArray("audioUrls");
                        int num = audioUrls.length();
                        sPBResult.hotTexts = new String[num];
                        sPBResult.hotAudioURLs = new String[num];

                        for (int i = 0; i < num; i++) {
                            JSONObject obj = audioUrls.getJSONObject(i);
                            sPBResult.hotTexts[i] = obj.getString("pieceContent");
                            sPBResult.hotAudioURLs[i] = obj.getString("pieceUrl");
                        }
                    } catch (Exception e) {
                        sPBResult.hotTexts = null;
                        sPBResult.hotAudioURLs = null;
                        Log.e(TAG, "pbServerApi parse audioUrls error is " + e.toString());
                    }
                } else {
                    // Finger mode keeps only the piece whose pieceIndex equals the reply's. If
                    // none matches, element 0 stays null and no text is appended later.
                    sPBResult.autoMode = 2;//手动指读模式
                    try {
                        JSONArray audioUrls = dataObj.getJSONArray("audioUrls");
                        int num = audioUrls.length();
                        sPBResult.hotTexts = new String[1];
                        sPBResult.hotAudioURLs = new String[1];

                        for (int i = 0; i < num; i++) {
                            JSONObject obj = audioUrls.getJSONObject(i);
                            int idx = obj.getInt("pieceIndex");
                            if (idx == pieceIndex) {
                                sPBResult.hotTexts[0] = obj.getString("pieceContent");
                                sPBResult.hotAudioURLs[0] = obj.getString("pieceUrl");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "pbServerApi parse fingerUrl error is " + e.toString());
                    }
                }

                // Missing bookName or pageNum throws to the outer catch, leaving the earlier
                // fields set.
                sPBResult.bookName = dataObj.getString("bookName");
                sPBResult.pageNum = dataObj.getInt("pageNum");
                // Page 0 is treated as a cover. Its bookId replaces sBookID, so later requests
                // carry it.
                if (sPBResult.pageNum == 0) {
                    sBookID = Integer.toString(dataObj.getInt("bookId"));

                    sPBResult.imageCode = sBookID;
                    sPBResult.ifInner = false;

                    sPBResult.pBookResult = "识别到封面：ID = " + sBookID + ", " + sPBResult.bookName;
                } else {
                    // For an inner page, imageCode is the server's original image id. The loop
                    // picks the imageList entry whose URL contains it and whose pageNum matches.
                    sPBResult.ifInner = true;
                    String imgOri = dataObj.getString("imgOrginal");
                    sPBResult.imageCode = imgOri;

                    sPBResult.pBookResult = sPBResult.bookName + ", 第 " + sPBResult.pageNum + "页, 热区ID = " + sPBResult.fingerHot;

                    JSONArray imgList = dataObj.getJSONArray("imageList");
                    for (int i = 0; i < imgList.length(); i++) {
                        JSONObject imgObj = imgList.getJSONObject(i);
                        String imgUrl = imgObj.getString("imgUrl");
                        int pageNum = imgObj.getInt("pageNum");
                        if (imgUrl.contains(sPBResult.imageCode)) {//使用原始id来进行判断
                            if (pageNum == sPBResult.pageNum) {
                                sPBResult.innerBmpURL = imgUrl;
                                if (CV.getSaveOrigin()) {//只有开启了取原始图，才会去下载原始图像
                                    // The page image is downloaded only when origin saving is
                                    // enabled in CV. Otherwise only its URL is kept.
                                    sPBResult.innerBmp = BitmapTool.getURLimage(imgUrl);
                                }
                                break;
                            }
                        }
                    }
                }

                // In finger mode the matched piece text is appended on a new line to the summary.
                if (sPBResult.autoMode == 2 && sPBResult.hotTexts != null && sPBResult.hotTexts[0] != null) {
                    sPBResult.pBookResult += "\n" + sPBResult.hotTexts[0];
                }

                // Book validity is looked up only in debug mode and only when a book id is known.
                if (!TextUtils.isEmpty(sBookID) && sPTest) {
                    boolean valid = ContentServer.bookValid(sBookID);
                    Log.i(TAG, "pbServerApi valid = " + valid);
                    sPBResult.ifValid = valid;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "pbServerApi error is " + e.toString());
        }
    }

    /**
     * Builds the request JSON from a fixed skeleton. It overwrites the device, global and book
     * ids, then adds extendArgs, mode and fingerFlag. Returns null on any exception.
     */
    public static String createParams() {
        try {
            // Fixed request skeleton. Only the fields replaced or added below change between
            // calls; the rest is sent as written.
            String template = "{\"globalId\":\"bc4f6032356d48ad9ee9e3dd52f04236\",\"imgId\":\"universe:book:queue:img:0b1a384ac54b4bc08b5578c99cbb69e8\",\"apiKey\":\"YOUR_API_KEY\",\"deviceId\":\"te1\",\"cameraParams\":{\"mtx_240\":[231.57731696676288,0,154.16608001076085,0,231.57042633663363,119.54074046171291,0,0,1],\"imageWidth\":320,\"finger\":0,\"visionHeight\":200,\"debug\":0,\"camera_angle_certainty\":0.8971786784177382,\"fl\":231.57,\"innerUrlFlag\":true,\"book\":1,\"camera_height_certainty\":3.972961585735952,\"zoom\":0.9627622372921779,\"type\":0,\"imageHeight\":240,\"cameraHeight\":136.01812730071663,\"bookHeight\":250,\"dist_240\":[0.028184900201833334,0.06107060230369815,-0.00031827399080880175,0.0017097135224353754,-0.2991139411427424],\"cameraAngle\":55.56289612701689,\"card\":0,\"ocr\":0},\"queryImgUrl\":\"https://images.example/test/38699-0.jpg\",\"imgDB\":1,\"order\":2,\"mdOpen\":0,\"numOfDiff\":10,\"exSimibookList\":null,\"dstHeight\":100,\"cropRate\":0,\"context\":null,\"dbList\":[{\"index\":2,\"dbKey\":\"turing\"}],\"bookId\":\"null\",\"modelBookType\":0,\"bookCode\":null}";

            JSONObject result = new JSONObject(template);
            //deviceID
            result.remove("deviceId");
            result.put("deviceId", DeviceTool.getAndroidID());
            //globalID
            result.remove("globalId");
            // The first request of a run records its id in sGlobalID. Retries get a fresh
            // trace-plus-time id while sGlobalID keeps the first.
            if (TextUtils.isEmpty(sGlobalID)) {
                sGlobalID = sTraceID + "_" + System.currentTimeMillis();
                result.put("globalId", sGlobalID);
            } else {
                result.put("globalId", sTraceID + "_" + System.currentTimeMillis());
            }
            //bookID
            result.remove("bookId");
            result.put("bookId", sBookID);

            // Recomputes the rectified area and mapped fingertip when either is missing. finger2MA
            // may also replace sMAR and sMABmp.
            if (sMACorners == null || sFingerPos2MA == null) {
                finger2MA();
            }

            //geo
            JSONObject geoObj = new JSONObject();
            int[] fingerPos;
            // Four cases pick the upload image and the fingertip frame. With no mapped fingertip,
            // the corners are sent only once sUseCorner is set; otherwise the whole sMABmp is
            // described.
            if (sFingerPos2MA == null) {
                // Corner mode sends the original frame with the detected quad, so the fingertip
                // stays in frame coordinates.
                if (sMACorners != null && sUseCorner) {
                    Log.i(TAG, "createParams 0-1");
                    Log.i(TAG, "sMACorners = " + Arrays.toString(sMACorners));
                    geoObj.put("x1", sMACorners[0]);
                    geoObj.put("y1", sMACorners[1]);
                    geoObj.put("x2", sMACorners[2]);
                    geoObj.put("y2", sMACorners[3]);
                    geoObj.put("x3", sMACorners[4]);
                    geoObj.put("y3", sMACorners[5]);
                    geoObj.put("x4", sMACorners[6]);
                    geoObj.put("y4", sMACorners[7]);
                    sMABmpUpload = BitmapTool.copy(sLDBmp);//直接使用原图
                    fingerPos = sFingerPos;
                } else {
                    // The whole sMABmp is described as the box. fingerPos is sFingerPos2MA, which
                    // is null in this branch, so no fingertip is sent.
                    Log.i(TAG, "createParams 0-2");
                    geoObj.put("x1", 0);
                    geoObj.put("y1", 0);
                    geoObj.put("x2", sMABmp.getWidth() - 1);
                    geoObj.put("y2", 0);
                    geoObj.put("x3", sMABmp.getWidth() - 1);
                    geoObj.put("y3", sMABmp.getHeight() - 1);
                    geoObj.put("x4", 0);
                    geoObj.put("y4", sMABmp.getHeight() - 1);
                    sMABmpUpload = BitmapTool.copy(sMABmp);
                    fingerPos = sFingerPos2MA;
                }
            } else {
                // A fresh warp is made with the fingertip so that image and point share one
                // transform. If it fails, the cached area and mapped fingertip are used.
                if (!sUseCorner) {
                    Log.i(TAG, "createParams 1-0");
                    if (sMACorners != null) {
                        //传入ld的指尖坐标
                        MAResult maR = BitmapProTool.warp(sLDBmp, sMACorners, sFingerPos, true);
                        if (maR != null && BitmapTool.valid(maR.maBmp)) {
                            sMABmpUpload = BitmapTool.copy(maR.maBmp);
                            sMABmpUpload = BitmapProTool.cmTrans(sMABmpUpload);
                            fingerPos = maR.finger2MA;
                        } else {
                            sMABmpUpload = BitmapTool.copy(sMABmp);
                            fingerPos = sFingerPos2MA;
                        }
                        if (maR != null) {
                            // Only the copied bitmap and the fingertip array are used after this,
                            // so the warp result is freed here.
                            maR.release();
                        }
                    } else {
                        sMABmpUpload = BitmapTool.copy(sMABmp);
                        fingerPos = sFingerPos2MA;
                    }

                    // The chosen upload image is written to the debug directory under the trace id
                    // on each request in this branch.
                    BitmapTool.save(sMABmpUpload, CV.sDebugDir, sTraceID + "_maUpload.jpg");

                    // The uploaded image is already rectified, so its box is its own full extent.
                    geoObj.put("x1", 0);
                    geoObj.put("y1", 0);
                    geoObj.put("x2", sMABmpUpload.getWidth() - 1);
                    geoObj.put("y2", 0);
                    geoObj.put("x3", sMABmpUpload.getWidth() - 1);
                    geoObj.put("y3", sMABmpUpload.getHeight() - 1);
                    geoObj.put("x4", 0);
                    geoObj.put("y4", sMABmpUpload.getHeight() - 1);
                } else {
                    // After a 500 retry with a fingertip, the original frame and the quad are
                    // sent, with the fingertip in frame coordinates.
                    Log.i(TAG, "createParams 1");
                    Log.i(TAG, "sMACorners = " + Arrays.toString(sMACorners));
                    geoObj.put("x1", sMACorners[0]);
                    geoObj.put("y1", sMACorners[1]);
                    geoObj.put("x2", sMACorners[2]);
                    geoObj.put("y2", sMACorners[3]);
                    geoObj.put("x3", sMACorners[4]);
                    geoObj.put("y3", sMACorners[5]);
                    geoObj.put("x4", sMACorners[6]);
                    geoObj.put("y4", sMACorners[7]);
                    sMABmpUpload = BitmapTool.copy(sLDBmp);
                    fingerPos = sFingerPos;
                }
            }

            //fingerpos
            Log.i(TAG, "createParams fingerPos = " + Arrays.toString(fingerPos));

            // extendArgs bundles the box, the fingertip and the perspective matrix.
            JSONObject geoFinalObj = new JSONObject();
            geoFinalObj.put("boxs", geoObj);
            geoFinalObj.put("isPicDown", 0);
            // A fingertip needs exactly two values. Without one, fingerPattern is sent as 2 and
            // fingerPos as null.
            if (fingerPos != null && fingerPos.length == 2) {
                JSONArray array = new JSONArray();
                array.put(0, fingerPos[0]);
                array.put(1, fingerPos[1]);
                geoFinalObj.put("fingerPos", array);
                geoFinalObj.put("fingerPattern", CV.getPBFingerMode());
            } else {
                geoFinalObj.put("fingerPos", null);
                geoFinalObj.put("fingerPattern", 2);
            }

            //transMatrix
            if (sTransMatrix == null) {
                // Uses the matrix stored by PerspectiveTool when none is cached. finger2MA sets
                // both when the page looks level and centred.
                sTransMatrix = PerspectiveTool.getPerspectiveMatrix();
            }
            Log.i(TAG, "createParams sTransMatrix = " + Arrays.toString(sTransMatrix));

            // Each matrix element is sent as one array entry, in stored order.
            if (sTransMatrix != null) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < sTransMatrix.length; i++) {
                    array.put(i, sTransMatrix[i]);
                }
                geoFinalObj.put("transMatrix", array);
            } else {
                geoFinalObj.put("transMatrix", null);
            }

            result.put("extendArgs", geoFinalObj);

            result.put("mode", 1);

            result.put("fingerFlag", 1);

            return result.toString();
        } catch (Exception e) {
            Log.i(TAG, "createParams error is " + e.toString());
            return null;
        }
    }

    /**
     * Takes corners and the rectified image from sMAR, then updates the consecutive-still counter.
     * A frame counts as still when every corner moved within sNotMoveD and the frame similarity
     * reaches sSimiT. Without a text area it forces the next step, or resets in point-read mode.
     */
    public static void simiMove() {
        if (sMAR != null && sMAR.hasMA) {
            sMABmp = BitmapTool.copy(sMAR.maBmp);

            float fx1 = sMAR.x1;
            float fx2 = sMAR.x2;
            float fx3 = sMAR.x3;
            float fx4 = sMAR.x4;
            float fy1 = sMAR.y1;
            float fy2 = sMAR.y2;
            float fy3 = sMAR.y3;
            float fy4 = sMAR.y4;
            // Corners are truncated to int and stay in detection-input scale. finger2MA, called
            // later in the same run, replaces them with frame-scale values.
            sMACorners = new int[]{(int) fx1, (int) fy1, (int) fx2, (int) fy2, (int) fx3, (int) fy3, (int) fx4, (int) fy4};

            // Debug mode jumps straight to the threshold, so every frame with an area triggers.
            if (sPTest) {
                sCurContinueTime = sContinueCount;
                Log.i(TAG, "simiMove: sMoveMode = 0");
            } else {
                // The first frame with an area has nothing to compare with, so it counts as the
                // first still frame.
                if (sMARCache == null) {
                    sCurContinueTime = 1;
                    Log.i(TAG, "simiMove: 1");
                } else {
                    float cx1 = sMARCache.x1;
                    float cx2 = sMARCache.x2;
                    float cx3 = sMARCache.x3;
                    float cx4 = sMARCache.x4;
                    float cy1 = sMARCache.y1;
                    float cy2 = sMARCache.y2;
                    float cy3 = sMARCache.y3;
                    float cy4 = sMARCache.y4;

                    // Each corner's movement is the larger of its x and y shifts. A corner moving
                    // by (5, -12) gives 12, which passes a threshold of 16.
                    float d1 = Math.max(Math.abs(fx1 - cx1), Math.abs(fy1 - cy1));
                    float d2 = Math.max(Math.abs(fx2 - cx2), Math.abs(fy2 - cy2));
                    float d3 = Math.max(Math.abs(fx3 - cx3), Math.abs(fy3 - cy3));
                    float d4 = Math.max(Math.abs(fx4 - cx4), Math.abs(fy4 - cy4));

                    Log.i(TAG, "simiMove: d1 = " + d1 + ", d2 = " + d2 + ", d3 = " + d3 + ", d4 = " + d4);

                    long startTime = System.currentTimeMillis();
                    //两帧之间的相似度，点读模式不做比较
                    double similaritySrc = 2;

                    // Point-read mode skips the image comparison. The initial 2 exceeds the
                    // default 0.99 threshold, so only corner movement decides.
                    if (sMoveMode != 2) {
                        // Starting at 0 makes a missing cache or frame count as a change.
                        similaritySrc = 0;
                        Bitmap srcCache = sLDBmpCache;
                        Bitmap src = sLDBmp;

                        if (!BitmapTool.valid(srcCache)) {
                            Log.i(TAG, "simiMove: similaritySrc -1 cache null");
                        } else if (!BitmapTool.valid(src)) {
                            Log.i(TAG, "simiMove: similaritySrc -2 ld null");
                        } else {
                            Log.i(TAG, "simiMove: similarity 1");
                            // Both frames are shrunk and split into quadrants, and the result is
                            // the lowest quadrant score. Scores 0.995, 0.998, 0.97 and 0.999 give
                            // 0.97, below 0.99, so a change in one corner of the page breaks
                            // stillness.
                            src = BitmapTool.zoomFitHW(src, sPBZoomSize, sPBZoomSize);
                            srcCache = BitmapTool.zoomFitHW(srcCache, sPBZoomSize, sPBZoomSize);
                            Bitmap left1Src = Bitmap.createBitmap(src, 0, 0, sPBZoomSize / 2, sPBZoomSize / 2);
                            Bitmap left1Dst = Bitmap.createBitmap(srcCache, 0, 0, sPBZoomSize / 2, sPBZoomSize / 2);
                            Bitmap left2Src = Bitmap.createBitmap(src, sPBZoomSize / 2, 0, sPBZoomSize / 2, sPBZoomSize / 2);
                            Bitmap left2Dst = Bitmap.createBitmap(srcCache, sPBZoomSize / 2, 0, sPBZoomSize / 2, sPBZoomSize / 2);

                            Bitmap right1Src = Bitmap.createBitmap(src, 0, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);
                            Bitmap right1Dst = Bitmap.createBitmap(srcCache, 0, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);
                            Bitmap right2Src = Bitmap.createBitmap(src, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);
                            Bitmap right2Dst = Bitmap.createBitmap(srcCache, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);

                            double sim1 = DoubleTool.format(MA.similarity(left1Dst, left1Src), 3);
                            double sim2 = DoubleTool.format(MA.similarity(left2Dst, left2Src), 3);
                            double sim3 = DoubleTool.format(MA.similarity(right1Dst, right1Src), 3);
                            double sim4 = DoubleTool.format(MA.similarity(right2Dst, right2Src), 3);

                            similaritySrc = Math.min(sim1, Math.min(sim2, Math.min(sim3, sim4)));

                            BitmapTool.recycle(left1Src);
                            BitmapTool.recycle(left2Src);
                            BitmapTool.recycle(right1Src);
                            BitmapTool.recycle(right2Src);
                            BitmapTool.recycle(left1Dst);
                            BitmapTool.recycle(left2Dst);
                            BitmapTool.recycle(right1Dst);
                            BitmapTool.recycle(right2Dst);

                            BitmapTool.recycle(srcCache);
                            BitmapTool.recycle(src);
                        }

                        // The cache is refreshed whatever the outcome, so each comparison is
                        // against the immediately previous frame.
                        sLDBmpCache = BitmapTool.copy(sLDBmp);
                    }

                    long time = System.currentTimeMillis() - startTime;
                    Log.i(TAG, "simiMove: similaritySrc = " + similaritySrc + ", time = " + time + "ms");

                    if (d1 <= sNotMoveD && d2 <= sNotMoveD && d3 <= sNotMoveD && d4 <= sNotMoveD && similaritySrc >= sSimiT) {
                        // Right after a trigger, still frames neither count nor clear sIsMAed.
                        // With a threshold of 2: moved (0), still (1), still (2, trigger, reset to
                        // 0), still (stays 0), moved (clears the flag).
                        if (sCurContinueTime == 0 && sIsMAed) {
                            Log.i(TAG, "simiMove: 3");
                        } else {
                            sIsMAed = false;
                            sCurContinueTime++;
                            Log.i(TAG, "simiMove: 4");
                        }
                    } else {
                        sIsMAed = false;
                        Log.i(TAG, "simiMove: 2");
                        sCurContinueTime = 0;
                    }
                }

                // Cached every non-debug frame, so the next distance is frame-to-frame rather than
                // from the last trigger.
                sMARCache = sMAR;
            }
        } else if (sMoveMode != 2) {
            sCurContinueTime = sContinueCount;
            sMABmp = BitmapTool.copy(sLDBmp);
            sPBResult.pbookStatus = 3;
            Log.i(TAG, "simiMove: 0");
            Log.i(TAG, "CVP pbook status 3 -- 0");
        } else {
            // In point-read mode a frame without an area resets the counter and reports status 0.
            sCurContinueTime = 0;
            sPBResult.pbookStatus = 0;
            Log.i(TAG, "simiMove: 0-1");
        }

        if (sMABmp != null) {
            Log.i(TAG, "simiMove: maBmp w = " + sMABmp.getWidth() + ", h = " + sMABmp.getHeight() + ", maCorners = " + Arrays.toString(sMACorners));
        }
    }

    /**
     * Maps the detected corners to frame scale and warps the frame into an upright area sized from
     * the quad's edges. It maps the fingertip into that area. If the quad is nearly level,
     * symmetric and centred, it stores the warp matrix as the shared perspective matrix. Errors
     * are logged and leave fields as already set.
     */
    public static void finger2MA() {
        try {
            // Without a text area the whole frame stands in, corners are cleared and the fingertip
            // keeps its frame coordinates.
            if (sMAR == null || !sMAR.hasMA) {
                Log.i(TAG, "finger2MA 3");
                sMACorners = null;
                sFingerPos2MA = sFingerPos;
                sMABmp = BitmapTool.copy(sLDBmp);
            } else {
                // An exact ratio of 1 means detection ran at full size, so corners are copied
                // unchanged.
                if (sMAreaZoomRatio == 1) {
                    Log.i(TAG, "finger2MA 1");
                    sMACorners = new int[]{sMAR.x1, sMAR.y1, sMAR.x2, sMAR.y2, sMAR.x3, sMAR.y3, sMAR.x4, sMAR.y4};
                } else {
                    Log.i(TAG, "finger2MA 2");
                    // Dividing by the ratio scales corners up to frame size: with 0.5, a corner at
                    // (300, 120) becomes (600, 240).
                    sMACorners = new int[]{(int) (sMAR.x1 / sMAreaZoomRatio), (int) (sMAR.y1 / sMAreaZoomRatio), (int) (sMAR.x2 / sMAreaZoomRatio), (int) (sMAR.y2 / sMAreaZoomRatio), (int) (sMAR.x3 / sMAreaZoomRatio), (int) (sMAR.y3 / sMAreaZoomRatio), (int) (sMAR.x4 / sMAreaZoomRatio), (int) (sMAR.y4 / sMAreaZoomRatio)};
                }

                // Edge lengths are top (corner 1 to 2), bottom (3 to 4), left (1 to 4) and right
                // (2 to 3).
                double wLine1 = Math.sqrt((sMACorners[0] - sMACorners[2]) * (sMACorners[0] - sMACorners[2]) + (sMACorners[1] - sMACorners[3]) * (sMACorners[1] - sMACorners[3]));
                double wLine2 = Math.sqrt((sMACorners[4] - sMACorners[6]) * (sMACorners[4] - sMACorners[6]) + (sMACorners[5] - sMACorners[7]) * (sMACorners[5] - sMACorners[7]));
                double hLine1 = Math.sqrt((sMACorners[0] - sMACorners[6]) * (sMACorners[0] - sMACorners[6]) + (sMACorners[1] - sMACorners[7]) * (sMACorners[1] - sMACorners[7]));
                double hLine2 = Math.sqrt((sMACorners[4] - sMACorners[2]) * (sMACorners[4] - sMACorners[2]) + (sMACorners[5] - sMACorners[3]) * (sMACorners[5] - sMACorners[3]));

                //按上下两边长度的差异修正宽度
                double wMin = Math.min(wLine1, wLine2);
                double wMax = Math.max(wLine1, wLine2);
                double wMid = (wMin + wMax) / 2;
                // The correction factor grows with the gap between top and bottom. For top 400 and
                // bottom 300, wMid 350 gives hw = (350/300 + 400/350) / 2 ≈ 1.155, and width = 700
                // / 2.31 ≈ 303. Equal edges give hw 1, so the width is their average.
                double hw = (wMid / wMin + wMax / wMid) / 2;

                int bitmapWidth = (int) ((wLine1 + wLine2) / (hw * 2));
                // Height is the plain average of the two side edges.
                int bitmapHeight = (int) ((hLine1 + hLine2) / 2);
                sMAR = MA.imageWarp(sLDBmp, sMACorners, bitmapWidth, bitmapHeight);
                sMABmp = BitmapTool.copy(sMAR.maBmp);
                if (sFingerPos != null) {
                    int fx = sFingerPos[0];
                    int fy = sFingerPos[1];
                    // The fingertip is pushed through the same warp matrix, so it lands in the
                    // rectified image's pixel space.
                    float[] fff = MA.imageWarpPointRestore(sMAR.getMatrixF(), fx, fy, 1);
                    sFingerPos2MA = new int[]{(int) fff[0], (int) fff[1]};
                } else {
                    sFingerPos2MA = null;
                }

                try {
                    double lineSlope = 1;
                    double vSlope = 1;
                    double hSlope = 1;
                    double hSlope2 = 1;

                    //line0-1
                    lineSlope = (sMACorners[3] - sMACorners[1]) / (double) (sMACorners[2] - sMACorners[0]);
                    //line2-3
                    vSlope = (sMACorners[7] - sMACorners[5]) / (double) (sMACorners[6] - sMACorners[4]);
                    //line0-3
                    hSlope = (sMACorners[6] - sMACorners[0]) / (double) (sMACorners[7] - sMACorners[1]);
                    //line1-2
                    hSlope2 = (sMACorners[4] - sMACorners[2]) / (double) (sMACorners[5] - sMACorners[3]);

                    //判断
                    boolean ifH = false;
                    // Both top and bottom must be nearly horizontal, each below 0.05 in absolute
                    // slope.
                    if (Math.max(Math.abs(lineSlope), Math.abs(vSlope)) < 0.05) {
                        ifH = true;
                    }

                    boolean ifV = false;
                    // The sides must lean in opposite directions, or not at all, with nearly equal
                    // steepness. That describes a symmetric trapezoid such as a page seen from a
                    // tilted camera.
                    if (hSlope * hSlope2 <= 0 && Math.abs(Math.abs(hSlope) - Math.abs(hSlope2)) <= 0.025) {
                        ifV = true;
                    }

                    boolean ifMid = false;
                    int midW = sLDBmp.getWidth();
                    int midH = sLDBmp.getHeight();

                    // Sums of edge end x values are twice the edge midpoints, compared with the
                    // frame width, which is twice the centre. For width 1280 and top x values 300
                    // and 1000, the gap is 20, under 128, so the edge counts as centred.
                    if (Math.abs(sMACorners[0] + sMACorners[2] - midW) < (midW / 10) && Math.abs(sMACorners[4] + sMACorners[6] - midW) < (midW / 10)) {
                        ifMid = true;
                    }

                    Log.i(TAG, "finger2MA " + ifH + "-" + ifV + "-" + ifMid);
                    if (ifH && ifV && ifMid) {
                        // The matrix is kept both here and in PerspectiveTool, and createParams
                        // sends it as transMatrix.
                        sTransMatrix = sMAR.getMatrixF();
                        PerspectiveTool.setPerspectiveMatrix(sTransMatrix);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "finger2MA trans matrix error is " + e.toString());
                }
            }

            // Keeps the last detected fingertip so onFinger can restore it when it reports code
            // -11.
            if (sFingerPos != null) {
                sFingerPosCache = sFingerPos;
            }
        } catch (Exception e) {
            Log.e(TAG, "finger2MA error is " + e.toString());
        }
    }

    /**
     * Creates and registers the internal listener once. Only onFinger has an effect; the other
     * callbacks are empty.
     */
    public static void initInnerCVL() {
        if (sCVLInner == null) {
            sCVLInner = new CVListener() {
                @Override
                public void onPage(int pageCode, PBResult pbResult) {

                }

                @Override
                public void onResult(int code, OCROut ocrOut) {

                }

                @Override
                public void onFinger(int code, Finger.FingerResult fr) {
                    //指尖有移动
                    sFingerCode = code;
                    // Only code 1 with status 1 counts as movement. Dividing by the detection
                    // scale maps back to cropped-frame pixels: a ratio of 0.25 turns x 60 into
                    // 240.
                    if (fr != null && code == 1 && fr.status == 1) {
                        sFingerPos = fr.fingerPos;
                        // A new array is built here, so sFingerPos does not share storage with fr,
                        // which is released below.
                        sFingerPos = new int[]{(int) (sFingerPos[0] / sFingerZoomRatioW), (int) (sFingerPos[1] / sFingerZoomRatioH)};
                        sFingerMoved = true;
                        Log.i(TAG, "onFinger moved.");
                    } else {
                        sFingerMoved = false;
                        Log.i(TAG, "onFinger not moved, code = " + code);
                        // Code -11 reuses the previous position. Any other non-moving code also
                        // forgets the cached one.
                        if (code == -11) {
                            sFingerPos = sFingerPosCache;
                        } else {
                            sFingerPosCache = null;
                        }
                    }

                    if (fr != null) {
                        fr.release();
                    }

                    // Set last, after all fingertip fields are written, because it releases the
                    // waiting loop in runPBook.
                    sFingerFinish = true;
                }

                @Override
                public void onMArea(int code, MAResult maResult) {

                }
            };

            Pipeline.setTuringListener(sCVLInner);
        }
    }

    /**
     * Clears all bitmaps, results and the handler thread from any earlier session. It then sets
     * sIsMAed so frames below the threshold report status 2 until a moved frame clears it.
     */
    public static void initData() {
        release();//先释放上一次的数据

        sIsMAed = true;
    }

    /**
     * Marks processing finished in CV first. A pending model release replaces the callback, so the
     * listener gets no page in that case.
     */
    public static void postPage() {
        CV.inCV(false);

        if (CV.getNeedRetryReleaseModel()) {
            Log.i(TAG, "postPage releaseModel");
            CV.releaseModel();
        } else {
            if (sCVL != null) {
                sCVL.onPage(1, sPBResult);
            }
        }
    }

    /**
     * Creates the worker thread only once. release nulls sHandler, so the next run starts a new
     * one.
     */
    public static void initThread() {
        if (sHandler == null) {
            HandlerThread handlerThread = new HandlerThread("cv-thread-pb");
            handlerThread.start();
            sHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * Pad mode off by default, then move mode 1, fingertip detection off and debug off through the
     * overloads below.
     */
    public static void runPBookYUV(String traceID, byte[] yuv, String preview_size) {
        runPBookYUV(traceID, yuv, preview_size, false);//默认平板模式关闭
    }

    public static void runPBookYUV(String traceID, byte[] yuv, String preview_size, boolean ifPad) {
        runPBookYUV(traceID, yuv, preview_size, ifPad, 1);
    }

    public static void runPBookYUV(String traceID, byte[] yuv, String preview_size, boolean ifPad, int moveMode) {
        runPBookYUV(traceID, yuv, preview_size, ifPad, moveMode, false);//默认不检测指尖
    }

    //外部输入yuv数据
    public static void runPBookYUV(String traceID, byte[] yuv, String preview_size, boolean ifPad, int moveMode, boolean needFinger) {
        runPBookYUV(traceID, yuv, preview_size, ifPad, moveMode, needFinger, false);//默认关闭DEBUG
    }

    /**
     * Converts the preview frame to a bitmap. The flag tells runPBook that this bitmap belongs to
     * the pipeline and must be recycled. If conversion fails, postPage runs on the caller's thread
     * and the earlier result object, if any, is marked -1.
     */
    public static void runPBookYUV(String traceID, byte[] yuv, String preview_size, boolean ifPad, int moveMode, boolean needFinger, boolean pTest) {
        try {
            Bitmap ld = BmpYUV.yuv2Bmp(yuv, preview_size);
            sIsYUV = true;
            runPBook(traceID, ld, ifPad, moveMode, needFinger, pTest);
        } catch (Exception e) {
            Log.i(TAG, "runPBook yuv : -1");
            Log.e(TAG, "runPBook yuv error is " + e.toString());

            sCurContinueTime = 0;
            if (sPBResult != null) {
                sPBResult.pbookStatus = -1;
            }

            postPage();
        }
    }

    /**
     * Same defaults as the YUV path: not a pad, move mode 1, no fingertip detection, no debug.
     */
    public static void runPBook(String traceID, Bitmap bitmap) {
        runPBook(traceID, bitmap, false);
    }

    public static void runPBook(String traceID, Bitmap bitmap, boolean isPad) {
        runPBook(traceID, bitmap, isPad, 1);
    }

    public static void runPBook(String traceID, Bitmap bitmap, boolean isPad, int moveMode) {
        runPBook(traceID, bitmap, isPad, moveMode, false);//默认不检测指尖
    }

    public static void runPBook(String traceID, Bitmap bitmap, boolean isPad, int moveMode, boolean needF) {
        runPBook(traceID, bitmap, isPad, moveMode, needF, false);//默认关闭DEBUG
    }

    /**
     * Returns at once; the work runs later on the handler thread, so the bitmap must stay valid
     * until then. The YUV flag is read and cleared on the caller's thread so it belongs to this
     * call only.
     */
    public static void runPBook(String traceID, Bitmap bitmap, boolean isPad, int moveMode, boolean needF, boolean pTest) {
        final boolean isYUV = sIsYUV;
        sIsYUV = false;
        Log.i(TAG, "runPBook initThread");
        initThread();

        final long startTime = System.currentTimeMillis();

        sHandler.post(() -> {
            Log.i(TAG, "runPBook initInnerCVL");
            initInnerCVL();//初始化内部CVL，用于接收指尖结果
            CV.inCV(true);

            Log.i(TAG, "runPBook 初始化PBResult");
            //初始化PBResult
            if (sPBResult != null) {
                sPBResult.release();
                sPBResult = null;
            }
            // A fresh result object each run, so fields from the previous frame never leak into
            // this callback.
            sPBResult = new PBResult();
            sPBResult.autoMode = 0;

            // The crop uses CV's ratios. The finally block uses entries 0 and 2 of the same ratios
            // as the left and top offsets back into the input bitmap.
            Bitmap src = BitmapTool.crop(bitmap, CV.getCropRatios());
            Log.i(TAG, "runPBook cropRatios = " + Arrays.toString(CV.getCropRatios()));

            Log.i(TAG, "runPBook 参数初始化");
            // The default 16 is tuned for 640x480 and scaled by the frame's diagonal ratio: a
            // 1280x960 crop gives ratios 2 and 2, so 16 × √8 ≈ 45. Even 640x480 becomes 22, so the
            // scaling applies only while the value is exactly 16.
            if(sNotMoveD == 16) {
                double roateRatioX = src.getWidth() / 640.0;
                double roateRatioY = src.getHeight() / 480.0;
                sNotMoveD = (int) (16 * Math.sqrt(roateRatioX * roateRatioX + roateRatioY * roateRatioY));
            }

            sNeedFinger = needF;//指尖检测标志位

            //处理标志
            sUseCorner = false;
            sSingleRetry = false;
            sFingerMoved = false;//指尖有无移动
            sFingerFinish = false;//指尖检测没有完成
            sMAreaFinish = false;//文本区域没有完成

            sMACorners = null;//ma寻边结果
            sFingerPos = null;//指尖坐标
            sFingerPos2MA = null;//指尖在ma中的坐标
            sFingerZoomRatioW = 1;//指尖检测ratio
            sFingerZoomRatioH = 1;
            sMAreaZoomRatio = 1;

            sTraceID = traceID;//外面传入的traceid
            sGlobalID = null;

            sIfPad = isPad;

            sMoveMode = moveMode;//标志移动模式

            sPTest = pTest;//debug

            //临时切换指尖模型版本，结束后恢复
            int nowVerId = FingerModel.getVersion();
            // Fingertip model version 1 is forced for this run. The finally block restores the
            // saved version even after errors.
            FingerModel.setVerId(1);

            sLDBmp = BitmapTool.copy(src);//原图
            // Order matters: the previous detection image must be copied before the next line
            // overwrites it with the current frame.
            sLDBmp2 = BitmapTool.copy(sLDBmp1);//指尖检测上一帧输入图
            sLDBmp1 = BitmapTool.copy(sLDBmp);//指尖检测图片

            // In debug mode both detection inputs come from the current frame.
            if ((sPTest)) {
                sLDBmp2 = BitmapTool.copy(sLDBmp1);
            }

            //处理指尖
            if (BitmapTool.valid(sLDBmp1)) {
                sLDBmp1 = BitmapTool.zoomFitHW(sLDBmp1, Finger.sFingerW, Finger.sFingerH);
            }
            if (BitmapTool.valid(sLDBmp2)) {
                sLDBmp2 = BitmapTool.zoomFitHW(sLDBmp2, Finger.sFingerW, Finger.sFingerH);
            }
            // Scale from cropped frame to detection input: a 1280x720 frame fitted to 320x180
            // gives 0.25 on both axes.
            if (BitmapTool.valid(sLDBmp) && BitmapTool.valid(sLDBmp1)) {
                int nowW = sLDBmp1.getWidth();
                int nowH = sLDBmp1.getHeight();
                int srcW = sLDBmp.getWidth();
                int srcH = sLDBmp.getHeight();
                sFingerZoomRatioW = nowW / (double) srcW;
                sFingerZoomRatioH = nowH / (double) srcH;
            }

            sLDBmpZoom4MA = BitmapTool.zoomFitLS(src, 640, 640);//ma压缩图片
            if(BitmapTool.valid(sLDBmpZoom4MA)){
                sMAreaZoomRatio = sLDBmpZoom4MA.getWidth() / (double) sLDBmp.getWidth();
            }

            try {
                //ma
                Log.i(TAG, "runPBook: ma run.");
                // MA.run2 is tried first. MA.run1 is tried as fallback unless in point-read mode.
                sMAR = MA.run2(sLDBmpZoom4MA, true, sIfPad, true);
                if (sMAR == null || !sMAR.hasMA) {
                    if (sMoveMode == 2) {
                        //跳过ma1
                        Log.i(TAG, "runPBook ma run2 0");
                    } else {
                        //ma1
                        sMAR = MA.run1(sLDBmpZoom4MA, true, true, true);
                        if (sMAR == null || !sMAR.hasMA) {
                            Log.i(TAG, "runPBook ma run1 0");
                        } else {
                            Log.i(TAG, "runPBook ma run1 1");
                        }
                    }
                } else {
                    Log.i(TAG, "runPBook ma run2 1");
                }
                sMAreaFinish = true;
                Log.i(TAG, "runPBook: ma run finish.");

                // Detection is requested through Pipeline, and the result arrives through onFinger
                // on the internal listener. When it cannot run, the finished flag is set here so
                // the wait below ends.
                if (sNeedFinger || sPTest) {//指尖检测,默认不开
                    if (BitmapTool.valid(sLDBmp1) && BitmapTool.valid(sLDBmp2)) {
                        Log.i(TAG, "runPBook: sFingerHandler run");
                        Pipeline.runLD(getTraceID(), sLDBmp1, sLDBmp2, sIfPad, CV.MODE_PAGE_READ);
                    } else {
                        //指尖检测图片不可用
                        sFingerFinish = true;
                    }
                } else {
                    //不需要指尖检测
                    sFingerFinish = true;
                }

                //等待指尖检测结果
                while (!sFingerFinish) Thread.yield();

                // A moving fingertip skips the stillness check and requests immediately with
                // status 1.
                if (sFingerMoved) {//指尖移动
                    Log.i(TAG, "runPBook debug 1");
                    finger2MA();
                    sPBResult.pbookStatus = 1;
                    if (CV.getServerSelf()) {
                        pbServer();
                    }
                } else {//指尖没有移动
                    // Point-read mode with detection reports the fingertip code as status and
                    // sends no request.
                    if (sMoveMode == 2 && sNeedFinger) {//点读,直接回调
                        Log.i(TAG, "runPBook debug 2");
                        sPBResult.pbookStatus = sFingerCode;
                    } else {
                        simiMove();
                        Log.i(TAG, "runPBook: sCurContinueTime = " + sCurContinueTime);
                        // The threshold is reached: the counter resets and sIsMAed blocks
                        // re-triggering until the page moves.
                        if (sCurContinueTime == sContinueCount) {//超过阈值,开始走下一步
                            sIsMAed = true;
                            sCurContinueTime = 0;

                            // Debug and point-read modes request without the same-page check.
                            if ((sPTest) || sMoveMode == 2) {
                                sPBResult.pbookStatus = 1;
                                Log.i(TAG, "runPBook " + sMoveMode + " sPBResult.pbookStatus = " + sPBResult.pbookStatus);
                                if (CV.getServerSelf()) {
                                    pbServer();
                                }
                            } else {
                                // Move mode 1 compares the rectified area with the one from the
                                // last trigger. A match means status 2 and no request; a change
                                // means status 1 and a request. Other mode values set no status
                                // here.
                                if (sMoveMode == 1) {
                                    final long start = System.currentTimeMillis();
                                    double similarity0 = 0;

                                    Bitmap hadResize = null;
                                    Bitmap hadResizeDst = null;

                                    // With no cached area, similarity stays 0 and the frame is
                                    // treated as a new page.
                                    boolean valid = BitmapTool.valid(sMABmpCache);
                                    if (!valid) {
                                        Log.i(TAG, "similarity -1 ma cache null");
                                    } else if (BitmapTool.valid(sMABmp)) {
                                        Log.i(TAG, "similarity 1");
                                        hadResize = sMABmp;
                                        hadResize = BitmapTool.zoomFitHW(hadResize, sPBZoomSize, sPBZoomSize);
                                        hadResizeDst = sMABmpCache;
                                        hadResizeDst = BitmapTool.zoomFitHW(hadResizeDst, sPBZoomSize, sPBZoomSize);
                                        similarity0 = DoubleTool.format(MA.similarity(hadResizeDst, hadResize), 3);
                                    } else {
                                        Log.i(TAG, "similarity -2 ma null");
                                    }
                                    Log.i(TAG, "runPBook: similarity = " + similarity0 + ", time = " + (System.currentTimeMillis() - start) + "ms");

                                    // Quadrants are compared only when the whole image already
                                    // passes, so a change confined to one quarter still counts as
                                    // a new page.
                                    if (similarity0 >= sSimiT) {
                                        //整体相似时再分四块比较
                                        Bitmap left1Src = Bitmap.createBitmap(hadResize, 0, 0, sPBZoomSize / 2, sPBZoomSize / 2);
                                        Bitmap left1Dst = Bitmap.createBitmap(hadResizeDst, 0, 0, sPBZoomSize / 2, sPBZoomSize / 2);
                                        Bitmap left2Src = Bitmap.createBitmap(hadResize, sPBZoomSize / 2, 0, sPBZoomSize / 2, sPBZoomSize / 2);
                                        Bitmap left2Dst = Bitmap.createBitmap(hadResizeDst, sPBZoomSize / 2, 0, sPBZoomSize / 2, sPBZoomSize / 2);

                                        Bitmap right1Src = Bitmap.createBitmap(hadResize, 0, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);
                                        Bitmap right1Dst = Bitmap.createBitmap(hadResizeDst, 0, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);
                                        Bitmap right2Src = Bitmap.createBitmap(hadResize, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);
                                        Bitmap right2Dst = Bitmap.createBitmap(hadResizeDst, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2, sPBZoomSize / 2);

                                        double sim1 = DoubleTool.format(MA.similarity(left1Dst, left1Src), 3);
                                        double sim2 = DoubleTool.format(MA.similarity(left2Dst, left2Src), 3);
                                        double sim3 = DoubleTool.format(MA.similarity(right1Dst, right1Src), 3);
                                        double sim4 = DoubleTool.format(MA.similarity(right2Dst, right2Src), 3);
                                        similarity0 = Math.min(sim1, Math.min(sim2, Math.min(sim3, sim4)));
                                        Log.i(TAG, "runPBook: similarity = " + similarity0 + ", similarity1 = " + sim1 + ", similarity2 = " + sim2 + ", similarity3 = " + sim3 + ", similarity4 = " + sim4);

                                        BitmapTool.recycle(left1Src);
                                        BitmapTool.recycle(left2Src);
                                        BitmapTool.recycle(right1Src);
                                        BitmapTool.recycle(right2Src);
                                        BitmapTool.recycle(left1Dst);
                                        BitmapTool.recycle(left2Dst);
                                        BitmapTool.recycle(right1Dst);
                                        BitmapTool.recycle(right2Dst);
                                    }

                                    if (similarity0 >= sSimiT) {
                                        sPBResult.pbookStatus = 2;//同屏
                                        Log.i(TAG, "runPBook 2 sPBResult.pbookStatus = " + sPBResult.pbookStatus);
                                    } else {
                                        // Keeps status 3 from simiMove's whole-frame fallback
                                        // instead of downgrading it to 1.
                                        if (sPBResult.pbookStatus != 3) {
                                            sPBResult.pbookStatus = 1;
                                        }
                                        Log.i(TAG, "runPBook 1 sPBResult.pbookStatus = " + sPBResult.pbookStatus);

                                        if (CV.getServerSelf()) {
                                            pbServer();
                                        }
                                    }

                                    BitmapTool.recycle(hadResizeDst);
                                    BitmapTool.recycle(hadResize);

                                    // The cache is refreshed only on triggers in move mode 1, so
                                    // the next trigger is compared with this one.
                                    sMABmpCache = BitmapTool.copy(sMABmp);//缓存本次图像用于下一次比较
                                }
                            }
                        } else {//未到达阈值
                            // Below threshold: status 2 while the still period follows an earlier
                            // trigger, else 0.
                            if (sIsMAed) {
                                sPBResult.pbookStatus = 2;
                            } else {
                                sPBResult.pbookStatus = 0;
                            }
                            Log.i(TAG, "runPBook 0 sPBResult.pbookStatus = " + sPBResult.pbookStatus);
                        }
                    }

                    //finger 2 ma
                    finger2MA();
                }
            } catch (Exception e) {
                Log.i(TAG, "runPBook: -1");
                Log.e(TAG, "runPBook error is " + e.toString());
                // On error the counter restarts, so stillness must build up again from zero.
                sCurContinueTime = 0;
                if (sPBResult != null)
                    sPBResult.pbookStatus = -1;
            } finally {
                FingerModel.setVerId(nowVerId);

                if (sPBResult != null) {
                    // Reports the final text-area result, which finger2MA may have replaced with
                    // the warped one.
                    sPBResult.maResult = sMAR;

                    // Crop offsets in input-bitmap pixels: a 1920-wide input with left ratio 0.1
                    // gives shiftX 192.
                    int shiftX = (int) (bitmap.getWidth() * CV.getCropRatios()[0]);
                    int shiftY = (int) (bitmap.getHeight() * CV.getCropRatios()[2]);

                    if (sPBResult.maResult != null) {
                        int[] cornersSrc = new int[8];
                        // Adds the crop offset to whatever coordinates the result holds, locating
                        // the quad in the caller's bitmap.
                        cornersSrc[0] = sPBResult.maResult.x1 + shiftX;
                        cornersSrc[1] = sPBResult.maResult.y1 + shiftY;
                        cornersSrc[2] = sPBResult.maResult.x2 + shiftX;
                        cornersSrc[3] = sPBResult.maResult.y2 + shiftY;
                        cornersSrc[4] = sPBResult.maResult.x3 + shiftX;
                        cornersSrc[5] = sPBResult.maResult.y3 + shiftY;
                        cornersSrc[6] = sPBResult.maResult.x4 + shiftX;
                        cornersSrc[7] = sPBResult.maResult.y4 + shiftY;
                        sPBResult.maResult.corner2Src = cornersSrc;
                    }

                    sPBResult.maBmp = BitmapTool.copy(sMABmp);
                    Log.i(TAG, "post onPage fingerPos = " + Arrays.toString(sFingerPos));
                    // The fingertip is reported in the caller's bitmap coordinates, while
                    // fingerPos2MA stays in rectified-area coordinates.
                    sPBResult.fingerPos = sFingerPos == null ? null : new int[]{sFingerPos[0] + shiftX, sFingerPos[1] + shiftY};
                    sPBResult.fingerPos2MA = sFingerPos2MA;
                    sPBResult.time = System.currentTimeMillis() - startTime;
                }

                // Only a bitmap this pipeline made from YUV data is recycled; a caller's bitmap is
                // left to the caller.
                if (isYUV) {
                    BitmapTool.recycle(bitmap);
                }
                BitmapTool.recycle(src);

                // Called from finally, so it also runs after a caught pipeline error.
                postPage();
            }
        });
    }

    /**
     * Frees every bitmap and result, releases HttpBook, unregisters the internal listener and
     * stops the worker thread. Counters, sIsMAed, sBookID and the thresholds are not reset.
     */
    public static void release() {
        BitmapTool.recycle(sMABmp);
        sMABmp = null;
        BitmapTool.recycle(sMABmpCache);
        sMABmpCache = null;
        BitmapTool.recycle(sMABmpUpload);
        sMABmpUpload = null;
        BitmapTool.recycle(sLDBmp);
        sLDBmp = null;
        BitmapTool.recycle(sLDBmp1);
        sLDBmp1 = null;
        BitmapTool.recycle(sLDBmp2);
        sLDBmp2 = null;
        BitmapTool.recycle(sLDBmpCache);
        sLDBmpCache = null;
        BitmapTool.recycle(sLDBmpZoom4MA);
        sLDBmpZoom4MA = null;

        if (sMAR != null) {
            sMAR.release();
            sMAR = null;
        }
        if (sMARCache != null) {
            sMARCache.release();
            sMARCache = null;
        }
        if (sPBResult != null) {
            sPBResult.release();
            sPBResult = null;
        }

        HttpBook.release();

        sCVLInner = null;

        Pipeline.setTuringListener(null);

        if (sHandler != null) {
            // quitSafely lets messages already due finish but drops later ones. With sHandler
            // null, the next run starts a new thread.
            sHandler.getLooper().quitSafely();
        }
        sHandler = null;
        sMACorners = null;
        sTransMatrix = null;

        sFingerPos = null;
        sFingerPos2MA = null;
        sFingerPosCache = null;
    }
}
