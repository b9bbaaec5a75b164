/*
 * Holds the process-wide state of the CV library in static fields. These are the recognition mode
 * codes, capture sizes, thresholds and switches that other code reads through getters and setters,
 * plus the lifecycle of the MA and finger models. initModel loads or re-checks the models, runs a
 * short benchmark and turns the timings into a score; releaseModel frees the models, pipelines and
 * perspective matrix. The two coordinate through sInCV, sNeedRetryReleaseModel and
 * sNeedRetryInitModel. A release requested during inference is deferred, and an init requested
 * while a release is still pending is replayed by releaseModel with the context, ver and
 * needPerformance saved here.
 */
package com.allenex.cv;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.allenex.cv.finger.Finger;
import com.allenex.cv.finger.FingerModel;
import com.allenex.cv.ma.MA;
import com.allenex.cv.ma.MANative;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.ma.MainObjectDetect;
import com.allenex.cv.post.CVPost;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.PerspectiveTool;

import java.io.File;

import org.json.JSONObject;

/** CV的公有接口
 * 定义了识别模式：字、句子、段落、题目、拼音、教材页面、OCR
 * 负责模型的初始化与释放，以及各种开关的设置和获取
 * 较多信息见各变量旁注释
 */
public class CV {
    public static final String TAG = "CV-CV";
    /**
     * Built once at class load from the external storage root, giving <root>/Pictures/debug/ with
     * a trailing separator so file names can be appended directly.
     */
    public static final String sDebugDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures" + File.separator + "debug" + File.separator;
    public static final int MODE_WORD = 1;          // 字
    public static final int MODE_SENTENCE = 2;      // 句子
    public static final int MODE_PARAGRAPH = 3;     // 段落
    public static final int MODE_PROBLEM = 4;       // 题目
    public static final int MODE_PINYIN = 5;        // 拼音
    public static final int MODE_PAGE_READ = 6;     // 教材页面
    public static final int MODE_OCR = 7;           // OCR
    /**
     * Index 0 is "unknown"; the other eight entries name paragraph kinds.
     */
    public static final String[] sParaKinds = new String[]{"unknown", "title", "list", "figure", "table", "text", "poetry", "dialogue", "word"};

    /**
     * Each preview and capture width/height pair below keeps a 4:3 aspect ratio.
     */
    public final static int sPreviewW = 320;    // 实时画面宽度320
    public final static int sPreviewH = 240;
    public final static int sPictureW = 2560;   // 抓取画面宽度2560
    public final static int sPictureH = 1920;
    public final static int sPBookPreviewW = 640; // 教材实时画面宽度640
    public final static int sPBookPreviewH = 480;
    public final static int sPBookPictureW = 1600; // 教材抓取画面宽度1600
    public final static int sPBookPictureH = 1200;
    public final static int sPYPictureW = 3200; // 拼音抓取画面宽度3200
    public final static int sPYPictureH = 2400;

    /**
     * Set only by initModel; releaseModel does not clear it, so an init after a release takes the
     * probe branch rather than the first-load branch.
     */
    public static boolean sIfModelInit = false;   // 是否模型初始化过
    public static boolean sNeedRetryInitModel = false; // 模型释放尚未完成时请求了初始化，释放后需要重新初始化
    public static boolean sNeedRetryReleaseModel = false; // 是否需要重新释放模型
    /**
     * Reset to 0 whenever a release actually runs, so it only counts calls made while sInCV was
     * true.
     */
    public static int sReleaseTimes = 0;          // 因处于推理环节而推迟释放的次数
    public static boolean sInCV = false;          // 是否处于推理环节
    /**
     * These three are saved by every initModel call, including one that returns -1, so
     * releaseModel can replay the same init later.
     */
    public static Context sContext;                 // 记录模型初始化时获取的context
    public static int sVer = 0;                     // 记录模型初始化时获取的ver
    public static boolean sNeedPerformance = false; // 记录模型初始化时获取的needPerformance
    public static String sPictureBookURL;           // 自定义添加教材URL
    public static String sCVPostServer;             // 发送post服务器名
    public static CVPost sCVPost;                   // post请求
    public static JSONObject sURLMap;               // 教材网址对应关系——URLMap
    public static String sContentURL;               // 内容URL
    public static String sNormalOCRURL;             // normalOCR网址
    public static boolean sBlurEnhance = true;      // 是否打开模糊增强，默认开
    public static boolean sLowPerformance = false;  // 是否为超低配机器，默认不是

