package com.jess.arms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Formatter;

import java.io.File;

/**
 * The base layer's device helpers (com.cytaren.base.utils.DeviceUtils) plus the file and network
 * checks the download screens use.
 */
public class DeviceUtils extends com.cytaren.base.utils.DeviceUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** The directory path, created when missing, ending with "/". */
    public static String getDir_html(String dir) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return dir.endsWith("/") ? dir : dir + "/";
    }

    /** Creates dir (and its parents) and the file name in it; false when it can't. */
    public static boolean createFile(String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, name);
        try {
            return file.exists() || file.createNewFile();
        } catch (Exception e) {
            LogUtils.debugInfo("DeviceUtils", "createFile " + file + ": " + e);
            return false;
        }
    }

    /** The free space of the external storage, as text (e.g. "1.50 GB"). */
    public static String getSDAvailableSize(Context context) {
        return Formatter.formatFileSize(context, readSDCard());
    }

    /** NETWORK_WIFI, NETWORK_MOBILE or NETWORK_NONE. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
