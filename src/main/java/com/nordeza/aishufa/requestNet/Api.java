/*
 * Static fields that any code in the process can read and write. Nothing here resets them, so each
 * value lasts until something overwrites it. recordBeanList starts as an empty list rather than
 * null.
 */
package com.nordeza.aishufa.requestNet;

import com.nordeza.aishufa.request.ReqPage1Word;

import java.util.ArrayList;
import java.util.List;

/**
 * 书法模块的全局状态
 */
public class Api {
    /** 一个田字格在屏幕上的边长（像素） */
    public static int wordMM;
    public static int densityDpi;
    /** 正在检查笔的 MAC 是否在白名单 */
    public static boolean isCheckMac;
    /** 同步书写页（ReviewV3Activity）打开中 */
    public static boolean isSync;
    /** 一字一练打开中 */
    public static boolean isOne;
    public static boolean isZidongConnect;
    /** 一字一练：当前字已写的记录与字的 id */
    public static List<ReqPage1Word.Data.RecordBean> recordBeanList = new ArrayList<>();
    public static int wordid;
    public static int oneWordSum;
}