    public static int sDevice = 0;                  // 记录使用的设备
    public static int sEnv = 2;                     // 记录使用的平台

    public static int sWordMinW = 320;             // 配字最小宽度为320
    public static double sWordRatio = 0.25;        // 两个词在x方向上重合超过最小宽度的该比例，就认为是同一个，默认值为0.25
    public static double sConfidenceT = 0.66;      // 识别结果可信度阈值，默认值为0.66
    public static double sProblemConfidenceT = 0.40;// 题目类识别结果可信度阈值，默认值为0.40
    /**
     * Shared by reference: getCropRatios hands out this array and setCropRatios stores the
     * caller's array, so edits on either side change the global value.
     */
    public static double[] sCropRatios = {0.0, 1.0, 0.0, 1.0}; // 传入图像crop的比例, 依次为左右上下
    public static int sOCRMode = 0;                // OCR模式，默认为0
    public static boolean sServerSelf = true;      // 默认使用自有服务器
    public static boolean sCorrect = true;         // 默认进行识别结果纠错
    public static boolean sSaveOrigin = false;     // 默认不保存

    public static int sMoveMode = 0;                   // 移动模式：0或1
    public static double sMoveSimiT = 0.99;            // 判断是否需要OCR的图像相似度阈值，默认设置为0.99

    public static int sPBFingerMode = 1;           // 是否进行坐标精配（拼音、手指），默认打开

    public static boolean sProblemOCR = true;      // 默认对题目纠错打开
    public static boolean sProblem960 = true;      // 题目切正图像的尺寸
    public static boolean sParaSeg = false;        // 是否进行段落分割

    /**
     * 初始化模型，返回性能评分
     */
    public static int initModel(Context context) {
        return CV.initModel(context, 1);
    }

    public static int initModel(Context context, int ver) {
        return CV.initModel(context, ver, false);
    }

