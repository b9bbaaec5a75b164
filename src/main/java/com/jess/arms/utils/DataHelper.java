package com.jess.arms.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects on the device, one file per key in the app's files directory.
 */
public class DataHelper {

    private static File deviceFile(Context context, String key) {
        return new File(context.getFilesDir(), key + ".data");
    }

    /** Writes data under key; false when it can't be written (e.g. it isn't Serializable). */
    public static boolean saveDeviceData(Context context, String key, Object data) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(deviceFile(context, key)))) {
            out.writeObject(data);
            return true;
        } catch (Exception e) {
            LogUtils.debugInfo("DataHelper", "saveDeviceData " + key + ": " + e);
            return false;
        }
    }

    /** What saveDeviceData last wrote under key, or null. */
    public static Object getDeviceData(Context context, String key) {
        File file = deviceFile(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils.debugInfo("DataHelper", "getDeviceData " + key + ": " + e);
            return null;
        }
    }
}
