/*
 * Manages the on-disk folder used for audio output and appends raw byte chunks to files.
 * setDirectory resets the folder by deleting its tts subfolder, records the new base path and
 * enabled flag, and creates the folder when enabled. dirPath and enabled are shared static state.
 * appendBytes reads neither of them and works only on the paths it is given.
 */
package com.brabevio.util;

import com.brabevio.common.SDKConstant;
import com.brabevio.log.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频文件管理类
 */

public class AudioFileManager {

    public static String logTag = "AudioLog";
    public static String dirPath = SDKConstant.FILE_PATH;
    public static boolean enabled = false;
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * 设置目录并删除目录下的tts文件夹，open为true时创建目录
     */
    public static void setDirectory(String directory, boolean open) {
        // The tts subfolder is removed even when open is false. The path is plain concatenation,
        // so directory must end with a separator; for example, "/data/x/" gives "/data/x/tts/".
        deleteDirectory(directory + "tts/");
        enabled = open;
        dirPath = directory;
        if (!enabled)
            return;
        // Uses dirPath, which was just set to directory.
        createDefaultDirectory();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            boolean ret = file.delete();
            Logger2.logInfo(logTag, "delete " + path + " : " + ret);
        }
    }

    /**
     * 递归删除目录
     */
    public static void deleteDirectory(String directoryPath) {
        try {
            // Any exception thrown during deletion is printed and swallowed, so callers get no
            // result.
            deleteRecursively(new File(directoryPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建默认的文件夹
     */
    public static boolean createDefaultDirectory() {
        // Returns true when the path already exists; otherwise it returns the result of mkdirs,
        // which also creates missing parents.
        File file = new File(dirPath);
        if (!file.exists()) {
            boolean success = file.mkdirs();
            Logger2.logInfo(logTag, "make turing dir: " + success);

            return success;
        }
        return true;
    }

    /**
     * 创建指定的文件夹
     */
    public static boolean createDirectory(String directory) {
        // Same logic as createDefaultDirectory, but for an explicit path; appendBytes refuses to
        // write unless this returns true.
        File file = new File(directory);
        if (!file.exists()) {
            boolean success = file.mkdirs();
            Logger2.logInfo(logTag, "make turing dir: " + success);

            return success;
        }
        return true;
    }

    /**
     * Children are deleted before their folder because File.delete cannot remove a non-empty
     * directory. The individual delete results are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        } else {
            if (file.exists())
                file.delete();
        }
    }

    /**
     * Returns false when the bytes could not be written.
     */
    public static boolean appendBytes(String directory, final String fileName, final byte[] bytes) {
        // The directory is confirmed or created first. fileName is opened as its own path, not
        // resolved against directory, so callers pass a full path.
        if (!createDirectory(directory)) {
            Logger2.logError(logTag, "dir doesn't exists");
            return false;
        }
        // This check comes after directory creation, so a null payload can still leave a newly
        // created folder behind.
        if (bytes == null) {
            Logger2.logError(logTag, "write " + fileName + " failed: cause data is null");
            return false;
        }

        File file = new File(fileName);
        BufferedOutputStream output = null;

        try {
            // Append mode: repeated calls for the same file concatenate chunks, and a missing file
            // is created.
            output = new BufferedOutputStream(new FileOutputStream(file, true));
            output.write(bytes);
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {

            if (output != null) {
                try {
                    // Closing in finally releases the stream on both success and failure. A close
                    // error is printed but does not change the returned true.
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }
        return true;
    }
}
