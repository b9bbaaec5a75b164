package com.example.camera360.android.utils;

import java.io.File;

/** File helpers of the document camera. */
public class FileUtil {

    /** Empties a folder: deletes everything in it (the folder stays); true when nothing is left in it. */
    public static boolean deleteDirectory(String path) {
        File[] children = new File(path).listFiles();
        boolean empty = true;
        if (children != null) {
            for (File child : children) empty &= deleteDirectory(child.getAbsolutePath()) && child.delete();
        }
        return empty;
    }
}
