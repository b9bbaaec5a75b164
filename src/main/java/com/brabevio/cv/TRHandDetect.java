/*
 * Java binding to the TuringCore native library for hand and finger detection. init passes the
 * app's AssetManager, the preprocessing, crop, threshold and mode settings and a model name to
 * HandDetectInit. The frame methods and the getters then query the native side.
 */
package com.brabevio.cv;

import android.content.Context;
import android.content.res.AssetManager;

public class TRHandDetect {


    // Loads the TuringCore native library.
    static {
        System.out.println("TuringCore add");
        // Runs once, when the class is first initialised; if the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("TuringCore");
    }


    public static final int INIT_SUCCESS = 0;

    public int init(Context context, float fScale, float fOffset, int nRotate, float m_Scale, float[] m_MeanValue, float[] m_StdValue, int nInputSize, int m_Width, int m_Height, int m_CropWidth, int m_CropHeight, int m_CropTop, int m_CropLeft, int m_Flip, int m_Threshold, int m_DEBUG, int m_DestMode, String model) {
        // Takes only the AssetManager from the Context, so a null context throws
        // NullPointerException before native code runs; every other argument passes through
        // unchanged, and the native return value is returned as is.
        return HandDetectInit(context.getAssets(), fScale, fOffset, nRotate, m_Scale, m_MeanValue, m_StdValue, nInputSize, m_Width, m_Height, m_CropWidth, m_CropHeight, m_CropTop, m_CropLeft, m_Flip, m_Threshold, m_DEBUG, m_DestMode, model);
    }

    public native int HandDetectInit(AssetManager assetManager, float fScale, float fOffset, int nRotate, float m_Scale, float[] m_MeanValue, float[] m_StdValue, int nInputSize, int m_Width, int m_Height, int m_CropWidth, int m_CropHeight, int m_CropTop, int m_CropLeft, int m_Flip, int m_Threshold, int m_DEBUG, int m_DestMode, String model);

    public native int HandDetectOcrYUV(byte[] i420Data, int width, int height, String BookName);

    public native int HandDetectOcr(byte[] bytes, int width, int height, String BookName);

    public native int getFingerPoint(int[] fPoint);

    public native int getFingerPointMore(int [] fPoint, int [] handFlag, int [] dbgPoint, int [] isPageTurn, int [] moveDirection, int [] turnPageDirection);

    public native byte[] getTransCropImg(int packSize);

    // 获取缩放比例
    public native float getZoomScale();

    public native int Release();

    public native String getFingerOCRVersion();


    // 获取返回点是否标定过的字段
    public native int getModelExtendArgsIsCalibrate();

    // 获取到模型参考的目标宽度
    public native int getModelExtendArgsTargetWidth();

    // 获取到模型参考的目标高度
    public native int getModelExtendArgsTargetHeight();
}
