/*
 * Static facade over the native document-processing calls in DetectManager. InitSDK first copies
 * the model assets to external storage. It then passes the model directory and the license path to
 * native initialization, and the result sets isInited. Every processing call checks isInited first
 * and returns false or null until InitSDK succeeds. Most methods synchronize on the class, which
 * serializes the native calls.
 */
package com.syronix.android.doc;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 文档处理SDK
 */
public class AwDocApi {

    public static final String TAG = "AwDocApi";

    public static final String SDK_LICENSE_FILE_NAME = "AW_Doc_License.data";

    /**
     * Pixel format codes, passed through as the format argument to the native calls.
     */
    public static final int PIX_FMT_GRAY8 = 0;
    public static final int PIX_FMT_YUV420P = 1;
    public static final int PIX_FMT_YUVI420 = 2;
    public static final int PIX_FMT_NV12 = 3;
    public static final int PIX_FMT_NV21 = 4;
    public static final int PIX_FMT_YUV422P = 5;
    public static final int PIX_FMT_BGRA8888 = 6;
    public static final int PIX_FMT_BGR888 = 7;
    public static final int PIX_FMT_RGBA8888 = 8;

    private static boolean isInited;

    /**
     * Returns the models directory under the app's external files dir, even if copying assets
     * there failed.
     */
    public static String doModelCopy(Context context) {
        String path = DetectManager.getModelPath(context);
        DetectManager.copyModel(context, path, "models");
        return path;
    }

    public synchronized static int InitSDK(Context context, String licensePath) {
        int result = DetectManager.InitSDK(context, doModelCopy(context), licensePath);
        // A negative native result means failure. Zero or any positive value counts as
        // initialized.
        if (result < 0) {
            isInited = false;
        } else {
            isInited = true;
        }
        return result;
    }

    public synchronized static void ReleaseSDK() {
        int result = DetectManager.ReleaseSDK();
        // If native release reports failure, isInited stays true.
        if (result < 0) {
            return;
        }
        isInited = false;
    }

    public synchronized static boolean isInited() {
        return isInited;
    }

    public synchronized static boolean ImagePreProcess(byte[] data, int width, int height, int stride, int format) {
        // Passes 0 as the final native argument.
        return ImagePreProcess(data, width, height, stride, format, 0);
    }

    public synchronized static boolean ImagePreProcess(byte[] data, int width, int height, int stride, int format, int rotation) {
        if (!isInited()) return false;

        int result = DetectManager.imagePreProcess(data, width, height, stride, format, rotation);
        if (result < 0) return false;
        return true;
    }

    public synchronized static boolean BitmapPreProcess(Bitmap bitmap, int streamID) {
        if (!isInited()) return false;

        int result = DetectManager.bitmapPreProcess(bitmap, streamID);
        // Here only results above 10 are rejected, so negative results count as success.
        // ImagePreProcess, by contrast, rejects any negative value.
        if (result > 10) return false;
        return true;
    }

    public synchronized static int[] GetPostInfo() {
        // Returns null before initialization. After that, the native array is returned as is.
        if (!isInited()) return null;
        return DetectManager.getPostInfo();
    }

    public synchronized static byte[] ImageProcess(byte[] data, int width, int height, int stride, int format, int[] postinfo) {
        // Uses stream 0.
        return ImageProcess(data, width, height, stride, format, postinfo, 0);
    }

    public synchronized static byte[] ImageProcess(byte[] data, int width, int height, int stride, int format, int[] postinfo, int streamID) {
        if (!isInited()) return null;
        return DetectManager.imageProcess(data, width, height, stride, format, postinfo, streamID);
    }

    public synchronized static byte[] BitmapProcess(Bitmap bitmap, int streamID, int[] postinfo) {
        if (!isInited()) return null;
        return DetectManager.bitmapProcess(bitmap, streamID, postinfo);
    }

    /**
     * Neither synchronized nor gated on isInited, so it can be called before InitSDK.
     */
    public static String GetVersion() {
        return DetectManager.getVersion();
    }

}
