/*
 * Returns the available and total device memory as readable size strings. Available memory comes
 * from ActivityManager, and total memory from the first line of /proc/meminfo.
 */
package com.nordeza.gkwxhd.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemMemory {

    /**
     * 获取系统当前可用内存
     *
     * @param context :上下文
     * @return 格式化后的可用内存大小
     */
    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        //mi.availMem; 当前系统的可用内存
        return Formatter.formatFileSize(context, mi.availMem);// 将获取的内存大小规格化
    }

    /**
     * 获取系统总内存
     *
     * @param context :上下文
     * @return 格式化后的总内存大小
     */
    public static String getTotalMemory(Context context) {
        // The first line of this file is read and split on whitespace. For example, "MemTotal:
        // 3891232 kB" yields the number at index 1.
        String path = "/proc/meminfo";//系统内存信息文件
        String firstLine = null;
        int totalRam = 0;
        Long mMemobyte = new Long(0);

        FileReader fileReader = null;
        BufferedReader bufferedReader;
        try {
            fileReader = new FileReader(path);
            bufferedReader = new BufferedReader(fileReader, 8192);
            firstLine = bufferedReader.readLine();
            String[] tempStrings = firstLine.split("\\s+");
            for (String str : tempStrings) {
                // Each token is logged, using the whole line as the tag.
                Log.i(firstLine, str + "\t");
            }
            // 第一行为 MemTotal，单位 kB
            totalRam = Integer.valueOf(tempStrings[1]);
            // Converts kB to bytes, for example 3891232 * 1024 = 3984621568. The long literal
            // keeps this product from overflowing int.
            mMemobyte = new Long(totalRam * 1024L);
            bufferedReader.close();
        } catch (IOException e) {
        }
        // If reading fails with an IOException, the size stays 0, and 0 is what gets formatted.
        return Formatter.formatFileSize(context, mMemobyte);
    }

}
