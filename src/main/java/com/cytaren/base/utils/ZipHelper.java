package com.cytaren.base.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder into a zip file.
 */
public class ZipHelper {

    /**
     * Zips the folder at srcPath (its files and sub-folders, under the folder's name) into
     * zipPath, or into srcPath + ".zip" when zipPath is empty. Returns the zip's path, or "" when
     * the folder is missing or the zip can't be written.
     */
    public static String ZipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.isDirectory()) {
            return "";
        }
        String out = zipPath == null || zipPath.isEmpty() ? src.getAbsolutePath() + ".zip" : zipPath;
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            addEntries(zos, src, src.getName() + "/");
            return out;
        } catch (IOException e) {
            LogUtils.debugInfo("ZipHelper", "ZipFolder " + srcPath + ": " + e);
            new File(out).delete();
            return "";
        }
    }

    private static void addEntries(ZipOutputStream zos, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        zos.putNextEntry(new ZipEntry(prefix));
        zos.closeEntry();
        byte[] buf = new byte[8192];
        for (File file : files) {
            if (file.isDirectory()) {
                addEntries(zos, file, prefix + file.getName() + "/");
                continue;
            }
            zos.putNextEntry(new ZipEntry(prefix + file.getName()));
            try (FileInputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    zos.write(buf, 0, n);
                }
            }
            zos.closeEntry();
        }
    }
}
