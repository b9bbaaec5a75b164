/*
 * Wraps a native image evaluator that is set up once with fixed brightness thresholds and then
 * given raw image buffers. The first getInstance call builds the singleton, whose constructor
 * hands the six threshold constants to nativeInit. Each evaluate call then forwards a buffer, its
 * size and an optional result array to nativeEvaluate, returning the native int unchanged.
 */
package com.syronix.android.hdrcheck;

public class HDRCheck
{
    static
    {
        // Runs at class initialisation, so the library is bound before any native method is
        // reached; if it cannot be loaded, initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("aw_hdrcheck");
    }

    public static final int HIS_ANALYSE_NORMAL = 0;
    public static final int HIS_ANALYSE_HDR = 1;
    public static final int HIS_ANALYSE_NIGHT = 2;

    /**
     * These thresholds reach native code only through the constructor, so changing them means
     * rebuilding.
     */
    private static final int highLightThr = 220;
    private static final int highLightMThr = 250;
    private static final int lowLightThr = 50;
    private static final int lowLightMThr = 10;
    private static final int lowLightMeanYthr = 80;
    private static final int highLightMeanYthr = 220;

    public static  native int nativeInit(int highlightthr, int highlightMthr, int lowlightthr, int lowlightMthr, int lowlightMeanYthr, int highlightMeanYthr);

    public static  native int nativeEvaluate(byte[] image_data, int width, int height, float[] result);

    /**
     * Private so instances come only from getInstance; the value returned by nativeInit is not
     * kept.
     */
    private HDRCheck()
    {
        nativeInit(highLightThr, highLightMThr, lowLightThr, lowLightMThr, lowLightMeanYthr, highLightMeanYthr);
    }

    private static HDRCheck mInstance = null;
    public static HDRCheck getInstance()
    {
        // Created on first use and never reset here, so nativeInit runs for the first instance
        // only.
        if (null == mInstance)
        {
            mInstance = new HDRCheck();
        }
        return mInstance;
    }

    public int evaluate(byte[] image_data, int width, int height, float[] result)
    {
        return nativeEvaluate(image_data, width, height, result);
    }

    public int evaluate(byte[] image_data, int width, int height)
    {
        // Scratch array for native per-image output; it is dropped after the call, so callers
        // needing those values must use the four-argument overload.
        float[] dummy = new float[8];
        return nativeEvaluate(image_data, width, height, dummy);
    }
}