    /**
     * Returns the smaller of the MA and finger scores (1 to 100), 0 when the first MA load fails,
     * or -1 when a previous release is still pending or a measured time came out as 0 ms.
     */
    public static int initModel(Context context, int ver, boolean needPerformance) {
        Log.i(TAG, "init Model version is 4.0-release.");
        // The cached perspective matrix is deleted on every call, even one that then returns -1
        // for a pending release.
        PerspectiveTool.deletePerspectiveMatrix();
        sContext = context;
        sVer = ver;
        sNeedPerformance = needPerformance;
        long returnMAMode;
        // Cleared first; only the pending-release branch below sets it again.
        sNeedRetryInitModel = false;
        if (!sNeedRetryReleaseModel) {
            if (!sIfModelInit) {
                // First load: the score later uses MA.sInitMATime reported by MA rather than a
                // timing measured in this method.
                sIfModelInit = MA.initModel(context);

                if (sIfModelInit) {
                    Log.i(TAG, "init Model 1");
                    returnMAMode = MA.sInitMATime;
                } else {
                    Log.i(TAG, "init Model 0");
                    return 0;
                }
            } else {
                // Already loaded: a test image is run through MANative and then MainObjectDetect
                // to check that both still return a result with hasMA set; only the
                // MainObjectDetect run is timed.
                Bitmap bitmap = MA.initTestBmp(context);
                MAResult result = MANative.run(bitmap, false);
                if (result == null || !result.hasMA) {
                    Log.i(TAG, "init MANative false");
                    sIfModelInit = false;
                    BitmapTool.recycle(bitmap);
                    // On a failed probe the flag is cleared and the method calls itself, which
                    // then takes the first-load branch. The retry goes through the two-argument
                    // overload, so needPerformance is false for it.
                    return initModel(context, ver);
                }
                result.release();
                long startMA = System.currentTimeMillis();
                MAResult resultMA = MainObjectDetect.run(bitmap, 0);
                if (resultMA == null || !resultMA.hasMA) {
                    Log.i(TAG, "init MainObjectDetect false");
                    sIfModelInit = false;
                    BitmapTool.recycle(bitmap);
                    return initModel(context, ver);
                } else {
                    resultMA.release();
                    BitmapTool.recycle(bitmap);
                }
                Log.i(TAG, "init Model 2");
                returnMAMode = System.currentTimeMillis() - startMA;
            }

            long startFinger = System.currentTimeMillis();
            Finger.init(context, ver);
            Log.i(TAG, "initModel finger init time = " + (System.currentTimeMillis() - startFinger));
            if (!sIfModelInit) {
                return 0;
            }
            long timeMA = 0;
            long timeFinger = 0;
            // The test image is scaled to FingerModel.sFingerW1 x sFingerH1, and this one bitmap
            // serves both timing runs.
            Bitmap bitmap = BitmapTool.zoomFitHW(MA.initTestBmp(context), FingerModel.sFingerW1, FingerModel.sFingerH1);
            if (needPerformance) {
                // Ten rounds, each timing one MainObjectDetect run and one FingerModel run; the
                // totals are divided by 10 below, so a total of 800 ms gives an 80 ms average.
                for (int i = 0; i < 10; i++) {
                    long startTime1 = System.currentTimeMillis();
                    MainObjectDetect.run(bitmap, 0);
                    long time1 = System.currentTimeMillis() - startTime1;

                    long startTime2 = System.currentTimeMillis();
                    FingerModel.run(bitmap, 1);
                    long time2 = System.currentTimeMillis() - startTime2;
                    Log.i(TAG, "initModel needPerformance times = " + i + ", timeMA = " + time1 + ", timeFinger = " + time2);
                    timeMA += time1;
                    timeFinger += time2;
                }
                // Averages are kept at 1 ms or more, so a total under 10 ms does not score -1 below.
                returnMAMode = Math.max(1, timeMA / 10);
                timeFinger = Math.max(1, timeFinger / 10);
                // Only the benchmark path calls MA.releaseData afterwards.
                MA.releaseData();
            } else {
                // Without needPerformance only one finger run is timed, and the MA time stays the
                // value from loading or from the probe.
                long startTime2 = System.currentTimeMillis();
                FingerModel.run(bitmap, 1);
                timeFinger = System.currentTimeMillis() - startTime2;
            }

            BitmapTool.recycle(bitmap);

            int returnMAScore = -1;
            // Maps the MA time t in ms to a score. t <= 50 gives 100; 50 < t < 150 falls by 0.4
            // per ms, e.g. t = 100 gives 80; t >= 150 gives 9000 / t, e.g. 150 gives 60 and 300
            // gives 30, never below 1; t = 0 gives -1.
            if (returnMAMode == 0) {
                returnMAScore = -1;
            } else {
                if (returnMAMode <= 50) {
                    returnMAScore = 100;
                } else if (returnMAMode >= 150) {
                    returnMAScore = Math.max(1, (int) (9000.0 / returnMAMode));
                } else {
                    returnMAScore = (int) (100.0 - (returnMAMode - 50.0) * (40.0 / 100));
                }
            }
            int returnFingerScore = -1;
            // Same shape shifted for the finger model. t <= 60 gives 100; 60 < t < 160 gives 100 -
            // 0.4 * (t - 60), e.g. 110 gives 80; t >= 160 gives 9600 / t, e.g. 160 gives 60 and
            // 320 gives 30.
            if (timeFinger == 0) {
                returnFingerScore = -1;
            } else {
                if (timeFinger <= 60) {
                    returnFingerScore = 100;
                } else if (timeFinger >= 160) {
                    returnFingerScore = Math.max(1, (int) (9600.0 / timeFinger));
                } else {
                    returnFingerScore = (int) (100.0 - (timeFinger - 60.0) * (40.0 / 100));
                }
            }
            // The slower model decides the score, and a -1 from either side makes the result -1.
            int score = Math.min(returnMAScore, returnFingerScore);
            Log.i(TAG, "initModel run MOD maTime = " + returnMAMode + "ms, fingerTime = " + timeFinger + " ms, score = " + score);
            // Only a benchmarked init switches the device to low performance; a score of -1 also
            // passes this test.
            if (score <= 60 && needPerformance) {
                setLowPerformance(true);
            }
            return score;
        } else {
            // The init is remembered instead of run, and releaseModel replays it with the saved
            // arguments after its own release attempt.
            sNeedRetryInitModel = true;
            return -1;      // 需要重新初始化，但是前面模型还没释放成功
        }
    }

