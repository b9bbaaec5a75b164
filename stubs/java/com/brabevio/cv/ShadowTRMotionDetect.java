// Stand-in for the native motion detector libtrMD behind TRMotionDetect, which this machine lacks: it cannot be set up
// (init answers -1) and never reports motion (detect answers -1, 0 would be motion); its state and times stay 0.
// Registered with the host like ShadowAuthority.
package com.brabevio.cv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TRMotionDetect.class)
public class ShadowTRMotionDetect {
    @Implementation
    protected static long jniMoveDetectGetState() {
        return 0;
    }

    @Implementation
    protected static long jniMoveDetectGetLastTime() {
        return 0;
    }

    @Implementation
    protected static long jniMoveDetectGetCompareTimer() {
        return 0;
    }

    @Implementation
    protected static int jniMoveDetectInit(int minThread, int maxThread, int dstHeight, int cropRate, int time, long startTime,
                                           int orientaion) {
        return -1;
    }

    @Implementation
    protected static int jniMoveDetect(byte[] imgData, int imgWidth, int imgHigh, int imgType, long time) {
        return -1;
    }

    @Implementation
    protected static int jniMoveDetectFree() {
        return 0;
    }
}
