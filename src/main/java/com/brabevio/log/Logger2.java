/*
 * Routes SDK log messages to Android logcat and, optionally, to a daily log file through
 * FileLogger. Every log method does nothing unless debugEnabled is true, and writeToFile also
 * checks fileLogEnabled. The two flags are process-wide static state. setFileLogEnabled is the
 * only place here that calls FileLogger.init with the directory and today's file name.
 */
package com.brabevio.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger2 {

    /**
     * Master switch: while false, every log method returns without writing to logcat or to the
     * file.
     */
    public static boolean debugEnabled = false;
    /**
     * Defaults to true, but it only has an effect when debugEnabled is also true, because
     * writeToFile is reached only from the log methods or from direct calls.
     */
    public static boolean fileLogEnabled = true;

    public static void setDebugEnabled(boolean debugEnabled) {
        Logger2.debugEnabled = debugEnabled;
    }

    /**
     * 打开文件日志
     */
    public static void setFileLogEnabled(String dir, boolean fileLogEnabled) {
        Logger2.fileLogEnabled = fileLogEnabled;
        // FileLogger is initialised only when enabling; disabling just clears the flag, so
        // writeToFile stops forwarding.
        if (fileLogEnabled)
            FileLogger.init(dir, getLogFileName(), true);
    }

    public static String getLogFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        // The date uses the device's default time zone and is computed once per setFileLogEnabled
        // call, not once per write.
        String fileName = "SDKlog_" + simpleDateFormat.format(new Date(currentTime)) + ".txt";
        return fileName;
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            // Logcat gets the tag with a fixed prefix and tabs. The file copy gets the bare tag
            // and, in the Throwable variants, no stack trace.
            Log.d("Turing-SDK\t\t" + tag, msg);
            writeToFile(tag, msg);
        }
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.d("Turing-SDK\t\t" + tag, msg, throwable);
            writeToFile(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (debugEnabled) {
            Log.e("Turing-SDK\t\t" + tag, msg);
            writeToFile(tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        if (debugEnabled) {
            Log.e("Turing-SDK\t\t" + tag, msg, throwable);
            writeToFile(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (debugEnabled) {
            Log.i("Turing-SDK\t\t" + tag, msg);
            writeToFile(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (debugEnabled) {
            Log.v("Turing-SDK\t\t" + tag, msg);
            writeToFile(tag, msg);
        }
    }


    /**
     * 写文件日志
     */
    public static void writeToFile(String tag, String msg) {
        // Each entry reaches FileLogger as a single string of the form tag==msg.
        if (!fileLogEnabled) return;
        FileLogger.write(tag + "==" + msg);
    }

}
