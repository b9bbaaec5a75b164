/*
 * Wraps android.util.Log so each message is tagged with the calling class and prefixed with the
 * calling method and line number. Each level method captures a stack trace, stores the caller's
 * details in the shared static fields through getMethodNames, then builds the text with createLog.
 * The methods are synchronized so one call's fields are not overwritten by another call before
 * they are read. All output is gated on IS_DEBUG.
 */
package com.brabevio.book.utils;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogManager {

    public static final boolean IS_WRITE_LOG = false;  // 打印日志和写入日志文件,测试开关
    public static final boolean IS_DEBUG = true; // 是否是debug模式

    //写日志到文件
    private static FileWriter fileWriter;
    /**
     * Computed once at class load from the current time, so the name has the form year-month-day
     * hour:minute:second followed by .txt.
     */
    private static final String fileName=getDataStr()+".txt";

    /**
     * Set by getMethodNames and read by createLog and the level methods, so the values only belong
     * to one call while inside a synchronized level method.
     */
    public static int lineNumber;
    public static String className;
    public static String methodName;

    /**
     * 写入日志，当前为空实现
     */
    public static void writeLog(String message) {
    }
    /**
     * 写入日志，当前为空实现
     */
    public static void writeLogM(String message) {
    }


    /**
     * 创建日志文件，当前为空实现
     */
    public static void createFile(String message) {

    }

    /**
     * 记录调用方的类名、方法名和行号，
     * 数组下标 "1" 为调用日志方法的位置
     *
     * @param sts 当前调用栈
     */
    private static void getMethodNames(StackTraceElement[] sts) {
        // Index 0 is the level method that built the Throwable, so index 1 is the code that called
        // it.
        className = sts[1].getClassName();
        methodName = sts[1].getMethodName();
        lineNumber = sts[1].getLineNumber();
    }


    /**
     * Example: methodName "onCreate", lineNumber 42 and message "ok" give "[onCreate:42]ok".
     */
    private static String createLog(String message) {
        StringBuffer result = new StringBuffer();
        result.append("[");
        result.append(methodName);
        result.append(":");
        result.append(lineNumber);
        result.append("]");
        result.append(message);

        return result.toString();
    }

    private LogManager() {

        Log.e("lagmanager","构造函数");
    }

    /**
     * 释放日志文件输出流
     */
    public static void releaseWriter() {
        // The field is cleared only after close succeeds, so it is kept if close throws; once it
        // is null, later calls do nothing.
        if (fileWriter != null) {
            try {
                fileWriter.close();
                fileWriter =null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private static String getDataStr() {
        java.util.Date date = new java.util.Date();//创建一个Date对象
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//格式化当前系统日期
        return simpleDateFormat.format(date);
    }

    // 是否是debuggable
    public static boolean isDebuggable() {
        return IS_DEBUG;
    }

    public static synchronized void v(String message){
        if (IS_DEBUG){
            // The stack is captured here rather than in a helper so that index 1 lands on this
            // method's caller.
            getMethodNames(new Throwable().getStackTrace());
            Log.v(className, createLog( message));
        }
    }
    public static synchronized void d(String message){

        if (IS_DEBUG){
            getMethodNames(new Throwable().getStackTrace());
            Log.d(className, createLog(  message));
        }
    }

    public static synchronized void i(String message){
        if (IS_DEBUG){
            getMethodNames(new Throwable().getStackTrace());
            Log.i(className, createLog( message));
         }
    }

    public static synchronized void w(String message){
        if (IS_DEBUG){
            getMethodNames(new Throwable().getStackTrace());
            Log.w(className, createLog(  message));
         }
    }

    public static synchronized void e(String message){
        if (IS_DEBUG){
            getMethodNames(new Throwable().getStackTrace());
            Log.e(className, createLog( message));
         }
    }
    public static synchronized void wtf(String message) {
        if (IS_DEBUG){
            getMethodNames(new Throwable().getStackTrace());
            Log.wtf(className, createLog( message));
         }
    }

}