    /**
     * Returns 0 when both models were freed, -1 when only MA was freed, -2 when only the finger
     * model was freed, -3 when neither was, and -4 when deferred because sInCV is true.
     */
    public static int releaseModel() {
        // Every request during inference is deferred; the pipeline releases once inference ends.
        if (ifInCV()) {
            sNeedRetryReleaseModel = true;
            sReleaseTimes++;
            return -4;
        }
        sReleaseTimes = 0;
        // Each model's release runs twice, and only the second call's code is kept for the result.
        int maReleaseCode = MA.releaseModel();
        maReleaseCode = MA.releaseModel();
        int fingerReleaseCode = FingerModel.releaseModel();
        fingerReleaseCode = FingerModel.releaseModel();
        int releaseCode = -3;
        if (maReleaseCode == 0 && fingerReleaseCode == 0) {
            releaseCode = 0;
        } else if (maReleaseCode == 0) {
            releaseCode = -1;
        } else if (fingerReleaseCode == 0) {
            releaseCode = -2;
        }
        // Any nonzero code leaves a release pending, which makes the next initModel return -1
        // until a release returns 0.
        setNeedRetryReleaseModel(releaseCode != 0);
        Log.i(TAG, "releaseModel: sReleaseTimes = " + sReleaseTimes + ", maReleaseCode = " + maReleaseCode + ", fingerReleaseCode = " + fingerReleaseCode + ", releaseCode = " + releaseCode + ", sNeedRetryReleaseModel = " + sNeedRetryReleaseModel);
        // Pipelines and the perspective matrix are freed only after both models released.
        if (releaseCode == 0) {
            Pipeline.release(true);
            Pipeline.release(true);
            PBPipeline.release();
            PBPipeline.release();

            PerspectiveTool.deletePerspectiveMatrix();
        }

        // Replays an init that arrived while a release was pending. If this release failed, that
        // init returns -1 at once and sets the flag again.
        if (sNeedRetryInitModel) {
            initModel(sContext, sVer, sNeedPerformance);
        }
        sReleaseTimes = 0;
        return releaseCode;
    }

    /**
     * 判断是否正在CV
     */
    public static boolean ifInCV() {
        return sInCV;
    }

    /**
     * 设置是否处于CV
     *
     * @param ifInCV
     */
    public static void inCV(boolean ifInCV) {
        // releaseModel defers while this is true, so it must be set back to false for a release to
        // run.
        sInCV = ifInCV;
    }

    /**
     * 获取平台
     */
    public static int getEnv() {
        return sEnv;
    }

    public static void setEnv(int env) {
        sEnv = env;
    }

    /**
     * 是否打开模糊增强
     */
    public static boolean ifBlurEnhance() {
        return sBlurEnhance;
    }

    /**
     * 打开模糊增强
     */
    public static void setBlurEnhance(boolean blurEnhance) {
        sBlurEnhance = blurEnhance;
    }

    public static boolean getLowPerformance() {
        return sLowPerformance;
    }

    /**
     * 设置手机为超低配机，同时调整手指模型版本、移动模式和相似度阈值
     *
     * @param lowPerformance
     */
    public static void setLowPerformance(boolean lowPerformance) {
        // Only true changes other settings: finger model version 1, move mode 1 and similarity
        // threshold 0.99. Passing false clears the flag but leaves those three as they are.
        if (lowPerformance) {
            FingerModel.setVerId(1);
            setMoveMode(1);
            setMoveSimiT(0.99);
        }
        sLowPerformance = lowPerformance;
    }

    /**
     * 获取配字最小宽度
     */
    public static int getWordMinW() {
        return sWordMinW;
    }

    /**
     * 设置配字最小宽度
     */
    public static void setWordMinW(int wordMinW) {
        sWordMinW = wordMinW;
    }

    public static int getDevice() {
        return sDevice;
    }

    public static void setDevice(int device) {
        sDevice = device;
    }

    /**
     * 获取两个词在x方向上重合超过最小宽度的比例，超过即认为是同一个单词
     */
    public static double getWordRatio() {
        return sWordRatio;
    }

    /**
     * 设置两个词在x方向上重合超过最小宽度的比例，超过即认为是同一个单词
     *
     * @param wordRatio
     */
    public static void setWordRatio(double wordRatio) {
        sWordRatio = wordRatio;
    }

    public static double getConfidenceT() {
        return sConfidenceT;
    }

    /**
     * 设置置信度阈值
     *
     * @param confidenceT
     */
    public static void setConfidenceT(double confidenceT) {
        sConfidenceT = confidenceT;
    }

    public static double getProblemConfidenceT() {
        return sProblemConfidenceT;
    }

