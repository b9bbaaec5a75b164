// Stand-in for the SyroNix HD-shot imaging engine (com.jni.lib, a licensed native library). The engine and its
// licence cannot be had here: init and the licence refuse (-1), and as the engine never starts, enhance and deblur
// fail (-1) and leave the output untouched.
package com.jni.lib;

import android.content.Context;

public class SyroNixHDShotJni {
    private static final int REFUSED = -1;

    public SyroNixHDShotJni(Context context) {
    }

    public int init(String key) {
        return REFUSED;
    }

    public int setLicensePath(String path, boolean fromAssets) {
        return REFUSED;
    }

    public int setParameter(int width, int height, float a, float b, float c, float d, float e, boolean flag) {
        return REFUSED;
    }

    public int enhance(byte[] input, byte[] output) {
        return REFUSED;
    }

    public int deblur(byte[] y, byte[] uv, byte[] frame2, byte[] output) {
        return REFUSED;
    }

    public void release() {
    }
}
