package com.nordeza.gkwxhd.util;

import android.content.Context;

import java.io.File;

/**
 * The app's device store (com.jess.arms.utils.DataHelper), with removing a stored key and deleting a folder.
 */
public class DataHelper extends com.jess.arms.utils.DataHelper {

    /** Forgets what saveDeviceData stored under key. */
    public static void removeSF(Context context, String key) {
        new File(context.getFilesDir(), key + ".data").delete();
    }

    /** Deletes the folder or file and everything in it. */
    public static void DeleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                DeleteDir(child);
            }
        }
        file.delete();
    }
}
