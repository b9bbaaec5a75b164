/*
 * Sends a page image with a JSON request to the correction server and fills an OCROut from the
 * reply. send saves the bitmap to the debug directory, posts that file with the request from
 * createRegJson, stores the raw reply in ocrJson and hands it to parseRegResponse. The parser
 * reads paragraph text, page ID, confidence and server time from the reply's data block. When no
 * paragraph text results, it falls back to the per-line results in ocrData through parseOCRJson.
 * Two static counters shared by all calls tally replies; initNum resets them and getOKNum reads
 * them.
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
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParaCorrectOCRServer {
    public static String   TAG            = "ParaCorrectOCRServer";
    /**
     * sRequestOKNum counts replies with code 200. sResultOKNum counts those whose innerId is
     * non-empty and that passed the confidence gate when it is used.
     */
    public static int      sRequestOKNum   = 0;
    public static int      sResultOKNum    = 0;

    /**
     * Returns a new array each call: index 0 is requests, index 1 is results.
     */
    public static int[] getOKNum() { return new int[] {sRequestOKNum, sResultOKNum}; }
    public static void initNum() { sRequestOKNum = 0; sResultOKNum = 0;}

    /**
     * Always returns true, even when the reply is empty or unparsable, so callers judge the
     * outcome from out. When fingerAxis is not null, it needs at least two values.
     */
    public static boolean send(OCROut out, Bitmap bitmap, int fingerAxis[], String pageID, String paraType) {
        Log.i(TAG, "send pageID = " + pageID);
        String reqJson = createRegJson(fingerAxis, pageID, paraType, null);
        Log.i(TAG, "ParaCorrectOCRServer start, request json = " + reqJson);

        long saveBeginTime = System.currentTimeMillis();
        // The image is named after the current trace ID, so a later send under the same ID
        // overwrites it.
        String ocrImageName = Pipeline.getTraceID() + "_ocr.jpg";
        String imgPath = CV.sDebugDir + ocrImageName;
        BitmapTool.save(bitmap, CV.sDebugDir, ocrImageName);
        long saveEndTime = System.currentTimeMillis();
        out.saveTime = (saveEndTime - saveBeginTime);

        String result = CV.getCVPost().post(new File(imgPath), reqJson, 2);

        // flow2Time runs from the end of the save to the return of post, so it includes the round
        // trip. timeString subtracts the server-reported ocrTime from it to get post2.
        out.flow2Time = System.currentTimeMillis() - saveEndTime;
        out.ocrJson = result;
        // The file is deleted only after post has read it, and kept when origin saving is on.
        if (!CV.getSaveOrigin())
            BitmapTool.delete(CV.sDebugDir, ocrImageName);

        // 不按置信度过滤结果
        parseRegResponse(out, false);
        return true;
    }

    /**
     * Returns false when the reply itself cannot be parsed, lacks an integer code, or the
     * plain-text fallback fails. An empty reply or a code other than 200 returns true and leaves
     * out unchanged. Each optional field sits in its own try, so a missing one is logged and the
     * rest are still read.
     */
    private static boolean parseRegResponse(OCROut out, boolean bUseConfidence) {
        try {
            String paraJSON = out.ocrJson;
            if (TextUtils.isEmpty(paraJSON))
                return true;

            JSONObject result = new JSONObject(paraJSON);
            int code = result.getInt("code");
            if (code == 200) {
                sRequestOKNum++;
                try {
                    out.ocrDebugUrl = result.getJSONObject("debugData").getString("debugUrl");
                } catch (Exception e) {
                    Log.e(TAG, "parseRegResponse debug error is " + e.toString());
                }
                if (result.has("data")) {
                    JSONObject info = null;
                    try {
                        info = result.getJSONObject("data");
                    } catch (Exception e) {
                        Log.e(TAG, "parseRegResponse data error is " + e.toString());
                    }
                    if (info != null) {
                        try {
                            out.pageID = info.getJSONObject("extendArgsFlow2").getString("innerId");
                            // isCorrect is true exactly when innerId is non-empty. If
                            // extendArgsFlow2 is missing, pageID and isCorrect keep their earlier
                            // values.
                            out.isCorrect = !TextUtils.isEmpty(out.pageID)? true: false;
                        } catch (Exception e) {
                            Log.e(TAG, "parseRegResponse innerId error is " + e.toString());
                        }

                        try {
                            // The server total is scaled by 1000 and truncated, so 1.2345 becomes
                            // 1234.
                            out.ocrTime = (long)(info.getJSONObject("extendArgsFlow2").getJSONObject("moduleT").getJSONObject("P2moduleT").getJSONObject("server").getDouble("total") * 1000);
                            Log.i(TAG, "parseRegResponse ocrTime = " + out.ocrTime);
                        } catch (Exception e) {
                            Log.e(TAG, "parseRegResponse ocrTime error is " + e.toString());
                        }

                        try {
                            // Confidence arrives as an integer percentage, so 87 becomes 0.87.
                            out.confidence = info.getInt("confidence") / 100.0;
                        } catch (Exception e) {
                            Log.e(TAG, "parseRegResponse confidence error is " + e.toString());
                        }

                        if (bUseConfidence) {
                            // Below 0.75 neither text field is written, so an empty paragraph
                            // stays empty and the ocrData fallback below may fill it.
                            if (out.confidence >= 0.75) {
                                if (out.isCorrect)
                                    sResultOKNum++;
                                try {
                                    out.paragraph = info.getJSONObject("extendArgsFlow2").getString("ocrText");
                                    out.correct = info.getJSONObject("extendArgsFlow2").getString("errText");
                                } catch (Exception e) {
                                    Log.e(TAG, "parse extendArgsFlow2 error is " + e.toString());
                                    // If plain text is also absent, the exception reaches the
                                    // outer catch. The method then returns false before ocrData is
                                    // read.
                                    out.correct = out.paragraph = info.getString("text");
                                }
                            }
                        } else {
                            if (out.isCorrect)
                                sResultOKNum++;
                            try {
                                out.paragraph = info.getJSONObject("extendArgsFlow2").getString("ocrText");
                                out.correct = info.getJSONObject("extendArgsFlow2").getString("errText");
                            } catch (Exception e) {
                                Log.e(TAG, "parse extendArgsFlow2 error is " + e.toString());
                                out.correct = out.paragraph = info.getString("text");
                            }
                        }
                    }
                }

                try {
                    out.ocrData = result.getJSONObject("ocrData").toString();
                    // Used when no paragraph text came back. The lines are joined by
                    // Arrays.toString, so ["a","b"] becomes "[a, b]" and a failed parse leaves
                    // both fields unset. parseOCRJson also overwrites ocrDebugUrl and ocrTime.
                    if (TextUtils.isEmpty(out.paragraph)) {
                        out.ocrResults = parseOCRJson(out);
                        if (out.ocrResults != null)
                            out.correct = out.paragraph = Arrays.toString(out.ocrResults);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "parseRegResponse ocrData error is " + e.toString());
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "parseRegResponse error is " + e.toString());
            return false;
        }
    }

    //解析OCR JSON
    private static String[] parseOCRJson(OCROut out) {
        // Reads ocrData as a separate reply with its own code, taking each data.result element's
        // text in order. Any missing field yields null, including a missing info block after the
        // loop, which discards lines already read.
        String result = null;
        try {
            result = out.ocrData;
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 200)
            {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("result");
                String[] words = new String[jsonArray.length()];
                for (int i=0; i<words.length; i++)
                {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String word = item.getString("text");
                    words[i] = word;
                }

                JSONObject jsonObject2 = data.getJSONObject("info");
                // On success these overwrite the debug URL and time read from the outer reply.
                out.ocrDebugUrl = jsonObject2.getString("imageDebugUrl");
                out.ocrTime = (long) (jsonObject2.getJSONObject("moduleT").getJSONObject("server").getDouble("ocr") * 1000);

                return words;
            }
            else
                Log.i(TAG, "识别异常");
        } catch (Exception e) {
            Log.e(TAG, "parseResponse error is " + e.toString());
        }
        return null;
    }

    /**
     * Returns null if building fails. send passes null for ocrData, and org.json drops a key put
     * with a null value, so that field is left out.
     */
    private static String createRegJson(int[] fingerAxises, String pageID, String paraType, String ocrData) {
        try {
            JSONObject root = new JSONObject();
            root.put("globalId", Pipeline.getTraceID());
            root.put("deviceId", DeviceTool.getAndroidID());
            root.put("apiKey", Pipeline.getGlobalID() + "");
            root.put("pageId", pageID);
            root.put("paragraphType", paraType);
            root.put("ocrJson", ocrData);
            root.put("debug", 1);
            root.put("ocrMode", CV.getOCRMode());

            // md5 is the trace ID only when correction is on in paragraph mode. Otherwise it is
            // the Android ID, an underscore and the current time in milliseconds.
            boolean uploadOCRImage = CV.getCorrect();
            if (uploadOCRImage && (Pipeline.getMode() == CV.MODE_PARAGRAPH))
                root.put("md5", Pipeline.getTraceID());
            else
                root.put("md5", DeviceTool.getAndroidID() + "_" + System.currentTimeMillis());

            // Only the first two entries are sent. Fewer than two throws, and the method returns
            // null.
            if (fingerAxises != null) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(0, fingerAxises[0]);
                jsonArray.put(1, fingerAxises[1]);
                root.put("fingerAxis", jsonArray);
            }
            root.put("needCut", (Pipeline.getMode() == CV.MODE_PARAGRAPH));

            return root.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
