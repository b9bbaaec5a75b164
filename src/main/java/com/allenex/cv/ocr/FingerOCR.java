/*
 * Given a camera frame and a fingertip position at two resolutions (fingerPos and fingerPosHD,
 * both in pixels), the code cuts out the text region the finger points at and gets it recognized,
 * collecting the cut and the results in the static OCROut sOCROut. run() must come first: it calls
 * release(), creates a fresh sOCROut, sets sMode and dispatches by mode. Word and pinyin go to
 * ocrBmpWord, and sentence goes to ocrBmpSentence2 (layout plus parseSentence, falling back to
 * ocrBmpSentence); both then call FingerOCRServer. Paragraph goes to ocrBmpPre then
 * ocrBmpParagraph, and problem goes to ocrBmpProblem. Those two paths send the image to
 * LayoutServer, pick one layout box by its geometric distance to the finger or take
 * LayoutServer.getFinPolygon(), warp it out with cornerCrop and finish in normalOCR, which calls
 * ParaCorrectOCRServer. Every step reads and writes the same static fields, so each run replaces
 * the previous run's results.
 */
package com.allenex.cv.ocr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.Pipeline;
import com.allenex.cv.layout.LayoutResponse;
import com.allenex.cv.layout.LayoutServer;
import com.allenex.cv.ma.MA;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.tools.BitmapProTool;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.DoubleTool;
import com.allenex.cv.tools.IOUTool;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All members are static. Every parse and crop method dereferences sOCROut, so run (or a caller
 * that has set sOCROut and sMode itself) must come before any of them.
 */
public class FingerOCR {
    public static String TAG = "FingerOCR";

    /**
     * Shared result of the current run. run creates it, the crop methods fill outBmp and the
     * relative finger points, the parse methods add layout data and status, and release clears it.
     */
    public static OCROut sOCROut;

    /**
     * Boxes returned by the most recent LayoutServer.send; they stay here after parsing until
     * release sets the field to null.
     */
    public static LayoutResponse[] sLayoutResponses;
    /**
     * Pixel x in the original problem image where the kept part starts. It is 0 unless the right
     * part of a wide image was kept, and parseProblem uses it to map corners back to full-image
     * fractions.
     */
    public static int sProblemCropX;
    /**
     * 0 when the problem image was not cut, 1 when only the left part was kept, 2 when only the
     * right part was kept; parseProblem maps the polygon back whenever it is not 0.
     */
    public static int sCropHalf;
    /**
     * Share of the width kept by the wide-image cut; with 2/3, a 1920-pixel-wide image keeps 1280
     * columns.
     */
    public static double sCropRatio = 2.0 / 3.0;
    public static String sTraceID;
    /**
     * Mode given to run; release resets it to -1. ocrBmpProblem and ocrBmpParagraph refuse to work
     * under the wrong mode, and cornerCrop, parseSentence and normalOCR change behaviour by it.
     */
    public static int sMode;
    public static boolean sOfflineReviewed;
    public static boolean sLayoutRetry;
    public static boolean sLayoutRetry2;
    /**
     * Set by the paragraph and problem parsers: true when the finger lies inside the cropped
     * bitmap with at least min(16, height/2) rows below it. release puts it back to true.
     */
    public static boolean sInLayout = true;