    /**
     * 设置题目的置信度阈值
     *
     * @param problemConfidenceT
     */
    public static void setProblemConfidenceT(double problemConfidenceT) {
        sProblemConfidenceT = problemConfidenceT;
    }

    public static double[] getCropRatios() {
        return sCropRatios;
    }

    /**
     * 设置传入图像需要crop的比例
     *
     * @param cropRatios 依次为左右上下
     */
    public static void setCropRatios(double[] cropRatios) {
        sCropRatios = cropRatios;
    }

    public static int getOCRMode() {
        return sOCRMode;
    }

    /**
     * 设置OCR模式
     */
    public static void setOCRMode(int OCRMode) {
        sOCRMode = OCRMode;
    }

    public static boolean getServerSelf() {
        return sServerSelf;
    }

    /**
     * 设置是否使用自有的OCR接口进行识别
     */
    public static void setServerSelf(boolean serverSelf) {
        sServerSelf = serverSelf;
    }

    public static String getPictureBookURL() {
        return sPictureBookURL;
    }

    public static void setPictureBookURL(String pictureBookURL) {
        sPictureBookURL = pictureBookURL;
    }

    public static String getCVPostServer() {
        return sCVPostServer;
    }

    /**
     * 设置post服务器
     */
    public static void setCVPostServer(String CVPostServer) {
        sCVPostServer = CVPostServer;
    }

    public static CVPost getCVPost() {
        return sCVPost;
    }

    /**
     * 设置post请求
     */
    public static void setCVPost(CVPost CVPost) {
        sCVPost = CVPost;
    }

    public static JSONObject getURLMap() {
        return sURLMap;
    }

    /**
     * 设置URLMap
     */
    public static void setURLMap(JSONObject URLMap) {
        sURLMap = URLMap;
    }

    public static String getContentURL() {
        return sContentURL;
    }

    /**
     * 设置内容URL
     */
    public static void setContentURL(String contentURL) {
        sContentURL = contentURL;
    }

    public static String getNormalOCRURL() {
        return sNormalOCRURL;
    }

    public static void setNormalOCRURL(String normalOCRURL) {
        sNormalOCRURL = normalOCRURL;
    }

    public static boolean getCorrect() {
        return sCorrect;
    }

    /**
     * 设置是否纠错
     */
    public static void setCorrect(boolean correct) {
        sCorrect = correct;
    }

    public static boolean getSaveOrigin() {
        return sSaveOrigin;
    }

    /**
     * 设置是否保存原图
     */
    public static void setSaveOrigin(boolean saveOrigin) {
        sSaveOrigin = saveOrigin;
    }

    public static int getMoveMode() {
        return sMoveMode;
    }

    /**
     * 设置移动模式，只接受0或1，其他值按0处理
     */
    public static void setMoveMode(int moveMode) {
        sMoveMode = (moveMode == 0 || moveMode == 1) ? moveMode : 0;
    }

    public static double getMoveSimiT() {
        return sMoveSimiT;
    }

    /**
     * 设置判断图像是否需要OCR的图像相似度阈值
     */
    public static void setMoveSimiT(double moveT) {
        sMoveSimiT = moveT;
    }

    public static int getPBFingerMode() {
        return sPBFingerMode;
    }

    /**
     * 是否进行坐标精配（拼音、手指）
     */
    public static void setPBFingerMode(int pBFingerMode) {
        sPBFingerMode = pBFingerMode;
    }

    public static boolean getProblemOCR() {
        return sProblemOCR;
    }

    /**
     * 是否对题目纠错
     *
     * @param problemOCR
     */
    public static void setProblemOCR(boolean problemOCR) {
        sProblemOCR = problemOCR;
    }

    public static boolean getProblem960() {
        return sProblem960;
    }

    /**
     * 是否对题目切正图像960
     *
     * @param problem960
     */
    public static void setProblem960(boolean problem960) {
        sProblem960 = problem960;
    }

    public static boolean getParaSeg() {
        return sParaSeg;
    }

    public static void setParaSeg(boolean paraSeg) {
        sParaSeg = paraSeg;
    }

    public static boolean getNeedRetryReleaseModel() {
        return sNeedRetryReleaseModel;
    }

    public static void setNeedRetryReleaseModel(boolean needRetryReleaseModel) {
        sNeedRetryReleaseModel = needRetryReleaseModel;
    }
}
