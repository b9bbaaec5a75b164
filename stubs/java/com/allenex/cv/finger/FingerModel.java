// Stand-in for the finger-tip detection model (a native neural-network engine with model files that are not in the
// repo): it loads nothing and finds no finger tip in any picture ({"code":-1}); the input sizes are the pipeline's.
package com.allenex.cv.finger;

import android.content.Context;
import android.graphics.Bitmap;

public class FingerModel {
    public static int sFingerW1 = 320;
    public static int sFingerH1 = 240;
    public static int sFingerW2 = 160;
    public static int sFingerH2 = 120;
    private static int verId = 1;

    public static void initModel(Context context, int type) {
    }

    public static String run(Bitmap bitmap) {
        return run(bitmap, verId);
    }

    public static String run(Bitmap bitmap, int version) {
        return "{\"code\":-1}";
    }

    public static void setVerId(int id) {
        verId = id;
    }

    public static int getVersion() {
        return verId;
    }

    public static int releaseModel() {
        return 0;
    }
}
