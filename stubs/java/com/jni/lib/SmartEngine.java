// Stand-in for the SmartEngine scene detector (com.jni.lib, a licensed native library). The engine and its licence
// cannot be had here: init refuses (-1) and nothing is ever predicted.
package com.jni.lib;

import android.content.Context;

public final class SmartEngine {
    private static final SmartEngine INSTANCE = new SmartEngine();

    private SmartEngine() {
    }

    public static SmartEngine getInstance() {
        return INSTANCE;
    }

    public int init(Context context, String licensePath) {
        return -1;
    }

    public void uninit() {
    }

    public String predictBitmap(byte[] data, int width, int height, int format) {
        return null;
    }
}
