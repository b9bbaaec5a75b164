/*
 * Package-private bridge that loads the aw_doc native library, keeps model files on disk in step
 * with the bundled assets, and declares the native entry points. copyModel compares each file in
 * an asset folder with the file of the same name in a target directory by size alone. It copies
 * only the files that are missing or differ in size. A pass that gets through the asset folder
 * sets isModelExists, and InitSDK requires that flag before calling native init. A failed library
 * load is only logged, so the problem surfaces later when a native method is called.
 */
package com.syronix.android.doc;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

class DetectManager {

    public static final String TAG = "DetectManager";

    static {
        // Catching Throwable stops class initialization from failing when the library is absent.
        // Native calls then throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("aw_doc");
        } catch (Throwable e) {
            Log.w(TAG, "load aw_doc so exception=" + e);
        }
    }

    /**
     * Shared static flag, set only by copyModel.
     */
    static boolean isModelExists = false;

    static int InitSDK(Context context, String modelPath, String licensePath) {
        // Returns -1 without any native call when the models were not prepared or the path is
        // empty.
        if (!isModelExists) return -1;
        if (TextUtils.isEmpty(modelPath)) {
            return -1;
        }
        return initSDK(modelPath, licensePath);
    }

    static int ReleaseSDK() {
        return releaseSDK();
    }

    static String getModelPath(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable. requireNonNull
        // turns that into an exception here instead of building a path.
        return Objects.requireNonNull(context.getExternalFilesDir(null)).getAbsolutePath() + File.separator + "models";
    }

    static void copyModel(Context context, String modelPath, String modelDirectory) {
        // Fast path: when every asset already matches on disk, nothing is copied.
        if (!isModelExists(context, modelPath, modelDirectory)) {
            File file = new File(modelPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            AssetManager am = context.getAssets();
            try {
                for (String sString : am.list(modelDirectory)) {
                    file = new File(modelPath + "/" + sString);
                    String filePath = modelDirectory + "/" + sString;
                    boolean isNeedCopyFile = true;
                    // Size equality is the only check, so a file of the same size but different
                    // content is kept.
                    if (file.exists() && assetSize(am, filePath) == file.length()) {
                        isNeedCopyFile = false;
                    }
                    if (isNeedCopyFile) {
                        copyFile(am.open(filePath), file);
                    }
                }
                // Reached once the loop finishes without an exception from listing or opening
                // assets.
                isModelExists = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isModelExists = true;
        }
    }

    /**
     * Streams the input in 1 KB chunks and closes both streams whatever happens.
     */
    private static void copyFile(InputStream in, File dst) {
        if (dst == null) return;

        boolean ret = true;
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
        } catch (IOException e) {
            ret = false;
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
                if (in != null) in.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (!ret) {
            // The partial file is removed so that the next size check treats it as missing.
            dst.delete();
        }
    }

    private static int assetSize(AssetManager am, String path) throws IOException {
        InputStream in = am.open(path);
        try {
            // The open stream's available() count is taken as the asset's size and compared with
            // file.length().
            return in.available();
        } finally {
            in.close();
        }
    }

    private static boolean isModelExists(Context context, String modelPath, String modelDirectory) {
        AssetManager am = context.getAssets();
        try {
            for (String sString : am.list(modelDirectory)) {
                File file = new File(modelPath + "/" + sString);
                String filePath = modelDirectory + "/" + sString;
                if (!file.exists() || assetSize(am, filePath) != file.length()) {
                    return false;
                }
            }
        } catch (IOException e) {
            // On an IOException the check stops early and the method returns true. copyModel then
            // takes its else branch and marks the models as present.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * AwDocApi treats negative int results from these natives as failure.
     */
    static native int initSDK(String plateModelPath, String licensePath);

    static native int imagePreProcess(byte[] yuvData, int width, int height, int strip, int pixFmt, int streamID);

    static native int bitmapPreProcess(Bitmap bitmap, int streamID);

    static native int[] getPostInfo();

    static native byte[] imageProcess(byte[] yuvData, int width, int height, int strip, int pixFmt, int[] outPointList, int streamID);

    static native byte[] bitmapProcess(Bitmap bitmap, int streamID, int[] outPointList);

    static native int releaseSDK();

    static native String getVersion();

}
