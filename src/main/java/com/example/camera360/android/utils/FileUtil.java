package com.example.camera360.android.utils;

import java.io.File;

/** File helpers of the document camera. */
public class FileUtil {

    /** Deletes a file or a folder with everything in it; true when nothing is left at the path. */
    public static boolean deleteDirectory(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteDirectory(child.getAbsolutePath());
        }
        return !file.exists() || file.delete();
    }
}
