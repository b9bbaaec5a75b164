package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for MMKV (com.tencent:mmkv): the served AAR loads an Android-only native library that a desktop JVM
 * cannot load. The code only initialises it: this makes the store's folder and returns its path, as MMKV does.
 */
public class MMKV {
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
