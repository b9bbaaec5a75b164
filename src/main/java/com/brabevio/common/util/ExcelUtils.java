package com.brabevio.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Writes timing tables as tab-separated rows, which spreadsheet programs open as a sheet: initExcel
 * starts the file with its title row, writeObjListToExcel appends the rows.
 */
public class ExcelUtils {

    public static void initExcel(String path, String[] title) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        write(path, String.join("\t", title) + "\n", false);
    }

    public static <T extends List<String>> void writeObjListToExcel(List<T> rows, String path, Context context) {
        StringBuilder text = new StringBuilder();
        for (List<String> row : rows) {
            text.append(String.join("\t", row)).append('\n');
        }
        write(path, text.toString(), true);
    }

    private static void write(String path, String text, boolean append) {
        try (FileWriter writer = new FileWriter(path, append)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
