// Stand-in for the native main-object detector in libTuringCore behind MainObjectDetect, which this machine lacks: its
// model cannot be loaded (init answers -1), nothing is found (-1, null results) and pictures compare as unalike (0).
// Registered with the host like com.brabevio.license.authority.ShadowAuthority.
package com.allenex.cv.ma;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.allenex.cv.utils.TrPublicResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MainObjectDetect.class)
public class ShadowMainObjectDetect {
    @Implementation
    protected static int mainDetectInit(AssetManager mgr, int num_threads, int nTargetWidth, int nTargetHeight, String pModelName) {
        return -1;
    }

    @Implementation
    protected static int mainDetectInitV2(AssetManager mgr, String pParameters) {
        return -1;
    }

    @Implementation
    protected static int release() {
        return 0;
    }

    @Implementation
    protected static MAResult run(Bitmap bitmap, int formatNeeded) {
        return null;
    }

    @Implementation
    protected static float[] imageWarpPointRestore(float[] points, float w, float h, int degree) {
        return null;
    }

    @Implementation
    protected static MAResult imageWarp(Bitmap srcBmp, int[] pts, int mainW, int mainH) {
        return null;
    }

    @Implementation
    protected static byte[] getMainImg(int degree) {
        return null;
    }

    @Implementation
    protected static int detect(Bitmap srcBmp) {
        return -1;
    }

    @Implementation
    protected static double similarity(Bitmap oriBmp, Bitmap maBmp) {
        return 0;
    }

    @Implementation
    protected static TrPublicResult turingPicOpYUV(byte[] image, String parameters) {
        return null;
    }

    @Implementation
    protected static void setCrop(boolean isCrop) {
    }
}