    //宽图的切题处理：手指偏左或偏右时，只保留该侧的部分，并记录切除的x偏移。
    public static boolean ocrBmpProblem(Bitmap inBmp, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            // Guard: the method only works when run() set problem mode; otherwise it returns false
            // and leaves sOCROut as it was.
            if (sMode != CV.MODE_PROBLEM) {
                Log.e(TAG, "ocrBmpProblem mode is not problem.");
                return false;
            }
            // The crop offsets are reset before anything else, because parseProblem reads them
            // later to decide whether the chosen polygon must be mapped back to the uncut image.
            sProblemCropX = 0;
            sCropHalf = 0;

            Log.i(TAG, "ocrBmpProblem: code = " + inputSign);

            long t = System.currentTimeMillis();
            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            int x8HD = fingerPosHD[0];
            Bitmap copyBmp;
            int[] newFingerPos;
            int[] newFingerPosHD;
            // Only images wider than 1.5 times their height and at least 960 wide are cut.
            // Example: 1920x1080 gives nearW 1280; a finger at x8HD 500 (under 640) keeps columns
            // 0..1279, one at 1300 (at least 1280) keeps 640..1919, and one between 640 and 1280
            // keeps the whole image.
            if (srcW > srcH * 1.5 && srcW >= 960) {
                int nearW = (int) (srcW * sCropRatio);
                Log.i(TAG, "ocrBmpProblem x8HD = " + x8HD + ", srcW = " + srcW);
                if (x8HD < srcW * (1.0 - sCropRatio)) {
                    sCropHalf = 1;
                    copyBmp = BitmapTool.crop(inBmp, 0, 0, nearW, srcH);
                    newFingerPos = fingerPos;
                    newFingerPosHD = fingerPosHD;
                } else if (x8HD >= srcW * sCropRatio) {
                    sCropHalf = 2;
                    sProblemCropX = srcW - nearW;
                    copyBmp = BitmapTool.crop(inBmp, sProblemCropX, 0, nearW, srcH);
                    // Both finger points are shifted by the cut offset so they stay pixel
                    // positions inside the kept part; the left cut starts at x 0 and needs no
                    // shift.
                    newFingerPosHD = new int[]{fingerPosHD[0] - sProblemCropX, fingerPosHD[1]};
                    newFingerPos = new int[]{fingerPos[0] - sProblemCropX, fingerPos[1]};
                } else {
                    copyBmp = BitmapTool.copy(inBmp);
                    newFingerPos = fingerPos;
                    newFingerPosHD = fingerPosHD;
                }
            } else {
                copyBmp = BitmapTool.copy(inBmp);
                newFingerPos = fingerPos;
                newFingerPosHD = fingerPosHD;
            }

            // An unscaled copy is kept for parseProblem, because copyBmp may be replaced by a
            // zoomed bitmap and is recycled right after the layout call.
            Bitmap layoutSrcBmp = BitmapTool.copy(copyBmp);
            int[] layoutFingerPosHD;
            // When CV.getProblem960() is set, the bitmap sent is scaled by height to 960 and the
            // HD point is scaled by the same height ratio on both axes. Example: height 1080 gives
            // roh about 0.889, so (900, 540) becomes (800, 480).
            if (CV.getProblem960()) {
                int oldBmpH = copyBmp.getHeight();
                copyBmp = BitmapTool.zoomH(copyBmp, 960);
                double roh = copyBmp.getHeight() * 1.0 / oldBmpH;
                layoutFingerPosHD = new int[]{(int) (newFingerPosHD[0] * roh), (int) (newFingerPosHD[1] * roh)};
            } else {
                layoutFingerPosHD = newFingerPosHD;
            }

            // The finger point sent is in the pixels of the bitmap sent, which may be cut and
            // zoomed.
            sLayoutResponses = LayoutServer.send(copyBmp, layoutFingerPosHD);
            sOCROut.layoutJson = LayoutServer.getLayoutJson();
            BitmapTool.recycle(copyBmp);

            long t1 = System.currentTimeMillis();
            sOCROut.layoutTimeAll = t1 - t;
            Log.i(TAG, "ocrBmpProblem: server time = " + sOCROut.layoutTimeAll);

            // With no boxes the result is status -30 and no output bitmap. The unscaled copy is
            // recycled here because parseProblem will not run to recycle it.
            if (sLayoutResponses == null || sLayoutResponses.length <= 0) {
                BitmapTool.recycle(layoutSrcBmp);
                Log.i(TAG, "ocrBmpProblem no near problem.");
                sOCROut.status = -30;
                sOCROut.outBmp = null;
                return false;
            }
            // Timing fields are read from the first response only.
            sOCROut.layoutTime = sLayoutResponses[0].layoutT;
            sOCROut.layoutSaveTime = sLayoutResponses[0].saveT;
            sOCROut.layoutCropX = sProblemCropX;
            // parseProblem gets the unscaled, possibly cut, bitmap and finger points in its
            // pixels. Box and corner values are treated there as fractions of width and height, so
            // the zoom used for the request does not matter.
            parseProblem(sLayoutResponses, layoutSrcBmp, newFingerPos, newFingerPosHD, inputSign);
            BitmapTool.recycle(layoutSrcBmp);

            // Once parseProblem has run, the method returns true whatever status it set; callers
            // read sOCROut.status or its text fields for the real outcome.
            if (sOCROut != null) {
                Log.i(TAG, "ocrBmpProblem status = " + sOCROut.status);
                return true;
            } else {
                Log.i(TAG, "ocrBmpProblem sOCROut is null.");
                sOCROut.outBmp = null;
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "ocrBmpProblem error is " + e.toString());
            // Any exception on the way sets status -1 and clears the output bitmap.
            sOCROut.status = -1;
            sOCROut.outBmp = null;
            return false;
        }
    }

    /**
     * Picks the layout box that matches the finger best and warps it out with cornerCrop, then
     * returns normalOCR's result. A valid LayoutServer.getFinPolygon() is used instead whenever it
     * exists. Box and corner values are fractions of inBmp's size, while fingerPos and fingerPosHD
     * are pixels in inBmp. When nothing qualifies it returns false with status -30, and on an
     * exception it returns false with status -1.
     */
    public static boolean parseProblem(LayoutResponse[] layoutResponses, Bitmap inBmp, int[] fingerPos, int[] fingerPosHD, int inputSign) {
        try {
            Log.i(TAG, "parseProblem start");
            int length = layoutResponses.length;
            sOCROut.layoutBmp = BitmapTool.copy(inBmp);
            sOCROut.layoutDebugUrls = layoutResponses[0].debugURLs;
            sOCROut.layoutSaveTime = layoutResponses[0].saveT;

            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            // The HD finger point is turned into fractions so it can be compared with box
            // coordinates; for example x 640 on a 1280-wide image gives x8d 0.5.
            double x8dHD2 = fingerPosHD[0];
            double y8dHD2 = fingerPosHD[1];
            double x8d = x8dHD2 / srcW;
            double y8d = y8dHD2 / srcH;

            // Running best candidate. minD starts at 1.0, so a box only wins with a distance below
            // one full image size. minCorner starts as a non-null array, so the overlap test in
            // the tie-break also runs for the first candidate.
            int minIndex = -1;
            int minClassID = -1;
            double minProb = 0;
            double minD = 1.d; //最小距离
            double minDD = 1.d; //minD对应的到中心线的距离
            double minV8c = 1.d; //minD对应的中心线判别值
            double[] minBox = new double[4];
            double[] minCorner = new double[8];
            // Each response is scored independently; null entries are skipped here.
            for (int i = 0; i < length; i++) {
                LayoutResponse layoutResponse = layoutResponses[i];
                if (layoutResponse == null) continue;

                double[][] boxLocations = layoutResponse.box_locations;
                // Axis-aligned bounds (xs, ys)-(xe, ye) of the four box points, used for the
                // x-range tests and the fallback scoring.
                double xs = Math.min(Math.min(Math.min(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ys = Math.min(Math.min(Math.min(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);
                double xe = Math.max(Math.max(Math.max(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ye = Math.max(Math.max(Math.max(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);

                Log.i(TAG, "parseParagraph " + i + ": classID = " + layoutResponse.classID + ", layout prob = " + layoutResponse.probability + " " + (layoutResponse.probability < 0.4 ? "<" : ">=") + " " + 0.4);
                // A box under 0.4 probability is dropped when at least half of its own area lies
                // inside some other box. The ratio divides the intersection by this box's area
                // only, so a small box wholly inside a large one scores 1.0 and is dropped.
                if (layoutResponse.probability < 0.4) {
                    double maxIOUBox2 = 0;
                    for (int j = 0; j < length; j++) {
                        if (j == i) continue;

                        LayoutResponse layoutResponse3 = layoutResponses[j];
                        double[][] boxLocations3 = layoutResponse3.box_locations;
                        double xs3 = Math.min(Math.min(Math.min(boxLocations3[0][0], boxLocations3[1][0]), boxLocations3[2][0]), boxLocations3[3][0]);
                        double ys3 = Math.min(Math.min(Math.min(boxLocations3[0][1], boxLocations3[1][1]), boxLocations3[2][1]), boxLocations3[3][1]);
                        double xe3 = Math.max(Math.max(Math.max(boxLocations3[0][0], boxLocations3[1][0]), boxLocations3[2][0]), boxLocations3[3][0]);
                        double ye3 = Math.max(Math.max(Math.max(boxLocations3[0][1], boxLocations3[1][1]), boxLocations3[2][1]), boxLocations3[3][1]);
                        double xis = Math.max(xs, xs3);
                        double xie = Math.min(xe, xe3);
                        double yis = Math.max(ys, ys3);
                        double yie = Math.min(ye, ye3);
                        double iOU = Math.max(0, xie - xis) * Math.max(0, yie - yis) / ((xe - xs) * (ye - ys));
                        if (iOU > maxIOUBox2) {
                            maxIOUBox2 = iOU;
                        }
                    }

                    Log.i(TAG, "parseProblem: " + i + " maxIOU2 = " + maxIOUBox2);
                    if (maxIOUBox2 >= 0.5) {
                        continue; //被一个大的框覆盖，就一律不选和朗读。
                    }
                }

                // Centre (ox, oy) of the box points, used for the centre-line test and the
                // fallback distance.
                double ox = (boxLocations[0][0] + boxLocations[1][0] + boxLocations[2][0] + boxLocations[3][0]) / 4.d;
                double oy = (boxLocations[0][1] + boxLocations[1][1] + boxLocations[2][1] + boxLocations[3][1]) / 4.d;
                double[] corner = new double[8];
                double[][] layoutResponseCorners = layoutResponse.corners;

                //四个角点两两之间的最小距离
                double whminH = 1.d;
                // whminH starts at 1.0 and ends as the shortest of the six distances between
                // corner pairs. An eighth of it sets the tolerance near the top edge further down.
                for (int j = 0; j < 4; j++) {
                    double x80 = layoutResponseCorners[j][0];
                    double y80 = layoutResponseCorners[j][1];
                    for (int j1 = j + 1; j1 < 4; j1++) {
                        double x81 = layoutResponseCorners[j1][0];
                        double y81 = layoutResponseCorners[j1][1];
                        double d = Math.sqrt((x81 - x80) * (x81 - x80) + (y81 - y80) * (y81 - y80));
                        if (d < whminH) {
                            whminH = d;
                        }
                    }
                }

                double x80 = layoutResponseCorners[0][0];
                double y80 = layoutResponseCorners[0][1];
                double x81 = layoutResponseCorners[1][0];
                double y81 = layoutResponseCorners[1][1];
                double x82 = layoutResponseCorners[2][0];
                double y82 = layoutResponseCorners[2][1];
                double x83 = layoutResponseCorners[3][0];
                double y83 = layoutResponseCorners[3][1];
                // Slopes of edges 0-1 and 1-2. A zero x difference is replaced by 0.0001, which
                // gives a very steep slope instead of a division by zero.
                double k1 = (y81 - y80) / (x81 - x80 == 0 ? 0.0001 : x81 - x80);
                double k2 = (y82 - y81) / (x82 - x81 == 0 ? 0.0001 : x82 - x81);
                //更接近于水平，则选最水平的
                double k = Math.abs(k1) <= Math.abs(k2) ? k1 : k2;
                // Centroid of the four corners; the line through it with slope k splits the
                // corners into an upper and a lower pair.
                double cx = (x80 + x81 + x82 + x83) / 4.0;
                double cy = (y80 + y81 + y82 + y83) / 4.0;

                // vmax and vmin are the line values of points far above (y -1000) and far below (y
                // +1000) the centroid, so their signs mark the two sides. A corner whose value v8
                // shares vmax's sign goes to corner1, and one sharing vmin's sign goes to corner2,
                // with at most two each.
                double vmax = (0 - cx) * k - (-1000 - cy);
                double vmin = (1 - cx) * k - (1000 - cy);
                //一边两个点
                int n1 = 0;
                int n2 = 0;
                double[][] corner1 = new double[2][2];
                double[][] corner2 = new double[2][2];
                for (int j1 = 0; j1 < 4; j1++) {
                    double v8 = (layoutResponseCorners[j1][0] - cx) * k - (layoutResponseCorners[j1][1] - cy);
                    if (v8 * vmax >= 0 && n1 < 2) {
                        corner1[n1] = layoutResponseCorners[j1];
                        n1++;
                    } else if (v8 * vmin >= 0 && n2 < 2) {
                        corner2[n2] = layoutResponseCorners[j1];
                        n2++;
                    }
                }
                // With two corners on each side, the upper pair is sorted left to right and the
                // lower pair right to left. corner[] then reads top-left, top-right, bottom-right,
                // bottom-left.
                if (n1 == 2 && n2 == 2) {
                    if (corner1[0][0] > corner1[1][0]) {
                        double[] temp = corner1[0];
                        corner1[0] = corner1[1];
                        corner1[1] = temp;
                    }

                    if (corner2[0][0] < corner2[1][0]) {
                        double[] temp = corner2[0];
                        corner2[0] = corner2[1];
                        corner2[1] = temp;
                    }

                    corner[0] = corner1[0][0];
                    corner[1] = corner1[0][1];
                    corner[2] = corner1[1][0];
                    corner[3] = corner1[1][1];
                    corner[4] = corner2[0][0];
                    corner[5] = corner2[0][1];
                    corner[6] = corner2[1][0];
                    corner[7] = corner2[1][1];
                } else {
                    //按离外接框四角最近的点排列
                    double[] dd = new double[]{1, 1, 1, 1};
                    for (int i1 = 0; i1 < 4; i1++) {
                        double x8 = layoutResponseCorners[i1][0];
                        double y8 = layoutResponseCorners[i1][1];

                        double d = Math.sqrt((x8 - xs) * (x8 - xs) + (y8 - ys) * (y8 - ys));
                        if (d < dd[0]) {
                            corner[0] = x8;
                            corner[1] = y8;
                            dd[0] = d;
                        }

                        d = Math.sqrt((x8 - xe) * (x8 - xe) + (y8 - ys) * (y8 - ys));
                        if (d < dd[1]) {
                            corner[2] = x8;
                            corner[3] = y8;
                            dd[1] = d;
                        }

                        d = Math.sqrt((x8 - xe) * (x8 - xe) + (y8 - ye) * (y8 - ye));
                        if (d < dd[2]) {
                            corner[4] = x8;
                            corner[5] = y8;
                            dd[2] = d;
                        }

                        d = Math.sqrt((x8 - xs) * (x8 - xs) + (y8 - ye) * (y8 - ye));
                        if (d < dd[3]) {
                            corner[6] = x8;
                            corner[7] = y8;
                            dd[3] = d;
                        }
                    }
                }

                Log.i(TAG, "parseProblem " + i + " corner = " + Arrays.toString(corner));

                // The tilted-edge scoring is used only when the bottom-left y lies below the
                // top-left y and the top edge is not vertical. Otherwise the box is scored by its
                // axis-aligned bounds in the final else branch.
                if (!(corner[7] <= corner[1]) && corner[2] != corner[0]) {
                    // kc is the top-edge slope. v8t, v8c and v8b are the finger's signed line
                    // values against lines of slope kc through the top-left corner, the box centre
                    // and the bottom-right corner. Since y grows downward, a value is positive
                    // above its line and negative below it, and dividing by sqrt(kc*kc + 1) turns
                    // it into a perpendicular distance, as in v8d.
                    double kc = (corner[3] - corner[1]) / (corner[2] - corner[0]);
                    // vmax2 is the value of the point (1.0, 10.0), which lies far below any box. A
                    // product with vmax2 of 0 or more therefore means the finger is on the lower
                    // side of that line.
                    double vmax2 = (1.0 - ox) * kc - (10.0 - oy);
                    double v8t = (x8d - corner[0]) * kc - (y8d - corner[1]);
                    double kk = kc * kc + 1.0;
                    double v8d = Math.abs(v8t) / Math.sqrt(kk);
                    double v8c = (x8d - ox) * kc - (y8d - oy);
                    double v8b = kc * (x8d - corner[4]) - (y8d - corner[5]);
                    // dt2 is 32 pixels as a fraction of the height, for example about 0.0333 for
                    // 960 rows.
                    double dt2 = 32.d / srcH;
                    int whminInt = (int) (Math.min(srcW, srcH) * whminH);
                    Log.i(TAG, "parseProblem " + i + ": vmax = " + DoubleTool.format(vmax2, 4) +
                            ", v8t = " + DoubleTool.format(v8t, 4) + ", v8d = " + DoubleTool.format(v8d, 4) + ", v8c = " + DoubleTool.format(v8c, 4) + ", v8b = " + DoubleTool.format(v8b, 4) +
                            ", dt = " + DoubleTool.format(dt2, 4) + ", whmin = " + DoubleTool.format(whminH, 4) + ", whminInt = " + whminInt);

                    // A box is kept when the finger is not above its top edge and either lies at
                    // least max(whminH/8, dt2) below that edge or is strictly below the centre
                    // line. Fingers failing this are only logged.
                    if (!(vmax2 * v8t < 0) && (!(Math.abs(v8d) < Math.max(whminH / 8.d, dt2)) || !(vmax2 * v8c <= 0))) {
                        // centerD is the perpendicular distance to the centre line, and dd1 is the
                        // smaller perpendicular distance to the top or bottom edge line.
                        double centerD = Math.abs(v8c) / Math.sqrt(kk);
                        double dd1 = Math.min(Math.abs(v8t), Math.abs(v8b)) / Math.sqrt(kk);
                        Log.i(TAG, "parseProblem " + i + ": x8d = " + x8d + ", xsd = " + xs + ", xed = " + xe);
                        double dist;
                        // Within the box's x range the distance is centerD, or 0 when the finger
                        // lies between the top and bottom edge lines or within 0.01 of one of
                        // them. Outside the range, the gap to the nearer side is added; e.g. x8d
                        // 0.30, xs 0.35, centerD 0.02 gives 0.07.
                        if (x8d >= xs && x8d <= xe) {
                            if (!(v8t * v8b < 0) && !(dd1 < 0.01)) {
                                dist = centerD;
                            } else {
                                //如果该点处于框内部，离得又比较近，那么距离直接就很小。
                                Log.i(TAG, "parseProblem " + i + ": inner, dd = " + centerD + ", dd1 = " + dd1);
                                dist = 0;
                            }
                        } else {
                            dist = Math.min(Math.abs(x8d - xs), Math.abs(x8d - xe)) + centerD;
                        }
                        Log.i(TAG, i + " parseProblem " + dist);

                        double iouMin;
                        // The overlap with the current best is measured in pixels with
                        // IOUTool.areaIOUMin, rounded to 4 places. It only feeds the tie-break
                        // flag b; when the best came from the fallback branch, minCorner is null
                        // and the overlap counts as 0.
                        if (minCorner != null) {
                            int[][] contour1 = new int[4][];
                            contour1[0] = new int[]{(int) (corner[0] * srcW), (int) (corner[1] * srcH)};
                            contour1[1] = new int[]{(int) (corner[2] * srcW), (int) (corner[3] * srcH)};
                            contour1[2] = new int[]{(int) (corner[4] * srcW), (int) (corner[5] * srcH)};
                            contour1[3] = new int[]{(int) (corner[6] * srcW), (int) (corner[7] * srcH)};
                            int[][] contour23P = new int[4][];
                            contour23P[0] = new int[]{(int) (minCorner[0] * srcW), (int) (minCorner[1] * srcH)};
                            contour23P[1] = new int[]{(int) (minCorner[2] * srcW), (int) (minCorner[3] * srcH)};
                            contour23P[2] = new int[]{(int) (minCorner[4] * srcW), (int) (minCorner[5] * srcH)};
                            contour23P[3] = new int[]{(int) (minCorner[6] * srcW), (int) (minCorner[7] * srcH)};
                            iouMin = DoubleTool.format(IOUTool.areaIOUMin(contour23P, contour1).iou, 4);
                        } else {
                            iouMin = 0;
                        }

                        //距离相等时的取舍
                        boolean b = iouMin < 0.7
                                ? (centerD < minDD || vmax2 * v8c <= 0 && v8c * minV8c <= 0)
                                : (v8c <= 0 && minV8c >= 0 || v8c * minV8c >= 0 && centerD < minDD);
                        // b only matters when dist equals minD exactly, such as two boxes both at
                        // 0. Under 0.7 overlap, the new box wins when the finger is closer to its
                        // centre line, or when the finger is on or above the new box's centre line
                        // and on the other side from the old box's. At 0.7 or more, the finger
                        // must be on or below the new centre line while on or above the old one,
                        // or on the same side and closer.
                        Log.i(TAG, "parseProblem iouMin = " + iouMin + ", b = " + b);
                        // A strictly smaller distance always replaces the best. minDD and minV8c
                        // keep the winner's centre-line distance and sign for later ties.
                        if (dist < minD || (dist == minD && b)) {
                            Log.i(TAG, i + " parseProblem " + dist + " < minD = " + minD);
                            minBox[0] = xs;
                            minBox[1] = ys;
                            minBox[2] = xe;
                            minBox[3] = ye;
                            minClassID = layoutResponse.classID;
                            minProb = layoutResponse.probability;
                            minD = dist;
                            minIndex = i;
                            minCorner = corner;
                            minDD = centerD;
                            minV8c = v8c;
                        }
                    } else {
                        //下半部分，不考虑.
                        Log.i(TAG, "parseProblem " + i + " below.");
                    }
                } else {
                    // Boxes failing the tilted-edge test use their bounds. A finger inside ends
                    // the whole search at once with distance 0 and no corner list, so later boxes
                    // are never looked at.
                    if (x8d >= xs && x8d <= xe && y8d >= ys && y8d <= ye) {
                        minBox[0] = xs;
                        minBox[1] = ys;
                        minBox[2] = xe;
                        minBox[3] = ye;
                        minClassID = layoutResponse.classID;
                        minProb = layoutResponse.probability;
                        Log.i(TAG, i + " parseProblem inner 0");
                        minIndex = i;
                        minD = 0;
                        minCorner = null;
                        break;
                    } else if (ys > y8d + 0.05) {
                        //下方，先不考虑。有时会夹带在一起。
                        Log.i(TAG, i + " parseProblem below 0");
                    } else {
                        // Boxes starting more than 0.05 below the finger are passed over. A box
                        // spanning the finger's x is scored by the vertical gap to box point 2's
                        // y; any other box by the smallest distance from the finger to its centre
                        // or to one of its four points.
                        double d;
                        if (xs <= x8d && xe >= x8d) {
                            d = Math.abs(y8d - boxLocations[2][1]);
                        } else {
                            double d1 = Math.sqrt((x8d - ox) * (x8d - ox) + (y8d - oy) * (y8d - oy));
                            double d2 = Math.sqrt((x8d - boxLocations[0][0]) * (x8d - boxLocations[0][0]) + (y8d - boxLocations[0][1]) * (y8d - boxLocations[0][1]));
                            double d3 = Math.sqrt((x8d - boxLocations[1][0]) * (x8d - boxLocations[1][0]) + (y8d - boxLocations[1][1]) * (y8d - boxLocations[1][1]));
                            double d4 = Math.sqrt((x8d - boxLocations[2][0]) * (x8d - boxLocations[2][0]) + (y8d - boxLocations[2][1]) * (y8d - boxLocations[2][1]));
                            double d5 = Math.sqrt((x8d - boxLocations[3][0]) * (x8d - boxLocations[3][0]) + (y8d - boxLocations[3][1]) * (y8d - boxLocations[3][1]));
                            d = Math.min(d1, Math.min(Math.min(Math.min(d2, d3), d4), d5));
                        }
                        // Only a strictly smaller distance replaces the best here, so an earlier
                        // box wins ties in this branch.
                        if (d < minD) {
                            Log.i(TAG, i + " parseProblem " + d + " < minD = " + minD);
                            minBox[0] = xs;
                            minBox[1] = ys;
                            minBox[2] = xe;
                            minBox[3] = ye;
                            minClassID = layoutResponse.classID;
                            minProb = layoutResponse.probability;
                            minIndex = i;
                            minD = d;
                            minCorner = null;
                        }
                    }
                }
            }

            Log.i(TAG, "parseProblem minIndex = " + minIndex + ", classID = " + minClassID + ", prob = " + minProb +
                    ", minD = " + minD + ", minBox = " + Arrays.toString(minBox) + ", minCorner = " + Arrays.toString(minCorner));

            // The server's own polygon counts only when it has corners and a probability of at
            // least CV.getProblemConfidenceT().
            LayoutResponse finPolygonLR = LayoutServer.getFinPolygon();
            boolean finPolygonLRValid = finPolygonLR != null && finPolygonLR.corners != null && finPolygonLR.probability >= CV.getProblemConfidenceT();
            Log.i(TAG, "parseProblem finPolygonLR " + finPolygonLRValid);

            // A scored box is near enough below 0.2. With neither a near box nor a valid polygon,
            // the method stops with status -30.
            boolean nearFound = minIndex != -1 && minD < 0.2;
            if (!nearFound && !finPolygonLRValid) {
                sOCROut.status = -30;
                Log.e(TAG, "parseProblem status = -30.");
                return false;
            }
            // A valid fin polygon always wins in this method: it is used with no near box (debug
            // image _f0) and also alongside one (_f1). Only when the polygon is not valid is the
            // nearest box used.
            boolean useFinPolygon0 = !nearFound && finPolygonLRValid;

            int box_index;
            int classID;
            double probability;
            double[] minBox2;
            // The fin-polygon branches take class, box, corners and box_index from
            // getFinPolygon(). Without a valid fin polygon the nearest box is used.
            if (useFinPolygon0) {
                classID = finPolygonLR.classID;
                probability = finPolygonLR.probability;
                minBox2 = new double[4];
                // The polygon's bounds come from its box points 0 and 2, taken as top-left and
                // bottom-right.
                minBox2[0] = finPolygonLR.box_locations[0][0];
                minBox2[1] = finPolygonLR.box_locations[0][1];
                minBox2[2] = finPolygonLR.box_locations[2][0];
                minBox2[3] = finPolygonLR.box_locations[2][1];
                minCorner = new double[8];
                minCorner[0] = finPolygonLR.corners[0][0];
                minCorner[1] = finPolygonLR.corners[0][1];
                minCorner[2] = finPolygonLR.corners[1][0];
                minCorner[3] = finPolygonLR.corners[1][1];
                minCorner[4] = finPolygonLR.corners[2][0];
                minCorner[5] = finPolygonLR.corners[2][1];
                minCorner[6] = finPolygonLR.corners[3][0];
                minCorner[7] = finPolygonLR.corners[3][1];
                box_index = finPolygonLR.box_index;
                if (CV.getSaveOrigin()) {
                    BitmapTool.save(inBmp, CV.sDebugDir, sTraceID + "_f0.jpg");
                }

                Log.i(TAG, "parseParagraph use finPolygon 0, minCorner = " + Arrays.toString(minCorner) + ", minBox = " + Arrays.toString(minBox2));
            } else if (!finPolygonLRValid) {
                classID = minClassID;
                probability = minProb;
                minBox2 = minBox;
                box_index = minIndex;
                // A box chosen in the fallback branch has no corner list, so its axis-aligned
                // rectangle is used in top-left, top-right, bottom-right, bottom-left order.
                if (minCorner == null) {
                    minCorner = new double[]{minBox[0], minBox[1], minBox[2], minBox[1], minBox[2], minBox[3], minBox[0], minBox[3]};
                }
                Log.i(TAG, "parseProblem use nearest box, minCorner = " + Arrays.toString(minCorner) + ", minBox = " + Arrays.toString(minBox2));
            } else {
                classID = finPolygonLR.classID;
                probability = finPolygonLR.probability;
                minBox2 = new double[4];
                minBox2[0] = finPolygonLR.box_locations[0][0];
                minBox2[1] = finPolygonLR.box_locations[0][1];
                minBox2[2] = finPolygonLR.box_locations[2][0];
                minBox2[3] = finPolygonLR.box_locations[2][1];
                minCorner = new double[8];
                minCorner[0] = finPolygonLR.corners[0][0];
                minCorner[1] = finPolygonLR.corners[0][1];
                minCorner[2] = finPolygonLR.corners[1][0];
                minCorner[3] = finPolygonLR.corners[1][1];
                minCorner[4] = finPolygonLR.corners[2][0];
                minCorner[5] = finPolygonLR.corners[2][1];
                minCorner[6] = finPolygonLR.corners[3][0];
                minCorner[7] = finPolygonLR.corners[3][1];
                box_index = finPolygonLR.box_index;
                if (CV.getSaveOrigin()) {
                    BitmapTool.save(inBmp, CV.sDebugDir, sTraceID + "_f1.jpg");
                }

                Log.i(TAG, "parseParagraph use finPolygon 1, minCorner = " + Arrays.toString(minCorner) + ", minBox = " + Arrays.toString(minBox2));
            }

            //找正下方最近的框，用它与本框的间距作为底部padding
            int paddingBottom = 0;
            // Looks for another box lying below the chosen one whose left and right edges are each
            // within 0.05 of it; the smallest gap under miny becomes paddingBottom in pixels. miny
            // starts at min(0.025, 64/srcH), which is 0.025 for 1080 rows, so a 0.02 gap there
            // gives 21 pixels.
            double miny = Math.min(0.025, 64.d / srcH);
            for (int i = 0; i < length; i++) {
                // The chosen box is skipped through box_index; for the fin polygon that is the
                // server's own box_index.
                if (i == box_index) continue;

                LayoutResponse layoutResponse = layoutResponses[i];
                if (layoutResponse == null) continue;

                double[][] boxLocations = layoutResponse.box_locations;
                double xs = Math.min(Math.min(Math.min(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ys = Math.min(Math.min(Math.min(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);
                double xe = Math.max(Math.max(Math.max(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                if (ys < minBox2[3] || Math.abs(xs - minBox2[0]) > 0.05 || Math.abs(xe - minBox2[2]) > 0.05) continue;

                double y = ys - minBox2[3];
                if (y < miny) {
                    paddingBottom = (int) (srcH * y);
                    miny = y;
                }
            }

            // Without such a box, the padding reaches down to the finger when the finger is below
            // the box. E.g. y8d 0.60, box bottom 0.55 and 1000 rows give 50 pixels; a finger above
            // the bottom gives 0.
            if (paddingBottom == 0) {
                paddingBottom = Math.max(0, (int) ((y8d - minBox2[3]) * srcH));
            }
            sOCROut.paraKind = classID;
            sOCROut.layoutProb = probability;

            Log.i(TAG, "parseProblem: paddingBottom = " + paddingBottom);
            // finPolygon is reported in fractions of the uncut image. For a cut image, x goes back
            // to pixels of the cut part, is shifted by sProblemCropX and is divided by the full
            // width srcW / sCropRatio. E.g. srcW 1280, cropX 640, x 0.5 gives (640 + 640) / 1920,
            // about 0.667; y stays, since the cut kept every row.
            if (sCropHalf == 0) {
                sOCROut.finPolygon = new double[][]{
                        new double[]{minCorner[0], minCorner[1]},
                        new double[]{minCorner[2], minCorner[3]},
                        new double[]{minCorner[4], minCorner[5]},
                        new double[]{minCorner[6], minCorner[7]},
                };
            } else {
                //换算回未裁切的原图坐标
                double cropX = sProblemCropX;
                double fullW = srcW / sCropRatio;
                sOCROut.finPolygon = new double[][]{
                        new double[]{(minCorner[0] * srcW + cropX) / fullW, minCorner[1]},
                        new double[]{(minCorner[2] * srcW + cropX) / fullW, minCorner[3]},
                        new double[]{(minCorner[4] * srcW + cropX) / fullW, minCorner[5]},
                        new double[]{(minCorner[6] * srcW + cropX) / fullW, minCorner[7]},
                };
            }

            // cornerCrop fills outBmp and both relative points. In problem mode it adds no
            // padding, so paddingBottom does not change this crop. If it fails, outBmp is null,
            // the next line throws and the catch sets status -1.
            cornerCrop(inBmp, minCorner, fingerPos, fingerPosHD, 0, paddingBottom);
            Bitmap cropBmp = BitmapTool.copy(sOCROut.outBmp);

            int bmpW = sOCROut.outBmp.getWidth();
            int bmpH = sOCROut.outBmp.getHeight();
            int[] fingerPosHD2 = sOCROut.relativePosHD;
            int[] fingerPos2 = sOCROut.relativePos;
            sInLayout = false;
            // The HD point is preferred. When only the low-resolution point falls inside the crop,
            // it is copied into relativePosHD. E.g. bmpH 200 with the finger on row 190 leaves 10
            // rows, fewer than 16, so sInLayout is false.
            if (fingerPosHD2[0] >= 0 && fingerPosHD2[0] < bmpW && fingerPosHD2[1] >= 0 && fingerPosHD2[1] < bmpH) {
                sInLayout = bmpH - fingerPosHD2[1] >= Math.min(16, bmpH / 2);
            } else if (fingerPos2[0] >= 0 && fingerPos2[0] < bmpW && fingerPos2[1] >= 0 && fingerPos2[1] < bmpH) {
                sInLayout = bmpH - fingerPos2[1] >= Math.min(16, bmpH / 2);
                sOCROut.relativePosHD = sOCROut.relativePos;
            } else {
                sInLayout = false;
            }

            BitmapTool.recycle(cropBmp);
            Log.i(TAG, "parseProblem end");
            // Status 1 marks a successful crop; normalOCR then overwrites it with its own outcome.
            sOCROut.status = 1;

            return normalOCR();
        } catch (Exception e) {
            Log.e(TAG, "parseProblem error is " + e.toString());
            sOCROut.status = -1;
            return false;
        }
    }

    /**
     * Paragraph-mode layout step. It sends the image to LayoutServer and passes the boxes to
     * parseParagraph, or to parseParagraph2 when CV.getParaSeg() is set. It returns true only when
     * the parse leaves status 1, and then stores the elapsed time in sOCROut.time.
     */
    public static boolean ocrBmpParagraph(Bitmap inBmp, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            if (sMode != CV.MODE_PARAGRAPH) {
                Log.e(TAG, "ocrBmpParagraph mode is not para.");
                return false;
            }
            Log.i(TAG, "ocrBmpParagraph: code = " + inputSign);

            Bitmap zoomBmp;
            int[] fingerPosZ;
            // With CV.getParaSeg() the full image and the HD point are sent. Otherwise the image
            // is fitted into 640x640 and the point is scaled per axis; e.g. if 1280x960 becomes
            // 640x480, both ratios are 0.5 and (800, 600) becomes (400, 300).
            if (CV.getParaSeg()) {
                zoomBmp = BitmapTool.copy(inBmp);
                fingerPosZ = fingerPosHD;
            } else {
                //缩放到640。
                zoomBmp = BitmapTool.zoomFitLS(inBmp, 640, 640);
                double rxz = zoomBmp.getWidth() * 1.d / inBmp.getWidth();
                double ryz = zoomBmp.getHeight() * 1.d / inBmp.getHeight();
                fingerPosZ = new int[]{(int) (fingerPosHD[0] * rxz), (int) (fingerPosHD[1] * ryz)};
            }
            Log.i(TAG, "ocrBmpParagraph bmp w = " + zoomBmp.getWidth() + ", h = " + zoomBmp.getHeight() + ", fingerPosZ = " + Arrays.toString(fingerPosZ));

            long t1 = System.currentTimeMillis();
            if (CV.getServerSelf()) {
                sLayoutResponses = LayoutServer.send(zoomBmp, fingerPosZ);
                BitmapTool.recycle(zoomBmp);

                sOCROut.layoutJson = LayoutServer.getLayoutJson();

                long t2 = System.currentTimeMillis();
                sOCROut.layoutTimeAll = t2 - t1;
                Log.i(TAG, "ocrBmpParagraph: server time = " + sOCROut.layoutTimeAll);

                if (sLayoutResponses == null || sLayoutResponses.length <= 0) {
                    Log.e(TAG, "ocrBmpParagraph status = -30.");
                    sOCROut.status = -30;
                    sOCROut.outBmp = null;
                    return false;
                }
                sOCROut.layoutTime = sLayoutResponses[0].layoutT;
                sOCROut.layoutSaveTime = sLayoutResponses[0].saveT;
                // Both parsers get the unscaled inBmp and the original points. Box values are
                // fractions, so the size sent does not matter to them.
                if (!CV.getParaSeg()) {
                    parseParagraph(sLayoutResponses, inBmp, fingerPos, fingerPosHD, inputSign);
                } else {
                    parseParagraph2(sLayoutResponses, inBmp, fingerPos, fingerPosHD, inputSign);
                }

                if (sOCROut != null && sOCROut.status == 1) {
                    sOCROut.time = System.currentTimeMillis() - t1;
                    return true;
                } else {
                    Log.e(TAG, "ocrBmpParagraph status = " + sOCROut.status);
                    return false;
                }
            } else {
                // Without CV.getServerSelf() there is no layout, and the method returns false with
                // sOCROut untouched.
                BitmapTool.recycle(zoomBmp);
                Log.e(TAG, "ocrBmpParagraph server-self is false.");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "ocrBmpParagraph error is " + e.toString());
            sOCROut.outBmp = null;
            return false;
        }
    }

    /**
     * Same selection scheme as parseProblem with paragraph settings. Low-probability drops use
     * 0.5, never drop classes 1 and 7, and need only 20% coverage. A near box must be under 0.1,
     * and the fin polygon replaces it only in the cases listed below. A box without a corner list
     * is cut as a plain rectangle rather than through cornerCrop.
     */
    public static boolean parseParagraph(LayoutResponse[] layoutResponses, Bitmap inBmp, int[] fingerPos, int[] fingerPosHD, int inputSign) {
        try {
            Log.i(TAG, "parseParagraph start");
            int length = layoutResponses.length;
            sOCROut.layoutBmp = BitmapTool.copy(inBmp);
            sOCROut.layoutDebugUrls = layoutResponses[0].debugURLs;

            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            int x8HD = fingerPosHD[0];
            int y8HD = fingerPosHD[1];
            double x8d = x8HD * 1.d / srcW;
            double y8d = y8HD * 1.d / srcH;
            Log.i(TAG, "parseParagraph x8d = " + x8d + ", y8d = " + y8d);

            int minIndex = -1;
            int minClassID = -1;
            double minProb = 0;
            double minD = 1.d; //最小距离
            double minCornerDis = 1.d; //minD对应的到各边的最小距离
            double[] minBox = new double[4];
            double[] minCorner = new double[8];
            for (int i = 0; i < length; i++) {
                LayoutResponse layoutResponse = layoutResponses[i];
                if (layoutResponse == null) continue;

                double[][] boxLocations = layoutResponse.box_locations;
                double xs = Math.min(Math.min(Math.min(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ys = Math.min(Math.min(Math.min(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);
                double xe = Math.max(Math.max(Math.max(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ye = Math.max(Math.max(Math.max(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);

                Log.i(TAG, "parseParagraph " + i + ": classID = " + layoutResponse.classID + ", layout prob = " + layoutResponse.probability + " " + (layoutResponse.probability < 0.5 ? "<" : ">=") + " " + 0.5);
                // A box under 0.5 probability, other than classes 1 and 7, is dropped when 20% or
                // more of its own area lies inside another box.
                if (layoutResponse.probability < 0.5 && layoutResponse.classID != 1 && layoutResponse.classID != 7) {
                    double maxIOUBox2 = 0;
                    for (int j = 0; j < length; j++) {
                        if (j == i) continue;

                        LayoutResponse layoutResponse3 = layoutResponses[j];
                        double[][] boxLocations3 = layoutResponse3.box_locations;
                        double xs3 = Math.min(Math.min(Math.min(boxLocations3[0][0], boxLocations3[1][0]), boxLocations3[2][0]), boxLocations3[3][0]);
                        double ys3 = Math.min(Math.min(Math.min(boxLocations3[0][1], boxLocations3[1][1]), boxLocations3[2][1]), boxLocations3[3][1]);
                        double xe3 = Math.max(Math.max(Math.max(boxLocations3[0][0], boxLocations3[1][0]), boxLocations3[2][0]), boxLocations3[3][0]);
                        double ye3 = Math.max(Math.max(Math.max(boxLocations3[0][1], boxLocations3[1][1]), boxLocations3[2][1]), boxLocations3[3][1]);
                        double xis = Math.max(xs, xs3);
                        double xie = Math.min(xe, xe3);
                        double yis = Math.max(ys, ys3);
                        double yie = Math.min(ye, ye3);
                        double iOU = Math.max(0, xie - xis) * Math.max(0, yie - yis) / ((xe - xs) * (ye - ys));
                        if (iOU > maxIOUBox2) {
                            maxIOUBox2 = iOU;
                        }
                    }

                    Log.i(TAG, "parseParagraph: " + i + " maxIOU2 = " + maxIOUBox2);
                    if (maxIOUBox2 >= 0.2) {
                        continue; //被一个大的框覆盖，就一律不选和朗读。
                    }
                }

                double[] corner = new double[8];
                double[][] layoutResponseCorners = layoutResponse.corners;
                // Responses without exactly four corners are skipped before any corner indexing.
                if (layoutResponseCorners.length != 4) continue;

                double ox = (boxLocations[0][0] + boxLocations[1][0] + boxLocations[2][0] + boxLocations[3][0]) / 4.d;
                double oy = (boxLocations[0][1] + boxLocations[1][1] + boxLocations[2][1] + boxLocations[3][1]) / 4.d;

                //四个角点两两之间的最小距离
                double whminH = 1.d;
                for (int j = 0; j < 4; j++) {
                    double x80 = layoutResponseCorners[j][0];
                    double y80 = layoutResponseCorners[j][1];
                    for (int j1 = j + 1; j1 < 4; j1++) {
                        double x81 = layoutResponseCorners[j1][0];
                        double y81 = layoutResponseCorners[j1][1];
                        double d = Math.sqrt((x81 - x80) * (x81 - x80) + (y81 - y80) * (y81 - y80));
                        if (d < whminH) {
                            whminH = d;
                        }
                    }
                }

                double x80 = layoutResponseCorners[0][0];
                double y80 = layoutResponseCorners[0][1];
                double x81 = layoutResponseCorners[1][0];
                double y81 = layoutResponseCorners[1][1];
                double x82 = layoutResponseCorners[2][0];
                double y82 = layoutResponseCorners[2][1];
                double x83 = layoutResponseCorners[3][0];
                double y83 = layoutResponseCorners[3][1];
                double k1 = (y81 - y80) / (x81 - x80 == 0 ? 0.0001 : x81 - x80);
                double k2 = (y82 - y81) / (x82 - x81 == 0 ? 0.0001 : x82 - x81);
                //更接近于水平，则选最水平的
                double k = Math.abs(k1) <= Math.abs(k2) ? k1 : k2;
                double cx = (x80 + x81 + x82 + x83) / 4.0;
                double cy = (y80 + y81 + y82 + y83) / 4.0;

                double vmax = (0 - cx) * k - (-1000 - cy);
                double vmin = (1 - cx) * k - (1000 - cy);
                //一边两个点
                int n1 = 0;
                int n2 = 0;
                double[][] corner1 = new double[2][2];
                double[][] corner2 = new double[2][2];
                for (int j1 = 0; j1 < 4; j1++) {
                    double v8 = (layoutResponseCorners[j1][0] - cx) * k - (layoutResponseCorners[j1][1] - cy);
                    if (v8 * vmax >= 0 && n1 < 2) {
                        corner1[n1] = layoutResponseCorners[j1];
                        n1++;
                    } else if (v8 * vmin >= 0 && n2 < 2) {
                        corner2[n2] = layoutResponseCorners[j1];
                        n2++;
                    }
                }
                if (n1 == 2 && n2 == 2) {
                    if (corner1[0][0] > corner1[1][0]) {
                        double[] temp = corner1[0];
                        corner1[0] = corner1[1];
                        corner1[1] = temp;
                    }

                    if (corner2[0][0] < corner2[1][0]) {
                        double[] temp = corner2[0];
                        corner2[0] = corner2[1];
                        corner2[1] = temp;
                    }

                    corner[0] = corner1[0][0];
                    corner[1] = corner1[0][1];
                    corner[2] = corner1[1][0];
                    corner[3] = corner1[1][1];
                    corner[4] = corner2[0][0];
                    corner[5] = corner2[0][1];
                    corner[6] = corner2[1][0];
                    corner[7] = corner2[1][1];
                } else {
                    //按离外接框四角最近的点排列
                    double[] dd = new double[]{1, 1, 1, 1};
                    for (int i1 = 0; i1 < 4; i1++) {
                        double x8 = layoutResponseCorners[i1][0];
                        double y8 = layoutResponseCorners[i1][1];

                        double d = Math.sqrt((x8 - xs) * (x8 - xs) + (y8 - ys) * (y8 - ys));
                        if (d < dd[0]) {
                            corner[0] = x8;
                            corner[1] = y8;
                            dd[0] = d;
                        }

                        d = Math.sqrt((x8 - xe) * (x8 - xe) + (y8 - ys) * (y8 - ys));
                        if (d < dd[1]) {
                            corner[2] = x8;
                            corner[3] = y8;
                            dd[1] = d;
                        }

                        d = Math.sqrt((x8 - xe) * (x8 - xe) + (y8 - ye) * (y8 - ye));
                        if (d < dd[2]) {
                            corner[4] = x8;
                            corner[5] = y8;
                            dd[2] = d;
                        }

                        d = Math.sqrt((x8 - xs) * (x8 - xs) + (y8 - ye) * (y8 - ye));
                        if (d < dd[3]) {
                            corner[6] = x8;
                            corner[7] = y8;
                            dd[3] = d;
                        }
                    }
                }

                Log.i(TAG, "parseParagraph " + i + " corner = " + Arrays.toString(corner));

                // The tilted path also needs the bottom-left corner at least 8 pixels below the
                // top-left one; with 800 rows that is 0.01 in fraction units.
                if (!(corner[7] <= corner[1] + 8.d / srcH) && corner[2] != corner[0]) {
                    double kc = (corner[3] - corner[1]) / (corner[2] - corner[0]);
                    // vmax2 is the top-edge line value for the point (0, 10000), far below the
                    // box, and gives the reference sign for the lower side.
                    double vmax2 = -corner[0] * kc - (10000.0 - corner[1]);
                    double v8t = (x8d - corner[0]) * kc - (y8d - corner[1]);
                    double kk = kc * kc + 1.0;
                    double v8c = (x8d - ox) * kc - (y8d - oy);
                    double v8b = kc * (x8d - corner[4]) - (y8d - corner[5]);
                    double v8d = Math.abs(v8t) / Math.sqrt(kk);
                    double dt2 = 32.d / srcH;
                    Log.i(TAG, "parseParagraph " + i + ": vmax = " + DoubleTool.format(vmax2, 4) +
                            ", v8t = " + DoubleTool.format(v8t, 4) + ", v8d = " + DoubleTool.format(v8d, 4) + ", v8c = " + DoubleTool.format(v8c, 4) + ", v8b = " + DoubleTool.format(v8b, 4) +
                            ", dt = " + DoubleTool.format(dt2, 4) + ", whmin = " + DoubleTool.format(whminH, 4));

                    // Same acceptance rule as in parseProblem, except that the centre-line test is
                    // not strict: a finger exactly on the centre line is accepted here.
                    if (!(vmax2 * v8t < 0) && (!(v8d < Math.max(whminH / 8.d, dt2)) || !(vmax2 * v8c < 0))) {
                        //到顶边、中线、底边的最小垂直距离
                        double cornerDis = Math.min(Math.abs(v8c), Math.min(Math.abs(v8t), Math.abs(v8b))) / Math.sqrt(kk);
                        Log.i(TAG, "parseParagraph " + i + ": x8d = " + x8d + ", xsd = " + xs + ", xed = " + xe);
                        double dist;
                        // Within the x range, the distance is 0 when the finger lies between the
                        // top and bottom edge lines and nearer the bottom one (|v8t| > |v8b|).
                        // Otherwise it is cornerDis. Outside the range, the horizontal gap to the
                        // nearer side is added.
                        if (x8d >= xs && x8d <= xe) {
                            if (v8b * v8t < 0 && Math.abs(v8t) > Math.abs(v8b)) {
                                //如果该点处于框内部，那么距离直接就很小。
                                Log.i(TAG, "parseParagraph " + i + ": inner");
                                dist = 0;
                            } else {
                                dist = cornerDis;
                            }
                        } else {
                            dist = Math.min(Math.abs(x8d - xs), Math.abs(x8d - xe)) + cornerDis;
                        }
                        Log.i(TAG, i + " parseParagraph " + dist);
                        // Ties go to the candidate with the smaller cornerDis.
                        if (dist < minD || (dist == minD && cornerDis < minCornerDis)) {
                            Log.i(TAG, i + " parseParagraph " + dist + " < minD = " + minD);
                            minBox[0] = xs;
                            minBox[1] = ys;
                            minBox[2] = xe;
                            minBox[3] = ye;
                            minClassID = layoutResponse.classID;
                            minProb = layoutResponse.probability;
                            minIndex = i;
                            minCornerDis = cornerDis;
                            minCorner = corner;
                            minD = dist;
                        }
                    } else {
                        //下半部分，不考虑.
                        Log.i(TAG, "parseParagraph " + i + " below.");
                    }
                } else {
                    // A finger inside a fallback box ends the search at once with distance 0 and
                    // no corner list.
                    if (x8d >= xs && x8d <= xe && y8d >= ys && y8d <= ye) {
                        minBox[0] = xs;
                        minBox[1] = ys;
                        minBox[2] = xe;
                        minBox[3] = ye;
                        minCorner = null;
                        minClassID = layoutResponse.classID;
                        minProb = layoutResponse.probability;
                        Log.i(TAG, i + " parseParagraph inner");
                        minD = 0;
                        minIndex = i;
                        break;
                    } else if (ys > y8d + 0.05) {
                        //下方，先不考虑。有时会夹带在一起。
                    } else {
                        double d;
                        if (xs <= x8d && xe >= x8d) {
                            d = Math.abs(y8d - boxLocations[2][1]);
                        } else {
                            double d1 = Math.sqrt((x8d - ox) * (x8d - ox) + (y8d - oy) * (y8d - oy));
                            double d2 = Math.sqrt((x8d - boxLocations[0][0]) * (x8d - boxLocations[0][0]) + (y8d - boxLocations[0][1]) * (y8d - boxLocations[0][1]));
                            double d3 = Math.sqrt((x8d - boxLocations[1][0]) * (x8d - boxLocations[1][0]) + (y8d - boxLocations[1][1]) * (y8d - boxLocations[1][1]));
                            double d4 = Math.sqrt((x8d - boxLocations[2][0]) * (x8d - boxLocations[2][0]) + (y8d - boxLocations[2][1]) * (y8d - boxLocations[2][1]));
                            double d5 = Math.sqrt((x8d - boxLocations[3][0]) * (x8d - boxLocations[3][0]) + (y8d - boxLocations[3][1]) * (y8d - boxLocations[3][1]));
                            d = Math.min(d1, Math.min(Math.min(Math.min(d2, d3), d4), d5));
                        }
                        if (d < minD) {
                            Log.i(TAG, i + " parseParagraph " + d + " < minD = " + minD);
                            minBox[0] = xs;
                            minBox[1] = ys;
                            minBox[2] = xe;
                            minBox[3] = ye;
                            minClassID = layoutResponse.classID;
                            minProb = layoutResponse.probability;
                            minIndex = i;
                            minCorner = null;
                            minD = d;
                        }
                    }
                }
            }

            Log.i(TAG, "parseParagraph minIndex = " + minIndex + ", classID = " + minClassID + ", prob = " + minProb +
                    ", minD = " + minD + ", minBox = " + Arrays.toString(minBox) + ", minCorner = " + Arrays.toString(minCorner));

            LayoutResponse finPolygonLR = LayoutServer.getFinPolygon();
            // Here the server polygon needs corners and a probability of at least 0.5.
            boolean finPolygonLRValid = finPolygonLR != null && finPolygonLR.corners != null && finPolygonLR.probability >= 0.5;
            Log.i(TAG, "parseParagraph finPolygonLR " + finPolygonLRValid);

            int box_index;
            int classID;
            double probability;
            double[] minBox2;
            // With a near box (under 0.1), the polygon replaces it in two cases. One is when the
            // box has no corner list. The other is when the two are different boxes and their
            // overlap is over 0.8 of the smaller area, but not identical (overlap 1 and equal
            // areas). Without a near box, the polygon must be valid or the method stops with
            // status -30.
            if (minIndex != -1 && minD < 0.1) {
                boolean useFinPolygon = false;
                double[] finBox = null;
                if (finPolygonLRValid) {
                    finBox = new double[4];
                    finBox[0] = finPolygonLR.box_locations[0][0];
                    finBox[1] = finPolygonLR.box_locations[0][1];
                    finBox[2] = finPolygonLR.box_locations[2][0];
                    finBox[3] = finPolygonLR.box_locations[2][1];
                    double[] finCorner = new double[8];
                    finCorner[0] = finPolygonLR.corners[0][0];
                    finCorner[1] = finPolygonLR.corners[0][1];
                    finCorner[2] = finPolygonLR.corners[1][0];
                    finCorner[3] = finPolygonLR.corners[1][1];
                    finCorner[4] = finPolygonLR.corners[2][0];
                    finCorner[5] = finPolygonLR.corners[2][1];
                    finCorner[6] = finPolygonLR.corners[3][0];
                    finCorner[7] = finPolygonLR.corners[3][1];
                    int finIndex = finPolygonLR.box_index;
                    Log.i(TAG, "parseParagraph finPolygonLR box_index = " + finIndex + ", minIndex = " + minIndex
                            + ", minCorner = " + Arrays.toString(minCorner) + ", minCorner2 = " + Arrays.toString(finCorner)
                            + ", minBox = " + Arrays.toString(minBox) + ", minBox2 = " + Arrays.toString(finBox));
                    if (minCorner == null) {
                        if (CV.getSaveOrigin()) {
                            BitmapTool.save(inBmp, CV.sDebugDir, sTraceID + "_f1.jpg");
                        }
                        Log.i(TAG, "parseParagraph use finPolygon 1, minCorner = " + Arrays.toString(finCorner) + ", minBox = " + Arrays.toString(finBox));
                        minCorner = finCorner;
                        useFinPolygon = true;
                    } else if (minIndex != finIndex) {
                        double xis = Math.max(minBox[0], finBox[0]);
                        double xie = Math.min(minBox[2], finBox[2]);
                        double yis = Math.max(minBox[1], finBox[1]);
                        double yie = Math.min(minBox[3], finBox[3]);
                        double win = Math.max(0.0, xie - xis);
                        double hin = Math.max(0.0, yie - yis);
                        double s1 = (minBox[2] - minBox[0]) * (minBox[3] - minBox[1]);
                        double s2 = (finBox[2] - finBox[0]) * (finBox[3] - finBox[1]);
                        // Overlap is the intersection divided by the smaller area. Example: a
                        // 0.1-0.5 by 0.1-0.3 box (area 0.08) and a 0.1-0.6 by 0.1-0.3 box (area
                        // 0.1) give 0.08 / 0.08 = 1.0, but the areas differ, so the polygon is
                        // used.
                        double iou = win * hin / Math.min(Math.abs(s1), Math.abs(s2));
                        Log.i(TAG, "parseParagraph: finPolygonLR xins = " + xis + ", xine = " + xie + ", yins = " + yis
                                + ", yine = " + yie + ", win = " + win + ", hin = " + hin + ", s1 = " + s1
                                + ", s2 = " + s2 + ", iou = " + iou);
                        if (iou > 0.8 && (iou != 1.0 || s1 != s2)) {
                            if (CV.getSaveOrigin()) {
                                BitmapTool.save(inBmp, CV.sDebugDir, sTraceID + "_f2.jpg");
                            }
                            Log.i(TAG, "parseParagraph use finPolygon 2, minCorner = " + Arrays.toString(finCorner) + ", minBox = " + Arrays.toString(finBox));
                            minCorner = finCorner;
                            useFinPolygon = true;
                        }
                    }
                }

                if (useFinPolygon) {
                    classID = finPolygonLR.classID;
                    probability = finPolygonLR.probability;
                    minBox2 = finBox;
                    box_index = finPolygonLR.box_index;
                } else {
                    classID = minClassID;
                    probability = minProb;
                    minBox2 = minBox;
                    box_index = minIndex;
                }
            } else {
                if (!finPolygonLRValid) {
                    sOCROut.status = -30;
                    Log.e(TAG, "parseParagraph status = -30.");
                    return false;
                }
                classID = finPolygonLR.classID;
                probability = finPolygonLR.probability;
                minBox2 = new double[4];
                minBox2[0] = finPolygonLR.box_locations[0][0];
                minBox2[1] = finPolygonLR.box_locations[0][1];
                minBox2[2] = finPolygonLR.box_locations[2][0];
                minBox2[3] = finPolygonLR.box_locations[2][1];
                minCorner = new double[8];
                minCorner[0] = finPolygonLR.corners[0][0];
                minCorner[1] = finPolygonLR.corners[0][1];
                minCorner[2] = finPolygonLR.corners[1][0];
                minCorner[3] = finPolygonLR.corners[1][1];
                minCorner[4] = finPolygonLR.corners[2][0];
                minCorner[5] = finPolygonLR.corners[2][1];
                minCorner[6] = finPolygonLR.corners[3][0];
                minCorner[7] = finPolygonLR.corners[3][1];
                box_index = finPolygonLR.box_index;
                if (CV.getSaveOrigin()) {
                    BitmapTool.save(inBmp, CV.sDebugDir, sTraceID + "_f0.jpg");
                }

                Log.i(TAG, "parseParagraph use finPolygon 0, minCorner = " + Arrays.toString(minCorner) + ", minBox = " + Arrays.toString(minBox2));
            }

            //找正下方最近的框，用它与本框的间距作为底部padding
            int paddingBottom = 0;
            // Class 7 gets no bottom padding; other classes use the same search for a box below as
            // parseProblem.
            if (classID != 7) {
                double miny = Math.min(0.025, 64.d / srcH);
                for (int i = 0; i < length; i++) {
                    if (i == box_index) continue;

                    LayoutResponse layoutResponse = layoutResponses[i];
                    if (layoutResponse == null) continue;

                    double[][] boxLocations = layoutResponse.box_locations;
                    double xs = Math.min(Math.min(Math.min(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                    double ys = Math.min(Math.min(Math.min(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);
                    double xe = Math.max(Math.max(Math.max(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                    if (ys < minBox2[3] || Math.abs(xs - minBox2[0]) > 0.05 || Math.abs(xe - minBox2[2]) > 0.05) continue;

                    double y = ys - minBox2[3];
                    if (y < miny) {
                        paddingBottom = (int) (srcH * y);
                        miny = y;
                    }
                }

                if (paddingBottom == 0) {
                    paddingBottom = Math.max(0, (int) ((y8d - minBox2[3]) * srcH));
                }
            }
            sOCROut.paraKind = classID;
            sOCROut.layoutProb = probability;

            // Pixel bounds of the chosen box, clamped to the image; they are used only for the
            // plain crop without corners.
            int outX1 = Math.max(0, (int) (srcW * (minBox2[0])));
            int outY1 = Math.max(0, (int) (srcH * (minBox2[1])));
            int outX2 = Math.min(srcW - 1, (int) (srcW * (minBox2[2])));
            int outY2 = Math.min(srcH - 1, (int) (srcH * (minBox2[3])));

            Bitmap cropBmp;
            // Without corners, a plain crop is taken, the finger points are shifted by its origin
            // and finPolygon is the rectangle. With corners, cornerCrop applies paddingBottom,
            // since paragraph mode passes it on, and fills outBmp and the relative points.
            if (minCorner == null) {
                cropBmp = BitmapTool.crop(inBmp, outX1, outY1, outX2 - outX1 + 1, outY2 - outY1 + 1);
                sOCROut.finPolygon = new double[][]{
                        new double[]{minBox2[0], minBox2[1]},
                        new double[]{minBox2[2], minBox2[1]},
                        new double[]{minBox2[2], minBox2[3]},
                        new double[]{minBox2[0], minBox2[3]},
                };

                sOCROut.outBmp = BitmapTool.copy(cropBmp);
                sOCROut.relativePos = new int[]{fingerPos[0] - outX1, fingerPos[1] - outY1};
                sOCROut.relativePosHD = new int[]{x8HD - outX1, y8HD - outY1};
            } else {
                Log.i(TAG, "parseParagraph: paddingBottom = " + paddingBottom + ", minCorner = " + Arrays.toString(minCorner));
                sOCROut.finPolygon = new double[][]{
                        new double[]{minCorner[0], minCorner[1]},
                        new double[]{minCorner[2], minCorner[3]},
                        new double[]{minCorner[4], minCorner[5]},
                        new double[]{minCorner[6], minCorner[7]},
                };

                cornerCrop(inBmp, minCorner, fingerPos, fingerPosHD, 0, paddingBottom);
                // If cornerCrop failed, outBmp is null and this copy throws; the catch then sets
                // status -1.
                cropBmp = BitmapTool.copy(sOCROut.outBmp);
            }

            int bmpW = sOCROut.outBmp.getWidth();
            int bmpH = sOCROut.outBmp.getHeight();
            int[] fingerPosHD2 = sOCROut.relativePosHD;
            int[] fingerPos2 = sOCROut.relativePos;
            sInLayout = false;
            if (fingerPosHD2[0] >= 0 && fingerPosHD2[0] < bmpW && fingerPosHD2[1] >= 0 && fingerPosHD2[1] < bmpH) {
                sInLayout = bmpH - fingerPosHD2[1] >= Math.min(16, bmpH / 2);
            } else if (fingerPos2[0] >= 0 && fingerPos2[0] < bmpW && fingerPos2[1] >= 0 && fingerPos2[1] < bmpH) {
                sInLayout = bmpH - fingerPos2[1] >= Math.min(16, bmpH / 2);
                sOCROut.relativePosHD = sOCROut.relativePos;
            } else {
                sInLayout = false;
            }

            BitmapTool.recycle(cropBmp);
            Log.i(TAG, "parse end");
            sOCROut.status = 1;

            return normalOCR();
        } catch (Exception e) {
            Log.e(TAG, "parseParagraph error is " + e.toString());
            sOCROut.status = -1;
            return false;
        }
    }

    /**
     * Used when the server segments the paragraph itself. The first response gives class,
     * probability and polygon, and the layout JSON gives a segmented image URL
     * (data.products.segimageUrl) and a finger point (finPosT). A downloaded image becomes outBmp
     * with finPosT as both relative points; otherwise the polygon is reordered and cut locally
     * with cornerCrop.
     */
    public static boolean parseParagraph2(LayoutResponse[] layoutResponses, Bitmap inBmp, int[] fingerPos, int[] fingerPosHD, int inputSign) {
        try {
            Log.i(TAG, "parseParagraph2 start");
            sOCROut.layoutBmp = BitmapTool.copy(inBmp);
            sOCROut.layoutDebugUrls = layoutResponses[0].debugURLs;
            sOCROut.paraKind = layoutResponses[0].classID;
            sOCROut.layoutProb = layoutResponses[0].probability;
            sOCROut.finPolygon = layoutResponses[0].corners;

            String finJson = LayoutServer.getLayoutJson();
            JSONObject rootJ = new JSONObject(finJson);
            JSONObject dataJ = rootJ.getJSONObject("data");
            JSONObject productsJ = dataJ.getJSONObject("products");
            // A missing data, products or finPosT key throws here and ends the method with status
            // -1.
            JSONArray finPosTA = productsJ.getJSONArray("finPosT");

            try {
                String segImgUrl = productsJ.getString("segimageUrl");
                sOCROut.outBmp = BitmapTool.getURLimage(segImgUrl);
            } catch (Exception e) {
                Log.e(TAG, "parseParagraph2 parse products error is " + e.toString());
            } finally {
                // This block runs whether or not the fetch threw, so a failed download falls
                // through to the local crop.
                if (BitmapTool.valid(sOCROut.outBmp)) {
                    // finPosT values are truncated to int, and one array is shared by relativePos
                    // and relativePosHD.
                    sOCROut.relativePos = sOCROut.relativePosHD = new int[]{(int) finPosTA.getDouble(0), (int) finPosTA.getDouble(1)};
                } else {
                    //分割图不可用时，按多边形自行裁剪
                    double[][] corners = sOCROut.finPolygon;
                    double x0 = corners[0][0];
                    double y0 = corners[0][1];
                    double x1 = corners[1][0];
                    double y1 = corners[1][1];
                    double x2 = corners[2][0];
                    double y2 = corners[2][1];
                    double x3 = corners[3][0];
                    double y3 = corners[3][1];
                    double k1 = (y1 - y0) / (x1 - x0 == 0 ? 0.0001 : x1 - x0);
                    double k2 = (y2 - y1) / (x2 - x1 == 0 ? 0.0001 : x2 - x1);
                    //更接近于水平，则选最水平的
                    double k = Math.abs(k1) <= Math.abs(k2) ? k1 : k2;
                    double cx = (x0 + x1 + x2 + x3) / 4.0;
                    double cy = (y0 + y1 + y2 + y3) / 4.0;

                    double vmax = (0 - cx) * k - (-1000 - cy);
                    double vmin = (1 - cx) * k - (1000 - cy);
                    //一边两个点
                    int n1 = 0;
                    int n2 = 0;
                    double[][] corner1 = new double[2][2];
                    double[][] corner2 = new double[2][2];
                    for (int j1 = 0; j1 < 4; j1++) {
                        double v8 = (corners[j1][0] - cx) * k - (corners[j1][1] - cy);
                        if (v8 * vmax >= 0 && n1 < 2) {
                            corner1[n1] = corners[j1];
                            n1++;
                        } else if (v8 * vmin >= 0 && n2 < 2) {
                            corner2[n2] = corners[j1];
                            n2++;
                        }
                    }
                    // The pairs are sorted as in the parse methods, without checking that each
                    // side got two corners; an unfilled slot stays at (0, 0).
                    if (corner1[0][0] > corner1[1][0]) {
                        double[] temp = corner1[0];
                        corner1[0] = corner1[1];
                        corner1[1] = temp;
                    }

                    if (corner2[0][0] < corner2[1][0]) {
                        double[] temp = corner2[0];
                        corner2[0] = corner2[1];
                        corner2[1] = temp;
                    }

                    sOCROut.finPolygon = new double[][]{
                            corner1[0],
                            corner1[1],
                            corner2[0],
                            corner2[1],
                    };

                    // The finger points come from sOCROut rather than the parameters; on the path
                    // from run these are the arrays ocrBmpPre stored, which are the ones passed in
                    // here. Top and bottom padding are both 0.
                    cornerCrop(
                            inBmp,
                            new double[]{
                                    sOCROut.finPolygon[0][0],
                                    sOCROut.finPolygon[0][1],
                                    sOCROut.finPolygon[1][0],
                                    sOCROut.finPolygon[1][1],
                                    sOCROut.finPolygon[2][0],
                                    sOCROut.finPolygon[2][1],
                                    sOCROut.finPolygon[3][0],
                                    sOCROut.finPolygon[3][1],
                            },
                            sOCROut.relativePos,
                            sOCROut.relativePosHD,
                            0,
                            0
                    );
                }
            }

            Log.i(TAG, "parse2 end");
            sOCROut.status = 1;

            return normalOCR();
        } catch (Exception e) {
            Log.e(TAG, "parseParagraph2 error is " + e.toString());
            sOCROut.status = -1;
            return false;
        }
    }

    /**
     * Prepares the paragraph input. With inputSign 2 it keeps a horizontal band around the finger
     * and trims rows; otherwise it copies the whole image. The bitmap and finger points relative
     * to it are stored in sOCROut.
     */
    public static boolean ocrBmpPre(Bitmap inBmp, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            int x8 = fingerPosHD[0];
            int y8 = fingerPosHD[1];

            Log.i(TAG, "ocrBmpPre: sFingerPos = " + Arrays.toString(fingerPos));
            Log.i(TAG, "ocrBmpPre code = " + inputSign);
            double rx = x8 * 1.0 / srcW;
            double ry = y8 * 1.0 / srcH;
            if (inputSign == 2) {
                Log.i(TAG, "ocrBmpPre 1");
                int cutCopyW = srcW / 2;
                int xs;
                int xe;
                // Example with srcW 1920 (cutCopyW 960): rx under 0.25 keeps columns 0..959, and
                // rx over 0.75 keeps 959..1919. A finger at 700 keeps 0..1180 and one at 1200
                // keeps 720..1919, so the middle cases can be wider than half.
                if (rx < 0.25) {
                    xs = 0;
                    xe = cutCopyW - 1;
                } else if (rx > 0.75) {
                    xe = srcW - 1;
                    xs = xe - cutCopyW;
                } else if (rx < 0.5) {
                    xe = x8 + cutCopyW / 2;
                    xs = 0;
                } else {
                    xe = srcW - 1;
                    xs = x8 - cutCopyW / 2;
                }
                xs = Math.max(0, xs);
                int cropW = Math.min(srcW - 1, xe) - xs + 1;

                //纵向保留手指上方约2/3、下方约1/3的高度
                int ys;
                int ye;
                // For ry over 0.66, the top is trimmed to y8 - 0.66*srcH and the crop runs to the
                // last row. Otherwise ys is always 0 and the crop ends at y8 + 0.33*srcH, capped
                // at the last row. Example srcH 1080: y8 900 keeps rows 187..1079, while y8 500
                // keeps rows 0..856.
                if (ry > 0.66) {
                    ys = (int) Math.max(y8 - srcH * 0.66, 0.0);
                    ye = Math.min(srcH - 1, srcH + ys - 1);
                } else {
                    ye = (int) Math.min(srcH - 1, y8 + srcH * 0.33);
                    ys = Math.max(0, ye - srcH + 1);
                }
                int cropH = ye - ys + 1;
                // Both finger points are shifted by the crop origin so later steps work in the
                // cropped bitmap's pixels.
                sOCROut.relativePos = new int[]{fingerPos[0] - xs, fingerPos[1] - ys};
                sOCROut.relativePosHD = new int[]{fingerPosHD[0] - xs, fingerPosHD[1] - ys};
                sOCROut.outBmp = BitmapTool.crop(inBmp, xs, ys, cropW, cropH);
            } else {
                Log.i(TAG, "ocrBmpPre 0");
                sOCROut.relativePos = fingerPos;
                sOCROut.relativePosHD = fingerPosHD;
                sOCROut.outBmp = BitmapTool.copy(inBmp);
            }

            return true;
        } catch (Exception e) {
            Log.e(TAG, "ocrBmpPre error is " + e.toString());
            sOCROut.outBmp = null;
            return false;
        }
    }

    /**
     * Crops a small window around the finger for word and pinyin. The width is the larger image
     * side times CV.getWordRatio(), 1.5 times that when inputSign is 1, and at least
     * CV.getWordMinW(). The height is half the width, capped by the finger's y. Blur enhancement
     * is applied when enabled and the finger is in the lower half.
     */
    public static boolean ocrBmpWord(Bitmap inBmp, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            int x8 = fingerPosHD[0];
            int y8 = fingerPosHD[1];
            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            int maxWH = Math.max(srcW, srcH);
            int bmpW = CV.getWordMinW();

            int nearS = (int) (maxWH * CV.getWordRatio());
            Log.i(TAG, "ocrBmpWord: code = " + inputSign + ", nearW = " + nearS + ", srcW = " + srcW + ", srcH = " + srcH);
            int area;
            if (inputSign == 1) {
                area = Math.max(nearS * 3 / 2, bmpW);
            } else {
                area = Math.max(nearS, bmpW);
            }
            // The window is centred on the finger, then slid back inside the image. Example: srcW
            // 1280, area 400, x8 100 gives -100..300, shifted to 0..400; near the right edge it is
            // shifted left the same way.
            int xs = x8 - area / 2;
            int xe = x8 + area / 2;

            if (xs < 0) {
                xe = Math.min(srcW - 1, xe - xs);
                xs = 0;
            }

            if (xe > srcW - 1) {
                xs = Math.max(0, xs - (xe - (srcW - 1)));
                xe = srcW - 1;
            }

            //高度取宽度的一半，手指位于下方1/4附近
            int nearW = xe - xs + 1;
            // Capping nearH by y8 keeps the top from going above row 0 in the usual case, and ys
            // puts the finger about nearH/4 above the bottom. Example: nearW 401, y8 600 gives
            // nearH 200 and ys 451, with the finger on row 149.
            int nearH = Math.min(nearW / 2, y8);
            int ys = Math.min(y8 + nearH / 4, srcH - 1) - nearH + 1;

            sOCROut.relativePos = new int[]{fingerPos[0] - xs, fingerPos[1] - ys};
            sOCROut.relativePosHD = new int[]{fingerPosHD[0] - xs, fingerPosHD[1] - ys};
            sOCROut.outBmp = BitmapTool.crop(inBmp, xs, ys, nearW, nearH);

            // Only the HD y decides lower half, compared with srcH/2.
            boolean lowerHalf = fingerPosHD[1] > srcH / 2;
            if (CV.ifBlurEnhance() && lowerHalf) {
                long t = System.currentTimeMillis();
                sOCROut.outBmp = BitmapProTool.blurEnhance(sOCROut.outBmp, sOCROut.relativePosHD);
                Log.i(TAG, "ocrBmpWord blurEnhance time = " + (System.currentTimeMillis() - t));
            }

            return true;
        } catch (Exception e) {
            Log.e(TAG, "ocrBmpWord error is " + e.toString());
            sOCROut.outBmp = null;
            return false;
        }
    }

    /**
     * Sentence crop without layout. The width depends on inputSign: up to 1280 for 1, half width
     * up to 960 for 2, a third up to 960 for 3, and 5/12 up to 960 otherwise. It is placed by the
     * finger's horizontal position, with height half the width and the finger about a quarter from
     * the bottom.
     */
    public static boolean ocrBmpSentence(Bitmap inBmp, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            int x8 = fingerPosHD[0];
            int y8 = fingerPosHD[1];

            Log.i(TAG, "ocrBmpSentence: sFingerPos = " + Arrays.toString(fingerPos));
            Log.i(TAG, "ocrBmpSentence code = " + inputSign);
            double rx = x8 * 1.0 / srcW;
            int sideW;
            if (inputSign == 1) {
                sideW = Math.min(srcW, 1280);
            } else if (inputSign == 2) {
                sideW = Math.min(srcW / 2, 960);
            } else if (inputSign == 3) {
                sideW = Math.min(srcW / 3, 960);
            } else {
                sideW = Math.min(srcW * 5 / 12, 960);
            }

            int xs;
            int xe;
            // Example srcW 1920, inputSign 2 gives sideW 960, and a finger at 1200 (rx 0.625)
            // keeps columns 560..1919. A finger in the left quarter keeps 0..959.
            if (rx < 0.25) {
                xe = sideW - 1;
                xs = 0;
            } else if (rx > 0.75) {
                xe = srcW - 1;
                xs = xe - sideW;
            } else if (rx < 0.5) {
                xe = sideW * 2 / 3 + x8;
                xs = 0;
            } else {
                xs = x8 - sideW * 2 / 3;
                xe = srcW - 1;
            }

            xs = Math.max(0, xs);
            int nearW = Math.min(srcW - 1, xe) - xs + 1;
            int nearH = Math.min(nearW / 2, y8);
            // Unlike ocrBmpWord, ys is floored at 0 here.
            int ys = Math.max(0, Math.min(y8 + nearH / 4, srcH - 1) - nearH + 1);

            sOCROut.relativePos = new int[]{fingerPos[0] - xs, fingerPos[1] - ys};
            sOCROut.relativePosHD = new int[]{fingerPosHD[0] - xs, fingerPosHD[1] - ys};
            sOCROut.outBmp = BitmapTool.crop(inBmp, xs, ys, nearW, nearH);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "ocrBmpSentence error is " + e.toString());
            sOCROut.outBmp = null;
            return false;
        }
    }

    /**
     * Sentence mode with layout. It sends a copy fitted into 640x640 without a finger point, then
     * runs parseSentence. If no boxes come back or parsing leaves status other than 1, it returns
     * ocrBmpSentence's fixed crop result instead. It returns false when CV.getServerSelf() is off
     * or an exception is thrown.
     */
    public static boolean ocrBmpSentence2(Bitmap inBmp, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            //先缩小。
            Bitmap zoomBmp = BitmapTool.zoomFitLS(inBmp, 640, 640);
            long t = System.currentTimeMillis();
            if (CV.getServerSelf()) {
                // Box values are fractions, so sending the smaller copy does not change how
                // parseSentence maps them onto inBmp.
                sLayoutResponses = LayoutServer.send(zoomBmp);
                long t2 = System.currentTimeMillis();
                sOCROut.layoutTimeAll = t2 - t;
                Log.i(TAG, "ocrBmpSentence2: layoutServer time = " + sOCROut.layoutTimeAll
                        + ", code = " + inputSign);

                BitmapTool.recycle(zoomBmp);
                if (sLayoutResponses == null || sLayoutResponses.length <= 0) {
                    return ocrBmpSentence(inBmp, inputSign, fingerPos, fingerPosHD);
                } else {
                    sOCROut.layoutJson = LayoutServer.getLayoutJson();
                    sOCROut.layoutSaveTime = sLayoutResponses[0].saveT;
                    sOCROut.layoutTime = sLayoutResponses[0].layoutT;
                    parseSentence(sLayoutResponses, inBmp, fingerPos, fingerPosHD);
                    if (sOCROut != null && sOCROut.status == 1) {
                        sOCROut.time = System.currentTimeMillis() - t;
                        return true;
                    } else {
                        return ocrBmpSentence(inBmp, inputSign, fingerPos, fingerPosHD);
                    }
                }
            } else {
                BitmapTool.recycle(zoomBmp);
                sOCROut.outBmp = null;
                Log.e(TAG, "ocrBmpSentence2 server-self is false.");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "ocrBmpSentence2 error is " + e.toString());
            return false;
        }
    }

    /**
     * Chooses a text-line box. A box containing the finger, with a 0.02 margin, wins at distance
     * 0. Among several containing boxes, the one whose centre is nearer in y is kept, and two are
     * merged when the finger sits between their centre lines. Otherwise the nearest box not
     * starting below the finger counts. A match under 0.025 is cropped with padding; otherwise it
     * may retry once with the low-resolution point.
     */
    public static boolean parseSentence(LayoutResponse[] layoutResponses, Bitmap inBmp, int[] fingerPos, int[] fingerPosHD) {
        try {
            Log.i(TAG, "parseSentence start");
            int length = layoutResponses.length;

            int x8HD = fingerPosHD[0];
            int y8HD = fingerPosHD[1];
            double x8d = x8HD * 1.d / inBmp.getWidth();
            double y8d = y8HD * 1.d / inBmp.getHeight();

            int minIndex = -1;
            int innerIndex = -1;
            int minClassID = -1;
            double minProb = 0;
            double minD = 1.d; //离点的最小距离。
            double[] minBox = new double[4];
            double[] minCorner = new double[8];
            double[] innerBox = null;
            for (int i = 0; i < length; i++) {
                LayoutResponse layoutResponse = layoutResponses[i];
                if (layoutResponse == null) continue;

                double[][] boxLocations = layoutResponse.box_locations;
                double xs = Math.min(Math.min(Math.min(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ys = Math.min(Math.min(Math.min(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);
                double xe = Math.max(Math.max(Math.max(boxLocations[0][0], boxLocations[1][0]), boxLocations[2][0]), boxLocations[3][0]);
                double ye = Math.max(Math.max(Math.max(boxLocations[0][1], boxLocations[1][1]), boxLocations[2][1]), boxLocations[3][1]);
                double ox = (boxLocations[0][0] + boxLocations[1][0] + boxLocations[2][0] + boxLocations[3][0]) / 4.d;
                double oy = (boxLocations[0][1] + boxLocations[1][1] + boxLocations[2][1] + boxLocations[3][1]) / 4.d;

                //按离外接框四角最近的点排列
                double[] corner = new double[8];
                double[][] layoutResponseCorners = layoutResponse.corners;
                // Only the ordering by nearest bounding-box corner is used here, with no
                // upper/lower split.
                double[] dd = new double[]{1, 1, 1, 1};
                for (int i1 = 0; i1 < 4; i1++) {
                    double x8 = layoutResponseCorners[i1][0];
                    double y8 = layoutResponseCorners[i1][1];

                    double d = Math.sqrt((x8 - xs) * (x8 - xs) + (y8 - ys) * (y8 - ys));
                    if (d < dd[0]) {
                        corner[0] = x8;
                        corner[1] = y8;
                        dd[0] = d;
                    }

                    d = Math.sqrt((x8 - xe) * (x8 - xe) + (y8 - ys) * (y8 - ys));
                    if (d < dd[1]) {
                        corner[2] = x8;
                        corner[3] = y8;
                        dd[1] = d;
                    }

                    d = Math.sqrt((x8 - xe) * (x8 - xe) + (y8 - ye) * (y8 - ye));
                    if (d < dd[2]) {
                        corner[4] = x8;
                        corner[5] = y8;
                        dd[2] = d;
                    }

                    d = Math.sqrt((x8 - xs) * (x8 - xs) + (y8 - ye) * (y8 - ye));
                    if (d < dd[3]) {
                        corner[6] = x8;
                        corner[7] = y8;
                        dd[3] = d;
                    }
                }

                //点在框里面
                if (x8d >= xs - 0.02 && x8d <= xe + 0.02 && y8d >= ys - 0.02 && y8d <= ye + 0.02) {
                    // The first containing box is just recorded. innerBox keeps its bounds and its
                    // centre at indices 4 and 5 for comparison with later containing boxes.
                    if (innerIndex == -1) {
                        innerBox = new double[]{xs, ys, xe, ye, ox, oy};
                        minBox[0] = xs;
                        minBox[1] = ys;
                        minBox[2] = xe;
                        minBox[3] = ye;
                        minClassID = layoutResponse.classID;
                        minProb = layoutResponse.probability;
                    } else {
                        boolean top;
                        boolean bottom;
                        // top and bottom tell on which side of this box's centre and of the kept
                        // box's centre the finger lies. For a flat box (bottom-left within 8
                        // pixels of top-left) plain y comparisons are used; otherwise lines with
                        // this box's top-edge slope are used.
                        if (corner[7] <= corner[1] + 8.d / inBmp.getHeight()) {
                            top = y8d <= oy;
                            bottom = y8d <= innerBox[5];
                        } else {
                            double k = (corner[1] - corner[3]) / (corner[0] - corner[2]);
                            double v1 = (x8d - innerBox[4]) * k - (y8d - innerBox[5]);
                            top = (x8d - ox) * k - (y8d - oy) > 0;
                            bottom = v1 > 0;
                        }

                        if (top != bottom) {
                            //点位于两个框的中心线之间，合并两个框。
                            minBox[0] = Math.min(xs, minBox[0]);
                            minBox[1] = Math.min(ys, minBox[1]);
                            minBox[2] = Math.max(xe, minBox[2]);
                            minBox[3] = Math.max(ye, minBox[3]);
                            // Merged corners take the outermost value per coordinate: smaller x on
                            // the left points, larger x on the right, smaller y at the top, larger
                            // y at the bottom. The search stops after the merge.
                            minCorner = new double[]{
                                    Math.min(minCorner[0], corner[0]),
                                    Math.min(minCorner[1], corner[1]),
                                    Math.max(minCorner[2], corner[2]),
                                    Math.min(minCorner[3], corner[3]),
                                    Math.max(minCorner[4], corner[4]),
                                    Math.max(minCorner[5], corner[5]),
                                    Math.min(minCorner[6], corner[6]),
                                    Math.max(minCorner[7], corner[7]),
                            };
                            minClassID = layoutResponse.classID;
                            minProb = layoutResponse.probability;
                            minD = 0;
                            minIndex = i;
                            break;
                        }

                        //点位于两个框中心线的同侧，那么找中心线较近的框。
                        if (!(Math.abs(oy - y8d) < Math.abs(innerBox[5] - y8d))) {
                            Log.i(TAG, "parseSentence 0 debug, innerIndex = " + innerIndex);
                            continue;
                        }
                        // The new containing box replaces the kept one because its centre is
                        // nearer the finger in y.
                        innerBox = new double[]{xs, ys, xe, ye, ox, oy};
                        minBox[0] = xs;
                        minBox[1] = ys;
                        minBox[2] = xe;
                        minBox[3] = ye;
                        minClassID = layoutResponse.classID;
                        minProb = layoutResponse.probability;
                    }
                    // Every accepted containing box sets the distance to 0, so a later box outside
                    // the finger, which needs a distance below 0, can never replace it.
                    minCorner = corner;
                    minD = 0;
                    innerIndex = i;
                    minIndex = i;
                } else if (!(ys > y8d)) {
                    //上方，离框的距离。
                    double d;
                    // Boxes starting below the finger are ignored. A box spanning the finger's x
                    // is scored by the smallest vertical gap to box point 2, box point 3 or their
                    // midpoint; any other box by the smallest distance to its centre or one of its
                    // points.
                    if (xs <= x8d && xe >= x8d) {
                        d = Math.min(Math.min(
                                Math.abs(y8d - boxLocations[2][1]),
                                Math.abs(y8d - boxLocations[3][1])
                        ), Math.abs(y8d - (boxLocations[3][1] + boxLocations[2][1]) / 2.0));
                    } else {
                        double d1 = Math.sqrt((x8d - ox) * (x8d - ox) + (y8d - oy) * (y8d - oy));
                        double d2 = Math.sqrt((x8d - boxLocations[0][0]) * (x8d - boxLocations[0][0]) + (y8d - boxLocations[0][1]) * (y8d - boxLocations[0][1]));
                        double d3 = Math.sqrt((x8d - boxLocations[1][0]) * (x8d - boxLocations[1][0]) + (y8d - boxLocations[1][1]) * (y8d - boxLocations[1][1]));
                        double d4 = Math.sqrt((x8d - boxLocations[2][0]) * (x8d - boxLocations[2][0]) + (y8d - boxLocations[2][1]) * (y8d - boxLocations[2][1]));
                        double d5 = Math.sqrt((x8d - boxLocations[3][0]) * (x8d - boxLocations[3][0]) + (y8d - boxLocations[3][1]) * (y8d - boxLocations[3][1]));
                        d = Math.min(d1, Math.min(Math.min(Math.min(d2, d3), d4), d5));
                    }

                    if (d < minD) {
                        Log.i(TAG, i + " parseSentence " + d + " < minD = " + minD);
                        minBox[0] = xs;
                        minBox[1] = ys;
                        minBox[2] = xe;
                        minBox[3] = ye;
                        minClassID = layoutResponse.classID;
                        minProb = layoutResponse.probability;
                        minD = d;
                        minIndex = i;
                        minCorner = corner;
                    }
                }
            }

            Log.i(TAG, "parseSentence minIndex = " + minIndex + ", minD = " + minD + ", classID = " + minClassID + ", probability = " + minProb + ", minCorner = " + Arrays.toString(minCorner));
            // Class and probability are stored even when nothing matched, in which case they are
            // -1 and 0.
            sOCROut.paraKind = minClassID;
            sOCROut.layoutProb = minProb;
            // Only a distance under 0.025 is accepted. Classes 1 and 7 count as special and skip
            // both the top move and the height cut below.
            if (minIndex != -1 && minD < 0.025) {
                boolean isSpecial = minClassID == 1 || minClassID == 7;

                int srcW = inBmp.getWidth();
                int srcH = inBmp.getHeight();
                int outX1 = Math.max(0, (int) (srcW * (minBox[0])));
                int outY1 = Math.max(0, (int) (srcH * (minBox[1])));
                int outX2 = Math.min(srcW - 1, (int) (srcW * (minBox[2])));
                int outY2 = Math.min(srcH - 1, (int) (srcH * (minBox[3])));

                // The finger must be at least 16 pixels below the box top; otherwise the method
                // ends with status 0.
                if (y8HD > outY1 && y8HD - outY1 >= 16) {
                    int topGap = y8HD - outY1;
                    //离顶部很近时，上移框的顶边。
                    boolean cutTop = !isSpecial && topGap < (outY2 - y8HD) / 2;
                    int cutY1 = Math.max(0, y8HD * 3 / 2 - outY2 / 2);
                    boolean cornerCropped = false;
                    if (Math.abs(0.0) > 0.0) {
                        int paddingTop = cutTop ? Math.max(0, outY1 - (y8HD * 3 / 2 - outY2 / 2)) : 0;
                        Log.i(TAG, "parseSentence paddingTop = " + paddingTop);
                        cornerCrop(inBmp, minCorner, fingerPos, fingerPosHD, paddingTop, 0);
                        cornerCropped = BitmapTool.valid(sOCROut.outBmp);
                    }

                    if (!cornerCropped) {
                        int boxW = outX2 - outX1 + 1;
                        int boxH = outY2 - outY1 + 1;
                        if (cutTop) {
                            outY1 = cutY1;
                        }
                        // padX is at most 32 and at most a fifth of the box width, while padY is
                        // at least 32 or a fifth of the height, added below the lower of box
                        // bottom and finger. Example box 500x100: padX 32, padY 32.
                        int padX = Math.min(32, boxW / 5);
                        int padY = Math.max(32, boxH / 5);
                        int cropX1 = Math.max(0, outX1 - padX);
                        int cropX2 = Math.min(srcW - 1, outX2 + padX);
                        int cropY2 = Math.min(srcH - 1, Math.max(outY2, y8HD) + padY);
                        int cropW = cropX2 - cropX1 + 1;
                        int cropH = cropY2 - outY1 + 1;
                        int relY = y8HD - outY1;
                        // A finger at or past the crop's last row ends the method with status 0.
                        if (relY >= cropH) {
                            sOCROut.status = 0;
                            Log.e(TAG, "parseSentence finger-y > box-y-end.");
                            return false;
                        }
                        sOCROut.outBmp = BitmapTool.crop(inBmp, cropX1, outY1, cropW, cropH);
                        sOCROut.relativePos = new int[]{fingerPos[0] - cropX1, fingerPos[1] - outY1};
                        sOCROut.relativePosHD = new int[]{x8HD - cropX1, relY};
                    }

                    sOCROut.status = 1;
                    // Debug links come from the chosen box, or the last merged box.
                    sOCROut.layoutDebugUrls = layoutResponses[minIndex].debugURLs;
                    //图过高时，只保留手指附近的部分。
                    if (!isSpecial && sMode == CV.MODE_SENTENCE) {
                        int bmpW = sOCROut.outBmp.getWidth();
                        int bmpH = sOCROut.outBmp.getHeight();
                        int hdX = sOCROut.relativePosHD[0];
                        int hdY = sOCROut.relativePosHD[1];
                        int posX = sOCROut.relativePos[0];
                        int posY = sOCROut.relativePos[1];
                        double ratio = bmpW * 1.d / bmpH;
                        int cropBottom = bmpH - 1;
                        int cropTop;
                        // Tall crops keep a window around the finger. Portrait crops over 640 rows
                        // keep bmpW*2/3 above and bmpW/3 below, and landscape crops over 480 rows
                        // do the same with side min(bmpW/2, bmpH). Example 500x900, finger row
                        // 600: rows 267..765.
                        if (ratio <= 1.0 && bmpH > 640) {
                            Log.i(TAG, "parseSentence: cropBig 1.");
                            cropTop = Math.max(0, hdY - bmpW * 2 / 3);
                            cropBottom = Math.min(cropBottom, bmpW / 3 + hdY - 1);
                        } else if (ratio > 1.0 && bmpH > 480) {
                            Log.i(TAG, "parseSentence: cropBig 2.");
                            int sideW = Math.min(bmpW / 2, bmpH);
                            cropTop = Math.max(0, hdY - sideW * 2 / 3);
                            cropBottom = Math.min(cropBottom, sideW / 3 + hdY - 1);
                        } else {
                            cropTop = 0;
                        }
                        int cropH = cropBottom - cropTop + 1;
                        if (cropH < bmpH) {
                            // The cut keeps the full width, so only the y of both finger points
                            // changes.
                            sOCROut.outBmp = Bitmap.createBitmap(sOCROut.outBmp, 0, cropTop, bmpW, cropH);
                            sOCROut.relativePos = new int[]{posX, posY - cropTop};
                            sOCROut.relativePosHD = new int[]{hdX, hdY - cropTop};
                        }
                    }

                    Log.i(TAG, "parseSentence success");
                    return true;
                }
                sOCROut.status = 0;
                Log.e(TAG, "parseSentence finger-y < box-y.");
                return false;
            }

            sOCROut.status = 0;
            sOCROut.outBmp = null;
            // When the best distance is 0.05 or more and the low-resolution point has not been
            // tried, the method retries once with fingerPos as both points, provided it lies at
            // least 0.025 from the HD point. ifUseLdFinger blocks further retries. Distances from
            // 0.025 up to 0.05 return false without a retry.
            if (minD >= 0.05 && !sOCROut.ifUseLdFinger) {
                //改用低分辨率的手指位置再试一次
                double x8dLD = fingerPos[0] * 1.d / inBmp.getWidth();
                double y8dLD = fingerPos[1] * 1.d / inBmp.getHeight();
                double dld = Math.sqrt((x8d - x8dLD) * (x8d - x8dLD) + (y8d - y8dLD) * (y8d - y8dLD));
                Log.i(TAG, "parseSentence dld = " + dld);
                if (dld >= 0.025) {
                    sOCROut.ifUseLdFinger = true;
                    return parseSentence(layoutResponses, inBmp, fingerPos, fingerPos);
                }
                Log.e(TAG, "parseSentence fingerD < 0.025 but no near sentence.");
                return false;
            }
            Log.e(TAG, "parseSentence fingerD > 0.05, no near sentence.");
            return false;
        } catch (Exception e) {
            Log.e(TAG, "parseSentence error is " + e.toString());
            sOCROut.status = -1;
            return false;
        }
    }

    /**
     * Sends the cropped bitmap for paragraph text recognition. It only works when
     * Pipeline.getMode() reports paragraph or problem mode. It returns true with status 1 when
     * either the paragraph text or the corrected text is non-empty afterwards.
     */
    public static boolean normalOCR() {
        try {
            if (Pipeline.getMode() != CV.MODE_PARAGRAPH && Pipeline.getMode() != CV.MODE_PROBLEM) {
                Log.e(TAG, "normalOCR mode is not para or problem.");
                return false;
            }
            // With CV.getProblemOCR() off in problem mode, no request is made and a fixed message
            // fills both text fields, so the result still counts as a success.
            if (!CV.getProblemOCR() && sMode == CV.MODE_PROBLEM) {
                sOCROut.paragraph = "\u8bbe\u7f6e\u4e0d\u8c03\u7528OCR\uff0c\u4ec5\u5207\u9898";
                sOCROut.correct = "\u8bbe\u7f6e\u4e0d\u8c03\u7528OCR\uff0c\u4ec5\u5207\u9898";
            } else {
                // paraKind must be a valid index into CV.sParaKinds; otherwise the exception is
                // caught and status becomes -1.
                String paraKindStr = CV.sParaKinds[sOCROut.paraKind];
                Log.i(TAG, "normalOCR paraKindStr = " + paraKindStr);
                int bmpW = sOCROut.outBmp.getWidth();
                int bmpH = sOCROut.outBmp.getHeight();
                //过小的图补边到至少320x160
                int paddingRight = bmpW < 320 ? 320 - bmpW : 0;
                int paddingBottom = bmpH < 160 ? 160 - bmpH : 0;
                if (paddingRight > 0) {
                    sOCROut.outBmp = BitmapTool.paddingRight(sOCROut.outBmp, paddingRight, Color.GRAY);
                }
                if (paddingBottom > 0) {
                    sOCROut.outBmp = BitmapTool.paddingBottom(sOCROut.outBmp, paddingBottom, Color.GRAY);
                }
                // Correction is requested only when CV.getCorrect() is set and the mode is not
                // problem. ParaCorrectOCRServer.send is expected to fill the text fields of
                // sOCROut.
                sOCROut.isCorrect = CV.getCorrect() && sMode != CV.MODE_PROBLEM;
                ParaCorrectOCRServer.send(sOCROut, sOCROut.outBmp, sOCROut.relativePosHD, null, paraKindStr);
            }
            if (TextUtils.isEmpty(sOCROut.correct) && TextUtils.isEmpty(sOCROut.paragraph)) {
                Log.e(TAG, "normalOCR no ocr result.");
                sOCROut.status = 0;
                return false;
            }
            sOCROut.status = 1;
            return true;
        } catch (Exception e) {
            Log.e(TAG, "normalOCR error is " + e.toString());
            if (sOCROut != null) {
                sOCROut.status = -1;
            }
            return false;
        }
    }

    public static OCROut getOCROut() {
        if (sOCROut != null) {
            // Reliability is the layout probability times the OCR confidence, recomputed on every
            // call; e.g. 0.9 times 0.8 gives 0.72. After release the method returns null.
            sOCROut.reliability = sOCROut.layoutProb * sOCROut.confidence;
            sOCROut.reliabilityLine = sOCROut.layoutProb * sOCROut.confidenceLine;
        }

        return sOCROut;
    }

    /**
     * Clears the shared state so the next run starts fresh; sOCROut.release() is called before the
     * reference is dropped.
     */
    public static void release() {
        if (sOCROut != null) {
            sOCROut.release();
            sOCROut = null;
        }

        sLayoutResponses = null;
        sLayoutRetry = false;
        sLayoutRetry2 = false;
        sOfflineReviewed = false;
        sMode = -1;
        sInLayout = true;
    }

    /**
     * Entry point. It resets state, creates a new sOCROut and dispatches by mode. Word, pinyin and
     * sentence return true unless an exception is thrown, with status holding the outcome.
     * Paragraph and problem return whether paragraph text came back, but without
     * CV.getServerSelf() they copy the input to outBmp and return true. Other modes return false.
     */
    public static boolean run(String traceId, Bitmap inBmp, int mode, int inputSign, int[] fingerPos, int[] fingerPosHD) {
        try {
            long t1 = System.currentTimeMillis();
            release();
            sOCROut = new OCROut();

            sMode = mode;
            sTraceID = traceId;
            Pipeline.setTraceID(traceId);
            sOCROut.mode = mode;

            boolean serverSelf = CV.getServerSelf();
            // Word and pinyin use the fixed window of ocrBmpWord; sentence uses ocrBmpSentence2,
            // which may itself fall back to ocrBmpSentence.
            if (mode == CV.MODE_WORD || mode == CV.MODE_PINYIN || mode == CV.MODE_SENTENCE) {
                if (mode == CV.MODE_WORD || mode == CV.MODE_PINYIN) {
                    ocrBmpWord(inBmp, inputSign, fingerPos, fingerPosHD);
                } else {
                    ocrBmpSentence2(inBmp, inputSign, fingerPos, fingerPosHD);
                }
                if (serverSelf) {
                    // The crop and HD point go to FingerOCRServer. On a result, its fields are
                    // copied into sOCROut and the returned object is released; otherwise the text
                    // fields are cleared.
                    OCROut outIn = FingerOCRServer.run(traceId, mode, sOCROut.outBmp, sOCROut.relativePosHD);
                    if (outIn != null) {
                        sOCROut.ocrTime = outIn.ocrTime;
                        sOCROut.flow2Str = outIn.flow2Str;
                        sOCROut.flow2Time = outIn.flow2Time;
                        sOCROut.saveTime = outIn.saveTime;

                        sOCROut.word = outIn.word;
                        sOCROut.word2 = outIn.word2;
                        sOCROut.sentence = outIn.sentence;
                        sOCROut.isCorrect = outIn.isCorrect;
                        sOCROut.correct = outIn.correct;
                        sOCROut.ocrDebugUrl = outIn.ocrDebugUrl;
                        sOCROut.ocrJson = outIn.ocrJson;
                        sOCROut.confidence = outIn.confidence;

                        sOCROut.time = System.currentTimeMillis() - t1;
                        outIn.release();
                    } else {
                        sOCROut.word = null;
                        sOCROut.word2 = null;
                        sOCROut.sentence = null;
                        sOCROut.ocrDebugUrl = null;
                        sOCROut.ocrJson = null;
                        sOCROut.confidence = 0;

                        sOCROut.time = System.currentTimeMillis() - t1;
                    }
                    sOCROut.errorMsg = FingerOCRServer.getErrorMsg();
                } else {
                    // Without the server, outBmp falls back to a copy of the input when the crop
                    // left no usable bitmap.
                    if (!BitmapTool.valid(sOCROut.outBmp)) {
                        sOCROut.outBmp = BitmapTool.copy(inBmp);
                    }
                    sOCROut.word = null;
                    sOCROut.word2 = null;
                    sOCROut.sentence = null;
                    sOCROut.ocrDebugUrl = null;
                    sOCROut.ocrJson = null;
                    sOCROut.confidence = 0;
                    sOCROut.time = System.currentTimeMillis() - t1;
                }

                // Status depends only on whether word or sentence text is present.
                if (TextUtils.isEmpty(sOCROut.word) && TextUtils.isEmpty(sOCROut.sentence)) {
                    sOCROut.status = 0;
                } else {
                    sOCROut.status = 1;
                }
                return true;
            } else if (mode == CV.MODE_PARAGRAPH) {
                if (serverSelf) {
                    // ocrBmpPre crops first, and its bitmap and relative points become
                    // ocrBmpParagraph's input with inputSign 1. From then on all coordinates are
                    // relative to that crop.
                    ocrBmpPre(inBmp, inputSign, fingerPos, fingerPosHD);
                    ocrBmpParagraph(sOCROut.outBmp, 1, sOCROut.relativePos, sOCROut.relativePosHD);
                    Log.i(TAG, "run: sOCROut.outBmp = " + (sOCROut.outBmp != null)
                            + ", paragraph = " + sOCROut.paragraph);
                    if (TextUtils.isEmpty(sOCROut.paragraph)) {
                        Log.e(TAG, "run: paragraph 0");
                        return false;
                    } else {
                        sOCROut.time = System.currentTimeMillis() - t1;
                        Log.i(TAG, "run: paragraph 1");
                        return true;
                    }
                } else {
                    sOCROut.outBmp = BitmapTool.copy(inBmp);
                    return true;
                }
            } else if (mode == CV.MODE_PROBLEM) {
                if (serverSelf) {
                    // Problem mode works on the full input; ocrBmpProblem does its own cut for
                    // wide images.
                    ocrBmpProblem(inBmp, inputSign, fingerPos, fingerPosHD);
                    if (TextUtils.isEmpty(sOCROut.paragraph)) {
                        Log.e(TAG, "run: problem 0");
                        return false;
                    } else {
                        sOCROut.time = System.currentTimeMillis() - t1;
                        Log.i(TAG, "run: problem 1");
                        return true;
                    }
                } else {
                    sOCROut.outBmp = BitmapTool.copy(inBmp);
                    return true;
                }
            } else {
                Log.e(TAG, "run: mode is invalid.");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "run error is " + e.toString());
            return false;
        }
    }

    //按四个角点做透视变换裁剪，并把手指位置换算到裁剪后的图上。
    public static boolean cornerCrop(
            Bitmap inBmp, double[] corner,
            int[] fingerPos, int[] fingerPosHD,
            int top, int bottom) {
        Log.i(TAG, "cornerCrop: start");
        long t1 = System.currentTimeMillis();
        try {
            int srcW = inBmp.getWidth();
            int srcH = inBmp.getHeight();
            // Corners are fractions in top-left, top-right, bottom-right, bottom-left order. Each
            // is scaled to pixels and clamped only on the sides it can cross, e.g. top-right x to
            // at most srcW-1 and top-right y to at least 0.
            double x00 = Math.max(0, corner[0] * srcW);
            double y00 = Math.max(0, corner[1] * srcH);
            double x01 = Math.min(srcW - 1, corner[2] * srcW);
            double y01 = Math.max(0, corner[3] * srcH);
            double x11 = Math.min(srcW - 1, corner[4] * srcW);
            double y11 = Math.min(srcH - 1, corner[5] * srcH);
            double x10 = Math.max(0, corner[6] * srcW);
            double y10 = Math.min(srcH - 1, corner[7] * srcH);
            // w and h are the longer edge of each pair of opposite edges.
            double w0 = Math.sqrt((x00 - x01) * (x00 - x01) +
                    (y00 - y01) * (y00 - y01));
            double w1 = Math.sqrt((x11 - x10) * (x11 - x10) +
                    (y11 - y10) * (y11 - y10));
            double w = Math.max(w0, w1);
            double h0 = Math.sqrt((x11 - x01) * (x11 - x01) +
                    (y11 - y01) * (y11 - y01));
            double h1 = Math.sqrt((x00 - x10) * (x00 - x10) +
                    (y00 - y10) * (y00 - y10));
            double h = Math.max(h0, h1);

            double xPadding;
            double yBottomPadding;
            // Sentence mode pads at least 32 pixels below and up to 32 pixels sideways, scaled by
            // w/h. Paragraph mode uses the bottom argument and no side padding, and other modes
            // pad nothing. Example sentence h 300, w 900: yBottomPadding 60, xPadding min(32, 180)
            // = 32.
            if (sMode == CV.MODE_SENTENCE) {
                yBottomPadding = Math.max(32, h / 5.0);
                xPadding = Math.min(32, w * yBottomPadding / h);
            } else if (sMode == CV.MODE_PARAGRAPH) {
                yBottomPadding = bottom;
                xPadding = 0;
            } else {
                xPadding = 0;
                yBottomPadding = 0;
            }

            //顶边方向的余弦和正弦
            double k = (y01 - y00) / (x01 - x00);
            double xx = 1.0 / Math.sqrt(k * k + 1.0);
            double yy = Math.sqrt(1.0 - xx * xx) * (y01 > y00 ? 1 : -1);
            // Side padding moves the left corners back and the right corners forward along the
            // top-edge direction, clamped to the image.
            double xPaddingX = xPadding * xx;
            double xPaddingY = xPadding * yy;
            double x0 = Math.max(x00 - xPaddingX, 0);
            double y0 = Math.max(y00 - xPaddingY, 0);
            double x1 = Math.min(x01 + xPaddingX, srcW - 1);
            double y1 = Math.max(y01 + xPaddingY, 0);
            double x2 = Math.min(x11 + xPaddingX, srcW - 1);
            double y2 = Math.min(y11 + xPaddingY, srcH - 1);
            double x3 = Math.max(x10 - xPaddingX, 0);
            double y3 = Math.min(y10 - xPaddingY, srcH - 1);

            // A positive top moves both top corners along the edge normal, upward by top*xx rows
            // for a near-flat edge.
            if (top > 0) {
                x0 = Math.max(x0 + top * yy, 0);
                y0 = Math.max(y0 - top * xx, 0);
                x1 = Math.min(x1 + top * yy, srcW - 1);
                y1 = Math.max(y1 - top * xx, 0);
            }

            // Bottom padding moves both bottom corners along the opposite normal, downward by
            // yBottomPadding*xx rows, clamped to the last row.
            x2 = Math.min(x2 - yy * yBottomPadding, srcW - 1);
            y2 = Math.min(y2 + yBottomPadding * xx, srcH - 1);
            x3 = Math.max(x3 - yy * yBottomPadding, 0);
            y3 = Math.min(y3 + yBottomPadding * xx, srcH - 1);

            // Corners are truncated to int. w and h are recomputed from the padded, clamped
            // corners and set the output size.
            int[] xy = new int[]{
                    (int) x0, (int) y0, (int) x1, (int) y1, (int) x2, (int) y2, (int) x3, (int) y3};
            w0 = Math.sqrt((x0 - x1) * (x0 - x1) +
                    (y0 - y1) * (y0 - y1));
            w1 = Math.sqrt((x2 - x3) * (x2 - x3) +
                    (y2 - y3) * (y2 - y3));
            w = Math.max(w0, w1);
            h0 = Math.sqrt((x2 - x1) * (x2 - x1) +
                    (y2 - y1) * (y2 - y1));
            h1 = Math.sqrt((x0 - x3) * (x0 - x3) +
                    (y0 - y3) * (y0 - y3));
            h = Math.max(h0, h1);

            Log.i(TAG, "cornerCrop xy = "
                    + Arrays.toString(xy)
                    + " w = " + w + ", h = " + h);
            // MA.imageWarp gets the eight corner values and the output size. Its bitmap becomes
            // outBmp, and its matrix goes to MA.imageWarpPointRestore, with flag 1 to get finger
            // points in the output bitmap.
            MAResult maResult = MA.imageWarp(inBmp, xy, (int) w, (int) h);

            float[] warpMatrix = maResult.getMatrixF();
            float[] fingerPosF = MA.imageWarpPointRestore(warpMatrix, fingerPos[0], fingerPos[1], 1);
            int[] fingerPosNew = new int[]{(int) fingerPosF[0], (int) fingerPosF[1]};
            float[] fingerPosF2 = MA.imageWarpPointRestore(warpMatrix, fingerPosHD[0], fingerPosHD[1], 1);
            int[] fingerPosNewHD = new int[]{(int) fingerPosF2[0], (int) fingerPosF2[1]};
            //反变换回原图，检验变换误差
            float[] fingerPosHD2 = MA.imageWarpPointRestore(warpMatrix, fingerPosF2[0], fingerPosF2[1], 2);
            // The HD point goes through flag 1 and back through flag 2. If it ends up more than 32
            // pixels from where it started, outBmp is cleared and false is returned.
            double fingerD = Math.sqrt(Math.pow(fingerPosHD[0] - fingerPosHD2[0], 2) + Math.pow(fingerPosHD[1] - fingerPosHD2[1], 2));
            Log.i(TAG, "cornerCrop fingerPosHD = " + Arrays.toString(fingerPosHD) + ", fingerD = " + fingerD + ", fingerHDBackF = " + Arrays.toString(fingerPosHD2));
            if (fingerD > 32.d) {
                Log.e(TAG, "cornerCrop finger warp distance big.");
                sOCROut.outBmp = null;
                maResult.release();
                return false;
            }
            // In sentence mode the finger must fall inside w by h. The HD point is preferred, the
            // low-resolution point is used for both when only it fits, and otherwise the crop
            // fails. Other modes accept points outside.
            if (sMode == CV.MODE_SENTENCE) {
                if (fingerPosNewHD[0] < w && fingerPosNewHD[0] >= 0 && fingerPosNewHD[1] < h && fingerPosNewHD[1] >= 0) {
                    //ignore
                } else if (fingerPosNew[0] < w && fingerPosNew[0] >= 0 && fingerPosNew[1] < h && fingerPosNew[1] >= 0) {
                    fingerPosNewHD = fingerPosNew;
                } else {
                    sOCROut.outBmp = null;
                    Log.e(TAG, "cornerCrop finger warp pixel wrong.");
                    maResult.release();
                    return false;
                }
            }
            sOCROut.outBmp = BitmapTool.copy(maResult.maBmp);
            // Only this success path sets the relative points; the failure paths above leave the
            // previous relative points in sOCROut.
            sOCROut.relativePos = fingerPosNew;
            sOCROut.relativePosHD = fingerPosNewHD;
            maResult.release();
            Log.i(TAG, "cornerCrop time = " + (System.currentTimeMillis() - t1) + "ms.");
        } catch (Exception e) {
            // An exception returns false without touching outBmp, so it keeps whatever it held
            // before the call.
            Log.e(TAG, "cornerCrop error is " + e.toString());
            return false;
        }

        return true;
    }
}
