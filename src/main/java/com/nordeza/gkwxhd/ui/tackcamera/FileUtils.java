package com.nordeza.gkwxhd.ui.tackcamera;

import java.io.File;

/**
 * File helpers of the photo screens.
 */
public class FileUtils {

    /** Deletes a file, or a folder with all it holds; true when nothing is left at the path. */
    public static boolean DeleteFolder(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
