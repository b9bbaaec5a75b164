/*
 * Static file helpers for copying, whole-file reads and writes as text or bytes, suffix checks,
 * free internal storage, folder size, recursive deletion and saving a byte array. Most methods
 * catch exceptions, print them and return a neutral result such as an empty string, null, false or
 * zero, so callers cannot tell failure from empty data. Streams are closed in finally blocks, so a
 * failure part-way still releases them.
 */
package com.brabevio.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils2 {

    public static void copyFile(File source, File dest, Boolean overWrite) {
        // Each failed precondition returns silently without copying.
        if (!source.exists()) { //不存在
            return;
        }
        if (!source.isFile()) { //不是文件
            return;
        }
        if (!source.canRead()) { //不可读
            return;
        }
        if (!dest.getParentFile().exists()) {  //文件夹不存在
            dest.getParentFile().mkdirs();
        }
        // An existing dest is replaced only when overWrite is true; otherwise the copy is skipped
        // without any signal.
        if ((dest.exists() && overWrite)) {
            dest.delete();
        } else if (dest.exists()) {
            return;
        }

        FileInputStream is = null;
        FileOutputStream os = null;
        try {

            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            int len = -1;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = is.read(buffer)) > 0) {
                os.write(buffer, 0, len);
            }
            // The second close in finally is harmless, because closing an already closed file
            // stream has no effect.
            is.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }
    }

    /**
     * Returns an empty string both for an empty file and when the file cannot be opened or read.
     */
    public static String readFileToString(String filePath) {
        String result = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
            }
            // Decodes as UTF-8 regardless of the platform default.
            result = stream.toString("UTF-8");
            stream.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return result;
    }

    public static void writeStringToFile(String filePath, String content) {
        FileOutputStream outputStream = null;
        try {
            // false means truncate, so any existing content is replaced.
            outputStream = new FileOutputStream(filePath, false);
            // getBytes uses the platform default charset, which on Android is UTF-8; this matches
            // the decoding in readFileToString.
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
        }
    }

    public static boolean isFileWithSuffix(String filePath, String suffix) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            // A null or empty suffix accepts any existing regular file.
            if (TextUtils.isEmpty(suffix)) {
                return true;
            }
            // The match is a case-sensitive string comparison; for example, "a.WAV" does not match
            // ".wav".
            return filePath.endsWith(suffix);
        }
        return false;
    }

    /**
     * Returns null, not an empty array, when the file cannot be read; an empty file gives a
     * zero-length array.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] result = null;
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream stream = null;
        try {
            fileInputStream = new FileInputStream(file);
            stream = new ByteArrayOutputStream();
            byte[] chunck = new byte[1024];
            int count = 0;
            while ((count = fileInputStream.read(chunck)) != -1) {
                stream.write(chunck, 0, count);
            }
            result = stream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    // ———————————————— 获取内部存储空间 ————————————————
    public static long getAvailableStorage() {
        // Measures the partition holding the data directory, that is, internal storage.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long availableBytes;
        // getAvailableBytes exists from API 18. Older versions multiply the free block count by
        // blockSize, which is held as a long so the product does not overflow int; for example,
        // 3,000,000 blocks × 4096 bytes is about 12 GB.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBytes = stat.getAvailableBytes();
        } else {
            long blockSize = stat.getBlockSize();
            availableBytes = stat.getAvailableBlocks() * blockSize;
        }
        return availableBytes;
    }

    // ———————————————— 获取文件夹大小 ————————————————
    public static long getFolderSize(File f) {
        // Sums file lengths recursively, and directory entries add nothing themselves. If an
        // exception occurs part-way, the sum counted so far is returned; for a plain file f,
        // listFiles gives null and the result is 0.
        long size = 0;
        try {
            File[] fList = f.listFiles();
            for (int i = 0; i < fList.length; i++) {
                if (fList[i].isDirectory()) {
                    size = size + getFolderSize(fList[i]);
                } else {
                    size = size + fList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // ———————————————— 删除文件夹下所有文件 ————————————————
    public static boolean deletePath(String path, boolean isDelParentFile) {
        if (TextUtils.isEmpty(path)) return false;
        try {
            File file = new File(path);
            // 删除路径下所有文件,如果是路径且路径有文件，则递归自身
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deletePath(files[i].getAbsolutePath(), true);
                }
            }
            // 如果需要删除的路径是文件夹且该文件夹下所有文件都删除
            if (isDelParentFile) {
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles().length == 0) {
                    file.delete();
                }
            }
            // Returns true even when some delete calls failed; it returns false only when an
            // exception was thrown.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // ———————————————— 保存数据到指定路径的文件 ————————————————
    public static boolean saveBytes(byte[] bytes, String storageFolder, String filename) {
        OutputStream out = null;
        try {
            // Requires at least two bytes; null, empty or one-byte input returns false without
            // touching the disk.
            if (bytes != null && bytes.length > 1) {
                File secondFolder = new File(storageFolder);
                if (!secondFolder.exists()) {
                    secondFolder.mkdirs();//创建文件夹
                }

                File file = new File(secondFolder, filename);
                // An existing file is deleted first, so the new bytes fully replace it.
                if (file.exists()) {
                    file.delete();
                }
                out = new FileOutputStream(file);
                out.write(bytes);
                out.close();
                return true;
            }
        } catch (Exception e) {
            Log.e("BitmapTool", "save error is " + e.toString());
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return false;
    }

    /**
     * Close failures are printed, not thrown, so cleanup in finally never overrides the method's
     * result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
