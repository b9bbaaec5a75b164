// Stand-in for the native main-object engine libTuringMA behind MANative, which this machine lacks: its models cannot
// be loaded (init answers -1), nothing is found (null), no pixels are converted (-1) and pictures compare as unalike
// (0). Registered with the host like com.brabevio.license.authority.ShadowAuthority.
package com.allenex.cv.ma;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MANative.class)
public class ShadowMANative {
    @Implementation
    protected static int init(String detPath, String posPath, int coreType, int MNN_FORWARD_AUTO) {
        return -1;
    }

    @Implementation
    protected static void release() {
    }

    @Implementation
    protected static MAResult run(byte[] data, int w, int h, int offsetX, int offsetY, boolean isAll) {
        return null;
    }

    @Implementation
    protected static int argb2bgr(byte[] src, byte[] dst) {
        return -1;
    }

    @Implementation
    protected static double similarity(Bitmap srcBmp, Bitmap dstBmp) {
        return 0;
    }
}
