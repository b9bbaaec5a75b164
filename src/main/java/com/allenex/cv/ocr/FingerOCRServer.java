/*
 * Runs finger-pointing OCR through a server: run copies the bitmap and finger position into static
 * fields, rescales both in word mode, saves the image under the debug directory, and posts it with
 * a parameter string. createParameters fills the FingerOCRParameters template by text replacement,
 * then adds fields through JSONObject, reading the static state that run has just set.
 * parseResponse2 copies the best character, first word, sentence, confidence, debug URL and server
 * time from the response into the OCROut. release clears all of that shared state.
 */
package com.allenex.cv.ocr;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.Pipeline;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.DeviceTool;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class FingerOCRServer {

    public static final String TAG = "FingerOCRServer";

    // 输入
    public static int sMode; // 模式
    public static Bitmap sOCRBmp; // OCR 服务使用的图片
    public static int sBmpW; // sOCRBmp 宽
    public static int sBmpH; // sOCRBmp 高
    public static String sImgTag; // sOCRBmp 标签
    public static String sTraceID; // 追踪ID
    public static boolean sIsDebug = true;

    // 中间参数
    public static String sParameters; // 请求参数json
    /**
     * Copied from the caller in run and scaled in word mode; createParameters writes it into both
     * finger-axis fields.
     */
    public static int[] sFingerPos; // 指尖位置信息

    public static void createParameters() {
        try {

            // The placeholders are found by exact text, so each search string must match the
            // template's spacing and values character for character.
            sParameters = FingerOCRParameters.sDP;

            sParameters = sParameters.replace("\"globalId\": 11,", "\"globalId\": \"" + Pipeline.getTraceID() + "\",");

            sParameters = sParameters.replace("\"deviceId\": 11,", "\"deviceId\": " + sTraceID + ",");

            // 切图
            String replaceCropRectStr0 = "\"left_x\":11, \"top_y\":11, \"w\":11, \"h\":11";
            String replaceCropRectStr1 = "\"left_x\":1, \"top_y\":1, \"w\":11, \"h\":11";
            // Both crop rectangles become the whole image, from origin 0,0 at size sBmpW x sBmpH,
            // so those fields must be set before this call.
            String sCropRectStrT = "\"left_x\": " + 0 + ", \"top_y\": " + 0 + ", \"w\": " + sBmpW + ", \"h\": " + sBmpH;

            sParameters = sParameters.replace(replaceCropRectStr0, sCropRectStrT);

            sParameters = sParameters.replace(replaceCropRectStr1, sCropRectStrT);

            // 手指定位
            String replaceFingerAxisStr0 = "{\"x\":11, \"y\":11}";
            String replaceFingerAxisStr1 = "{\"x\":1, \"y\":1}";
            String sFingerAxisStrT = "{\"x\":" + sFingerPos[0] + ", \"y\":" + sFingerPos[1] + "}";

            sParameters = sParameters.replace(replaceFingerAxisStr0, sFingerAxisStrT);

            sParameters = sParameters.replace(replaceFingerAxisStr1, sFingerAxisStrT);

            // appMode is sent as sMode minus one; pinyin mode overrides it to 0 further down.
            String sAppModeStrT = "\"appMode\": " + (sMode - 1) + ",";

            sParameters = sParameters.replace("\"appMode\": 0,", sAppModeStrT);

            // 输入模式
            sParameters = sParameters.replace("\"optMode\": 0,", "\"optMode\": " + (Pipeline.getIfPad() ? 1 : 0) + ",");

            // sIsDebug defaults to true, so requests ask for debug output unless it is cleared.
            if (sIsDebug) {
                sParameters = sParameters.replace("\"debug\":0", "\"debug\":1");
            }

            // Parsing the edited text checks that it is valid JSON; a parse failure lands in the
            // catch and leaves sParameters null, which run then passes to the post call.
            JSONObject jsonObject = new JSONObject(sParameters);
            jsonObject.put("originalImgWidth", sBmpW);
            jsonObject.put("originalImgHeight", sBmpH);
            // deviceId is set here as a JSON field, replacing whatever the template text held.
            jsonObject.put("deviceId", sTraceID);

            // OCR模式
            if (sMode == CV.MODE_PINYIN) {
                jsonObject.remove("appMode");
                jsonObject.put("appMode", 0);
                jsonObject.put("ocrMode", 3);
            } else {
                jsonObject.put("ocrMode", CV.getOCRMode());
            }

            // 是否矫正模式
            if (CV.getCorrect() && Pipeline.getMode() == CV.MODE_SENTENCE) {
                // Corrected sentence mode reuses the pipeline trace ID as md5; otherwise it is the
                // Android ID joined to the current millisecond time, so each request gets its own
                // value.
                jsonObject.put("md5", Pipeline.getTraceID());
            } else {
                jsonObject.put("md5", DeviceTool.getAndroidID() + "_" + System.currentTimeMillis());
            }

            jsonObject.put("noCamera", 1);
            JSONObject originalFingerAxis = new JSONObject();
            originalFingerAxis.put("x", sFingerPos[0]);
            originalFingerAxis.put("y", sFingerPos[1]);
            jsonObject.put("originalFingerAxis", originalFingerAxis);
            // The same finger position object is sent as both the original and the corrected axis.
            jsonObject.put("correctFingerAxis", originalFingerAxis);

            sParameters = jsonObject.toString();

            Log.i(TAG, "sParameters = " + sParameters);

        } catch (Exception e) {
            Log.e(TAG, "createParameters error is " + e.toString());
            sParameters = null;
        }
    }

    public static String sErrorMsg;

    public static String getErrorMsg() {
        return sErrorMsg;
    }

    /**
     * Reads the server JSON held in out.ocrJson; only code 200 is parsed, so other codes return
     * out unchanged, and a parse error is logged with the partly filled out returned.
     */
    public static OCROut parseResponse2(OCROut out) {
        try {
            String response = out.ocrJson;
            JSONObject jsonObjectR = new JSONObject(response);

            if (jsonObjectR.getInt("code") == 200) {
                JSONObject dataJson = jsonObjectR.getJSONObject("data");
                JSONArray charsJson = dataJson.getJSONArray("chars");
                // Keeps the character with the smallest absolute distance below 1; e.g. distances
                // 0.4, -0.2, 0.9 select the second. If none is below 1, word stays unset.
                double minDistance = 1;
                for (int i = 0; i < charsJson.length(); i++) {
                    JSONObject tObj = charsJson.getJSONObject(i);
                    double tDistance = Math.abs(tObj.getDouble("distance"));
                    if (tDistance < minDistance) {
                        minDistance = tDistance;
                        out.word = tObj.getString("text");
                        if (Pipeline.getMode() == CV.MODE_WORD) {
                            out.confidence = tObj.getDouble("confidence");
                        }
                    }
                }

                JSONArray wordsJson = dataJson.getJSONArray("words");
                if (wordsJson.length() > 0) {
                    JSONObject tObj = wordsJson.getJSONObject(0);
                    if (tObj != null && tObj.has("text")) {
                        out.word2 = tObj.getString("text");
                    }
                }

                // word2 falls back to the nearest character when the words array is empty or its
                // first entry has no text.
                if (TextUtils.isEmpty(out.word2)) {
                    out.word2 = out.word;
                }

                JSONObject sentenceJson = dataJson.getJSONObject("sentence");
                if (sentenceJson.has("text")) {
                    // Both branches store the same text in sentence and correct; only isCorrect
                    // records whether correction mode is on.
                    if (CV.getCorrect()) {
                        out.isCorrect = true;
                        out.sentence = sentenceJson.getString("text");
                        out.correct = out.sentence;
                    } else {
                        out.isCorrect = false;
                        out.correct = sentenceJson.getString("text");
                        out.sentence = out.correct;
                    }

                    if (Pipeline.getMode() == CV.MODE_SENTENCE) {
                        // Sentence confidence is divided by 100, e.g. 87 becomes 0.87; in word
                        // mode the character confidence set above is used instead.
                        out.confidence = sentenceJson.getDouble("confidence") / 100.0;
                    }
                }
                // The debug URL and server time each have their own try, so a missing field does
                // not discard the text already parsed.
                try {
                    JSONObject debugJson = jsonObjectR.getJSONObject("debugData");
                    out.ocrDebugUrl = debugJson.getString("debugUrl");
                } catch (Exception e) {
                    Log.e(TAG, "parseResponse2 debug error is " + e.toString());
                }
                try {
                    // The server total is in seconds and is converted to milliseconds, e.g. 0.35
                    // gives 350.
                    out.ocrTime = (long) (dataJson.getJSONObject("extendArgsFlow2")
                            .getJSONObject("moduleT").getJSONObject("server")
                            .getDouble("total") * 1000);
                    Log.i(TAG, "parseResponse2 ocrTime = " + out.ocrTime);
                } catch (Exception e) {
                    Log.e(TAG, "parseResponse2 ocrTime error is " + e.toString());
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "parseResponse2 error is " + e.toString());
        }
        return out;
    }

    /**
     * Recycles the copied bitmap and clears all request state; sMode -1 marks that no request is
     * active.
     */
    public static void release() {

        BitmapTool.recycle(sOCRBmp);
        sOCRBmp = null;
        sBmpW = 0;
        sBmpH = 0;
        sImgTag = null;
        sTraceID = null;

        sParameters = null;
        sFingerPos = null;

        sMode = -1;
    }


    /**
     * Returns null if anything throws, including a null fingerPos; otherwise returns the parsed
     * result together with the save and request timings.
     */
    public static OCROut run(String traceID, int mode, Bitmap bitmap, int[] fingerPos) {
        OCROut out = null;
        try {
            sErrorMsg = null;
            long t = System.currentTimeMillis();
            out = new OCROut();
            sMode = mode;
            // fingerPos is cloned so the word-mode scaling below does not change the caller's
            // array.
            sFingerPos = fingerPos.clone();
            sTraceID = traceID;

            sOCRBmp = BitmapTool.copy(bitmap);

            if (sMode == CV.MODE_WORD) {
                // Word mode rescales the image to a height of 256 and the finger point by the same
                // ratio; e.g. height 512 gives fr 0.5, so (300, 200) becomes (150, 100).
                int ho = sOCRBmp.getHeight();
                sOCRBmp = BitmapTool.zoomH(sOCRBmp, 256);
                int hout = sOCRBmp.getHeight();
                double fr = hout * 1.0 / ho;
                sFingerPos[0] = (int) (sFingerPos[0] * fr);
                sFingerPos[1] = (int) (sFingerPos[1] * fr);
            }

            // Size is read after any rescaling, because createParameters sends it as the crop size
            // and original size.
            sBmpW = sOCRBmp.getWidth();
            sBmpH = sOCRBmp.getHeight();

            sImgTag = Pipeline.getTraceID();
            String tTempName = sImgTag + "_ocr.jpg";
            String tTempPath = CV.sDebugDir + tTempName;
            // The image is saved under the debug directory as the trace ID plus _ocr.jpg and
            // uploaded from that path.
            BitmapTool.save(sOCRBmp, CV.sDebugDir, tTempName);
            long st2 = System.currentTimeMillis();
            out.saveTime = st2 - t;

            createParameters();
            File file = new File(tTempPath);
            String response = CV.getCVPost().post(file, sParameters, 1);
            Log.i(TAG, "run response is " + response);

            t = System.currentTimeMillis();
            out.flow2Time = t - st2;
            // The temporary file is kept only when saving originals is enabled.
            if (!CV.getSaveOrigin()) {
                BitmapTool.delete(CV.sDebugDir, tTempName);
            }
            out.ocrJson = response;
            return parseResponse2(out);
        } catch (Exception e) {
            Log.e(TAG, "run error is " + e.toString());
            return null;
        }
    }
}
