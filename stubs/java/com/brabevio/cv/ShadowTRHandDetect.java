// Stand-in for the native hand and finger-tip detector in libTuringCore behind TRHandDetect, which this machine lacks:
// its model cannot be loaded (init answers -1), no hand or finger tip is found (-1, nothing filled in) and there is
// no picture to give. Registered with the host like ShadowAuthority.
package com.brabevio.cv;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TRHandDetect.class)
public class ShadowTRHandDetect {
    @Implementation
    protected int HandDetectInit(AssetManager assetManager, float fScale, float fOffset, int nRotate, float m_Scale,
                                 float[] m_MeanValue, float[] m_StdValue, int nInputSize, int m_Width, int m_Height,
                                 int m_CropWidth, int m_CropHeight, int m_CropTop, int m_CropLeft, int m_Flip,
                                 int m_Threshold, int m_DEBUG, int m_DestMode, String model) {
        return -1;
    }

    @Implementation
    protected int HandDetectOcrYUV(byte[] i420Data, int width, int height, String BookName) {
        return -1;
    }

    @Implementation
    protected int HandDetectOcr(byte[] bytes, int width, int height, String BookName) {
        return -1;
    }

    @Implementation
    protected int getFingerPoint(int[] fPoint) {
        return -1;
    }

    @Implementation
    protected int getFingerPointMore(int[] fPoint, int[] handFlag, int[] dbgPoint, int[] isPageTurn, int[] moveDirection,
                                     int[] turnPageDirection) {
        return -1;
    }

    @Implementation
    protected byte[] getTransCropImg(int packSize) {
        return null;
    }

    @Implementation
    protected float getZoomScale() {
        return 1f;
    }

    @Implementation
    protected int Release() {
        return 0;
    }

    @Implementation
    protected String getFingerOCRVersion() {
        return "";
    }

    @Implementation
    protected int getModelExtendArgsIsCalibrate() {
        return 0;
    }

    @Implementation
    protected int getModelExtendArgsTargetWidth() {
        return 0;
    }

    @Implementation
    protected int getModelExtendArgsTargetHeight() {
        return 0;
    }
}
