/*
 * Sends a photo to a remote layout service and turns its JSON reply into LayoutResponse regions
 * with normalized coordinates. post copies the bitmap, saves it as a JPEG in the debug folder, and
 * builds request parameters from the current pipeline mode and flags. It then uploads the file
 * with those parameters and stores the unwrapped reply in static state. parseResponse and
 * getFinPolygon read that reply and divide pixel coordinates by the width and height captured in
 * post, so post must run first for the same image. Every field is static and shared, so a second
 * request overwrites the first; recycle and release clear this state.
 */
package com.allenex.cv.layout;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.Pipeline;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.DeviceTool;
import com.allenex.cv.tools.TimeTool;

import java.io.File;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutServer {

    public static final String TAG = "LayoutServer";
    /**
     * Reply of the latest post after jsonFormat; send and getFinPolygon read it, and post sets it
     * to null first so a failed upload leaves no stale reply.
     */
    public static String sLayoutJson;
    /**
     * Timestamp from TimeTool, used as the prefix of the uploaded file name.
     */
    public static String sImgTag;
    /**
     * Mutable copy of the last posted bitmap, separate from the caller's bitmap and returned by
     * getLayoutBmp.
     */
    public static Bitmap sLayoutBmp;
    public static String sTraceID;
    /**
     * Pixel size of the posted copy; every coordinate in the reply is divided by these, so they
     * must match the image the reply describes, and they are 0 after recycle or release.
     */
    public static int sBmpW;
    public static int sBmpH;
    public static LayoutResponse[] sLayoutResponses;
    /**
     * 1 only when paragraph segmentation is on in paragraph mode, else 0; sent as the request's
     * mode field.
     */
    public static int sServerMode;
    /**
     * Milliseconds spent writing the JPEG in the latest post, copied onto each parsed response as
     * saveT.
     */
    public static long sSaveT;

    /**
     * Unwraps a reply that arrives as a quoted JSON string: it drops one leading and one trailing
     * quote, then removes every backslash, so "{\"code\":200}" with its outer quotes becomes
     * {"code":200}; null or empty input comes back unchanged.
     */
    public static String jsonFormat(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }

        if (json.startsWith("\"")) {
            json = json.substring(1, json.length());
        }

        if (json.endsWith("\"")) {
            json = json.substring(0, json.length() - 1);
        }

        json = json.replace("\\", "");

        return json;
    }

    /**
     * Same as send(bitmap, pos) with no finger position, so the request has no fingerPos field.
     */
    public static LayoutResponse[] send(Bitmap bitmap) {
        return send(bitmap, null);
    }

    /**
     * Runs post, then parses the unwrapped reply that post stored in sLayoutJson rather than
     * post's raw return value; returns null when the reply is empty, is not code 200, or is
     * malformed.
     */
    public static LayoutResponse[] send(Bitmap bitmap, int[] pos) {
        post(bitmap, pos);
        LayoutResponse[] responses = parse(sLayoutJson);
        return responses;
    }

    /**
     * Uploads one image with its request parameters and returns the raw reply text, while the
     * unwrapped copy goes to sLayoutJson; a JSONException while building the parameters escapes
     * unchecked.
     */
    public static String post(Bitmap bitmap, int[] position) {

        // Cleared first so that a reply from an earlier call cannot be parsed if this one fails.
        sLayoutJson = null;
        // Makes a mutable copy with the same config, so the stored image and its size stay fixed
        // for later parsing whatever the caller does with its own bitmap.
        Bitmap tmpBmp = bitmap.copy(bitmap.getConfig(), true);
        sLayoutBmp = tmpBmp;
        sBmpW = sLayoutBmp.getWidth();
        sBmpH = sLayoutBmp.getHeight();
        sImgTag = TimeTool.getTimeYMDMS();

        String name = sImgTag + "_layout.jpg";
        String path = CV.sDebugDir + name;

        // Times only the JPEG write at quality 100; the result ends up as saveT on parsed
        // responses.
        long s = System.currentTimeMillis();
        BitmapTool.save(sLayoutBmp, CV.sDebugDir, name, 100);
        sSaveT = System.currentTimeMillis() - s;

        JSONObject obj = new JSONObject();

        try {
            obj.put("apiKey", "layout");
            obj.put("deviceId", DeviceTool.getAndroidID());
            // With correction on in sentence or paragraph mode, md5 carries the pipeline trace ID;
            // otherwise it is the Android ID, an underscore and the current time in milliseconds.
            if (CV.getCorrect() && (Pipeline.getMode() == CV.MODE_SENTENCE || Pipeline.getMode() == CV.MODE_PARAGRAPH)) {
                obj.put("md5", Pipeline.getTraceID());
            } else {
                obj.put("md5", DeviceTool.getAndroidID() + "_" + String.valueOf(System
                        .currentTimeMillis()));
            }
            obj.put("globalId", Pipeline.getTraceID());
            obj.put("debug", 1);

            // fingerPos is sent only for a two-element array, as position[0] then position[1];
            // null or any other length leaves it out.
            if (position != null && position.length == 2) {
                JSONArray jpos = new JSONArray();
                jpos.put(0, position[0]);
                jpos.put(1, position[1]);
                obj.put("fingerPos", jpos);
            }

            // Maps the pipeline mode to appMode 0 to 3, and paragraph mode also sets process2nd;
            // any other mode sends no appMode at all.
            int mode = Pipeline.getMode();
            if (mode == CV.MODE_WORD) {
                obj.put("appMode", 0);
            } else if (mode == CV.MODE_SENTENCE) {
                obj.put("appMode", 1);
            } else if (mode == CV.MODE_PARAGRAPH) {
                obj.put("appMode", 2);
                obj.put("process2nd", 1);
            } else if (mode == CV.MODE_PROBLEM) {
                obj.put("appMode", 3);
            }

            // Reset on every call so an earlier paragraph request does not leave its value behind.
            sServerMode = 0;
            if (CV.getParaSeg() && mode == CV.MODE_PARAGRAPH)
                sServerMode = 1;

            // extendArgs is always sent, but it holds inSizeType and the confidence threshold only
            // in problem mode and is an empty object otherwise.
            JSONObject extArgsObj = new JSONObject();
            if (mode == CV.MODE_PROBLEM) {
                extArgsObj.put("inSizeType", 2);
                extArgsObj.put("confThres", CV.getProblemConfidenceT());
            }
            obj.put("extendArgs", extArgsObj);
            obj.put("mode", sServerMode);
            obj.put("cliABTest", 0);

            // type is 0 with correction on and 2 otherwise.
            int type = 2;
            if (CV.getCorrect())
                type = 0;
            obj.put("type", type);
        } catch (JSONException e) {
            // sneakyThrow lets the checked JSONException escape without a throws clause on post.
            throw sneakyThrow(e);
        }

        String parameters = obj.toString();
        Log.i(TAG, "parameters = " + parameters);

        // The JPEG saved above must still exist here because the upload sends that file; it is
        // deleted only after the reply arrives.
        String response = CV.getCVPost().post(new File(path), parameters, 3);

        // Stores the unwrapped reply for parsing, while post itself returns the raw string.
        sLayoutJson = LayoutServer.jsonFormat(response);

        Log.i(TAG, "response2 = " + response);

        // The saved JPEG stays in the debug folder only when saving originals is enabled.
        if (!CV.getSaveOrigin()) {
            BitmapTool.delete(CV.sDebugDir, name);
        }

        return response;
    }

    /**
     * Parses the reply and stamps every region with the JPEG save time of the latest post; a null
     * result from parseResponse passes through unchanged.
     */
    public static LayoutResponse[] parse(String response) {
        LayoutResponse[] layouts = parseResponse(response);
        if (layouts != null) {
            for (int i = 0; i < layouts.length; i++) {
                LayoutResponse layoutResponse = layouts[i];
                layoutResponse.saveT = sSaveT;
                layouts[i] = layoutResponse;
            }
        }
        return layouts;
    }

    /**
     * Builds one LayoutResponse per entry of data.pred. It returns null for empty text, for a code
     * other than 200, or on any exception, such as absent data or a pred entry with fewer than ten
     * numbers; an empty pred gives an empty array.
     */
    public static LayoutResponse[] parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        try {
            JSONObject responseJson = new JSONObject(response);
            int code = responseJson.getInt("code");
            if (code != 200) {
                return null;
            }
            JSONObject jsonData = responseJson.getJSONObject("data");
            long layoutT = 0;
            String[] debugURLs = null;

            // meta is optional, and any failure in this block is only logged: layoutT stays 0, and
            // debugURLs stays null or becomes a two-slot array holding only the URLs read before
            // the failure.
            try {
                if (jsonData.has("meta") && jsonData.get("meta") != null &&
                        !jsonData.get("meta").equals("null")) {
                    Log.i(TAG, "meta = " + jsonData.get("meta"));
                    JSONObject jsonMeta = jsonData.getJSONObject("meta");
                    debugURLs = new String[2];

                    debugURLs[0] = jsonMeta.getString("imageUrl");
                    debugURLs[1] = jsonMeta.getString("debugImageUrl");

                    JSONObject jsonTime = jsonMeta.getJSONObject("moduleTime");
                    double timeSec = jsonTime.getDouble("totalT");
                    // totalT is in seconds; 0.345 becomes 345 ms, and any fraction of a
                    // millisecond is truncated.
                    layoutT = (long) (timeSec * 1000);
                }
            } catch (Exception e) {
                Log.e(TAG, "parseResponse meta is null");
            }

            // Each pred entry is a flat array: eight pixel coordinates from x0,y0 to x3,y3, then
            // the probability at index 8 and the class ID at index 9.
            JSONArray boxes = jsonData.getJSONArray("pred");
            int boxLen = boxes.length();
            LayoutResponse[] layouts = new LayoutResponse[boxLen];


            for (int i = 0; i < boxLen; i++) {
                LayoutResponse layout = new LayoutResponse();
                JSONArray box = boxes.getJSONArray(i);

                layout.layoutT = layoutT;
                layout.is_math = false;
                layout.box_index = i;
                layout.box_locations = new double[4][2];
                layout.corners = new double[4][2];

                // Coordinates are truncated to whole pixels before normalizing, so 12.9 counts as
                // 12.
                int boxX0 = (int) box.getDouble(0);
                int boxY0 = (int) box.getDouble(1);
                int boxX1 = (int) box.getDouble(2);
                int boxY1 = (int) box.getDouble(3);
                int boxX2 = (int) box.getDouble(4);
                int boxY2 = (int) box.getDouble(5);
                int boxX3 = (int) box.getDouble(6);
                int boxY3 = (int) box.getDouble(7);

                // corners store the fourth server point first, then the first three, in the order
                // 3,0,1,2. Each value is divided by the posted bitmap size, so with sBmpW 200 a
                // pixel x of 8 becomes 0.04; a size of 0 gives Infinity or NaN instead of an
                // exception.
                layout.corners[0][0] = boxX3 / (double) sBmpW;
                layout.corners[0][1] = boxY3 / (double) sBmpH;

                layout.corners[1][0] = boxX0 / (double) sBmpW;
                layout.corners[1][1] = boxY0 / (double) sBmpH;

                layout.corners[2][0] = boxX1 / (double) sBmpW;
                layout.corners[2][1] = boxY1 / (double) sBmpH;

                layout.corners[3][0] = boxX2 / (double) sBmpW;
                layout.corners[3][1] = boxY2 / (double) sBmpH;

                // box_locations is the axis-aligned rectangle around the four points, listed
                // clockwise from (min_x,min_y). For a 200x100 bitmap and points
                // (10,20),(110,25),(108,60),(8,55): min_x 8, max_x 110, min_y 20, max_y 60, giving
                // (0.04,0.2),(0.55,0.2),(0.55,0.6),(0.04,0.6).
                int min_x = Math.min(Math.min(Math.min(boxX3, boxX0), boxX1), boxX2);
                int max_x = Math.max(Math.max(Math.max(boxX3, boxX0), boxX1), boxX2);

                int min_y = Math.min(Math.min(Math.min(boxY3, boxY0), boxY1), boxY2);
                int max_y = Math.max(Math.max(Math.max(boxY3, boxY0), boxY1), boxY2);

                layout.box_locations[0][0] = (double) min_x / (double) sBmpW;
                layout.box_locations[0][1] = (double) min_y / (double) sBmpH;

                layout.box_locations[1][0] = (double) max_x / (double) sBmpW;
                layout.box_locations[1][1] = (double) min_y / (double) sBmpH;

                layout.box_locations[2][0] = (double) max_x / (double) sBmpW;
                layout.box_locations[2][1] = (double) max_y / (double) sBmpH;

                layout.box_locations[3][0] = (double) min_x / (double) sBmpW;
                layout.box_locations[3][1] = (double) max_y / (double) sBmpH;

                layout.probability = box.getDouble(8);
                layout.classID = (int) box.getDouble(9);
                // All regions from one reply share the same debugURLs array instance.
                layout.debugURLs = debugURLs;

                layouts[i] = layout;
            }

            return layouts;
        } catch (Exception e) {
            Log.i(TAG, "parseResponse error is " + e.toString());
            return null;
        }
    }

    /**
     * Builds one region from data.products: the four points of finPolygon[0], plus the pred entry
     * at finPolyIdx for probability and class. It reads sLayoutJson, so post must have run first.
     * When the points split two and two, the corners are reordered to start at the top-left and
     * run clockwise. Any exception returns null, and layoutT, saveT and debugURLs keep their
     * defaults.
     */
    public static LayoutResponse getFinPolygon() {
        try {
            JSONObject responseJson = new JSONObject(sLayoutJson);
            JSONObject products = responseJson.getJSONObject("data").getJSONObject(
                    "products");
            JSONArray finPolygon = products.getJSONArray("finPolygon");
            int x1 = (int) finPolygon.getJSONArray(0).getJSONArray(0).getDouble(
                    0);
            int y1 = (int) finPolygon.getJSONArray(0).getJSONArray(0).getDouble(
                    1);

            int x2 = (int) finPolygon.getJSONArray(0).getJSONArray(1).getDouble(
                    0);
            int y2 = (int) finPolygon.getJSONArray(0).getJSONArray(1).getDouble(
                    1);

            int x3 = (int) finPolygon.getJSONArray(0).getJSONArray(2).getDouble(
                    0);
            int y3 = (int) finPolygon.getJSONArray(0).getJSONArray(2).getDouble(
                    1);

            int x4 = (int) finPolygon.getJSONArray(0).getJSONArray(3).getDouble(
                    0);
            int y4 = (int) finPolygon.getJSONArray(0).getJSONArray(3).getDouble(
                    1);

            LayoutResponse layout = new LayoutResponse();
            layout.box_index = products.getInt("finPolyIdx");
            layout.box_locations = new double[4][2];
            layout.corners = new double[4][2];

            // Same 3,0,1,2 reordering and normalization as in parseResponse.
            layout.corners[0][0] = x4 / (double) sBmpW;
            layout.corners[0][1] = y4 / (double) sBmpH;

            layout.corners[1][0] = x1 / (double) sBmpW;
            layout.corners[1][1] = y1 / (double) sBmpH;

            layout.corners[2][0] = x2 / (double) sBmpW;
            layout.corners[2][1] = y2 / (double) sBmpH;

            layout.corners[3][0] = x3 / (double) sBmpW;
            layout.corners[3][1] = y3 / (double) sBmpH;

            double[] tmpCorner = new double[8];

            double P1x = layout.corners[0][0];
            double P1y = layout.corners[0][1];
            double P2x = layout.corners[1][0];
            double P2y = layout.corners[1][1];
            double P3x = layout.corners[2][0];
            double P3y = layout.corners[2][1];
            double P4x = layout.corners[3][0];
            double P4y = layout.corners[3][1];

            // These are the slopes of edges P1 to P2 and P2 to P3; a zero x difference is replaced
            // by 0.0001, so a vertical edge gets a large finite slope.
            double k1 = (P2y - P1y) / (P2x - P1x == 0 ? 0.0001 : P2x - P1x);
            double k2 = (P3y - P2y) / (P3x - P2x == 0 ? 0.0001 : P3x - P2x);

            // use the flatter of the two edge slopes
            double k = Math.abs(k1) <= Math.abs(k2) ? k1 : k2;

            double sumX = P1x + P2x + P3x + P4x;
            double sumY = P1y + P2y + P3y + P4y;

            // Center of the four corners; the split line passes through it with slope k.
            double x0 = sumX / 4;
            double y0 = sumY / 4;
            // x01 and x02 evaluate the test (x - x0) * k - (y - y0) at the far points (0, -1000)
            // and (1, 1000), giving the sign of the small-y side and of the large-y side. In
            // bitmap coordinates, where y grows downward, pr1 collects the upper corners and pr2
            // the lower ones.
            double x01 = (0 - x0) * k - (-1000 - y0);
            double x02 = (1 - x0) * k - (1000 - y0);

            // split the corners into the two sides of the line through the center
            double[][] pr1 = new double[2][2];
            double[][] pr2 = new double[2][2];
            int index1 = 0;
            int index2 = 0;
            // Each corner goes to the first group whose side it shares, at most two per group, and
            // a corner exactly on the line goes to pr1 first; a corner that fits neither group is
            // dropped, and the counts then differ from two.
            for (int i = 0; i < 4; i++) {
                double xi = layout.corners[i][0];
                double yi = layout.corners[i][1];
                double xi0 = (xi - x0) * k - (yi - y0);
                if (xi0 * x01 >= 0 && index1 < 2) {
                    pr1[index1] = layout.corners[i];
                    index1++;
                } else if (xi0 * x02 >= 0 && index2 < 2) {
                    pr2[index2] = layout.corners[i];
                    index2++;
                }
            }

            // Worked example: corners (0.1,0.6),(0.1,0.2),(0.5,0.2),(0.5,0.6) give k1 of -4000 and
            // k2 of 0, so k is 0 and the center is (0.3,0.4). pr1 gets (0.1,0.2),(0.5,0.2) and pr2
            // gets (0.1,0.6),(0.5,0.6). Sorting pr1 by rising x and pr2 by falling x yields
            // top-left, top-right, bottom-right, bottom-left.
            if (index1 == 2 && index2 == 2) {
                double[] swap;
                if (pr1[0][0] > pr1[1][0]) {
                    swap = pr1[0];
                    pr1[0] = pr1[1];
                    pr1[1] = swap;
                }
                if (pr2[0][0] < pr2[1][0]) {
                    swap = pr2[0];
                    pr2[0] = pr2[1];
                    pr2[1] = swap;
                }

                tmpCorner[0] = pr1[0][0];
                tmpCorner[1] = pr1[0][1];

                tmpCorner[2] = pr1[1][0];
                tmpCorner[3] = pr1[1][1];

                tmpCorner[4] = pr2[0][0];
                tmpCorner[5] = pr2[0][1];

                tmpCorner[6] = pr2[1][0];
                tmpCorner[7] = pr2[1][1];

                // The new corner order reuses the same point arrays as the old one.
                layout.corners = new double[][]{pr1[0], pr1[1],
                        pr2[0], pr2[1]};
            } else {
                // Without a two-and-two split the corners keep the 3,0,1,2 order, and tmpCorner
                // copies them unchanged.
                tmpCorner = new double[]{P1x, P1y, P2x, P2y, P3x, P3y, P4x, P4y};
            }

            // Both branches hold the same four points, so this bounding box is identical either
            // way; the branch only changes corners and the logged order.
            double left = Math.min(Math.min(Math.min(
                    tmpCorner[0],
                    tmpCorner[2]),
                    tmpCorner[4]),
                    tmpCorner[6]);
            double right = Math.max(Math.max(Math.max(
                    tmpCorner[0],
                    tmpCorner[2]),
                    tmpCorner[4]),
                    tmpCorner[6]);

            double top = Math.min(Math.min(Math.min(
                    tmpCorner[1],
                    tmpCorner[3]),
                    tmpCorner[5]),
                    tmpCorner[7]);
            double bottom = Math.max(Math.max(Math.max(
                    tmpCorner[1],
                    tmpCorner[3]),
                    tmpCorner[5]),
                    tmpCorner[7]);

            layout.box_locations[0][0] = left;
            layout.box_locations[0][1] = top;

            layout.box_locations[1][0] = right;
            layout.box_locations[1][1] = top;

            layout.box_locations[2][0] = right;
            layout.box_locations[2][1] = bottom;

            layout.box_locations[3][0] = left;
            layout.box_locations[3][1] = bottom;

            // finPolyIdx must be a valid index into data.pred; otherwise the exception path
            // returns null.
            int box_index = layout.box_index;

            JSONArray pred = responseJson.getJSONObject("data").getJSONArray(
                    "pred").getJSONArray(box_index);

            layout.probability = pred.getDouble(8);
            layout.classID = (int) pred.getDouble(9);

            Log.i(TAG, "getFinPolygon corner = " + Arrays
                    .toString(tmpCorner) + ", prob = " + layout.probability);

            return layout;

        } catch (Exception e) {
            Log.e(TAG, "getFinPolygon error is " + e.toString());
            return null;
        }
    }

    /**
     * Returns the stored copy only when BitmapTool.valid accepts it, else null.
     */
    public static Bitmap getLayoutBmp() {
        if (BitmapTool.valid(sLayoutBmp)) {
            return sLayoutBmp;
        } else {
            return null;
        }
    }

    public static String getLayoutJson() {
        return sLayoutJson;
    }

    /**
     * Recycles the stored bitmap but keeps its reference, the reply text and sSaveT; because width
     * and height are reset to 0, parsing before the next post yields Infinity or NaN coordinates.
     */
    public static void recycle() {
        BitmapTool.recycle(sLayoutBmp);
        sTraceID = null;
        sLayoutResponses = null;
        sBmpW = 0;
        sBmpH = 0;
    }

    /**
     * Full reset: unlike recycle, it also drops the bitmap reference, the reply text and the save
     * time, so parse and getFinPolygon have nothing to read until the next post.
     */
    public static void release() {
        BitmapTool.recycle(sLayoutBmp);
        sLayoutBmp = null;
        sTraceID = null;
        sLayoutResponses = null;
        sLayoutJson = null;
        sBmpW = 0;
        sBmpH = 0;
        sSaveT = 0;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception is thrown unchanged; the RuntimeException return type only
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
