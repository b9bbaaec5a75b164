/*
 * Keeps one log file as static state: init picks the file and, when append is false, deletes the
 * old one, while write always appends. Both methods lock the class, so writes from several threads
 * never interleave, and nothing is written before init.
 */
package com.brabevio.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends log text to one file, chosen by init; nothing is written before init.
 */
public class FileLogger {
    private static File file;
    private static boolean append;

    public static synchronized void init(String dir, String fileName, boolean append) {
        new File(dir).mkdirs();
        file = new File(dir, fileName);
        FileLogger.append = append;
        if (!append) {
            file.delete();
        }
    }

    public static synchronized void write(String text) {
        if (file == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
