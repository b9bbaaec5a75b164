/*
 * Prepares a photo for paragraph OCR and sends it: main-object detection crops and corrects the
 * image, falling back to a copy of the original, and the result is scaled with a 1080 bound. post
 * then hands it to ParaCorrectOCRServer with the finger point at the bottom-right pixel. Each call
 * replaces one shared static OCROut.
 */
package com.allenex.cv.ocr;

import android.graphics.Bitmap;
import android.util.Log;

import com.allenex.cv.CV;
import com.allenex.cv.ma.MAResult;
import com.allenex.cv.ma.MainObjectDetect;
import com.allenex.cv.tools.BitmapTool;

public class NormalOCR {
    public static final String TAG = "NormalOCR";
    public static OCROut sOCROut;

    public static OCROut post(Bitmap bitmap) {
        return post(bitmap, true);
    }

    public static boolean preProcess(Bitmap bitmap, boolean isPadding) {

        try {

            // Crop and perspective correction are always requested and padding follows the caller;
            // without a detected main object the original is copied instead.
            MAResult maResult = MainObjectDetect.run(bitmap, true, isPadding, true);
            if (maResult != null && maResult.hasMA && maResult.maBmp != null) {
                sOCROut.outBmp = BitmapTool.copy(maResult.maBmp);
                maResult.release();
            } else {
                Log.i(TAG, "preProcess 主体提取失败，使用原图");
                sOCROut.outBmp = BitmapTool.copy(bitmap);
            }

            // 整图缩放
            int zoomHW = 1080;
            sOCROut.outBmp = BitmapTool.zoomFitLS(sOCROut.outBmp, zoomHW, zoomHW);
            Log.i(TAG, "preProcess outBmp = " + BitmapTool.valid(sOCROut.outBmp));
        } catch (Exception e) {
            Log.e(TAG, "preProcess error is " + e.toString());
            return false;
        }

        return true;

    }

    public static void release() {
        if (sOCROut != null) {
            sOCROut.release();
        }
    }

    public static void setOCRMode(int mode) {
        CV.setOCRMode(mode);
    }

    public static OCROut post(Bitmap bitmap, boolean isPadding) {

        // The previous output is released before replacement because every call shares sOCROut.
        release();
        sOCROut = new OCROut();
        try {

            preProcess(bitmap, isPadding);

            // The finger point is the bottom-right pixel, e.g. a 1080x720 image sends {1079, 719}.
            int offset = 1;
            int xr = sOCROut.outBmp.getWidth() - offset;
            int yb = sOCROut.outBmp.getHeight() - offset;
            ParaCorrectOCRServer.send(sOCROut, sOCROut.outBmp, new int[]{xr, yb}, null, "unkown");

        } catch (Exception e) {
            Log.e(TAG, "post error is " + e.toString());
        }
        return sOCROut;
    }

}
