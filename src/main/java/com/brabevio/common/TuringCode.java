/*
 * Maps the SDK's error codes to messages. The table is filled once when the class loads and is
 * only read afterwards. getMsg gives the stored message, or a fallback with the code appended for
 * a code not in the table.
 */
package com.brabevio.common;

import android.util.SparseArray;

/**
 * The SDK's error codes and the message each one reports.
 */
public class TuringCode {
    /**
     * A SparseArray keys on the int itself, so lookups do not box the code.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(-44, "网络连接超时");
        MESSAGES.put(100001, "请求被重置");
        MESSAGES.put(100002, "用户信息或设备信息为空，请先完成SDK初始化");
        MESSAGES.put(200002, "参数为空");
        MESSAGES.put(200004, "请求队列已满");
        MESSAGES.put(200006, "正在执行其他请求");
        MESSAGES.put(200016, "请求失败");
        MESSAGES.put(200018, "识别超时");
        MESSAGES.put(200022, "服务连接超时");
        MESSAGES.put(200023, "没有存储权限");
        MESSAGES.put(200031, "识别结果解析失败");
        MESSAGES.put(200032, "配置信息为空，请先设置配置");
        MESSAGES.put(200033, "不支持的图像尺寸");
        MESSAGES.put(200034, "状态重置失败");
        MESSAGES.put(200035, "请求失败");
        MESSAGES.put(200036, "数据解析失败");
        MESSAGES.put(200037, "相机预览配置失败");
        MESSAGES.put(200038, "相机打开失败");
        MESSAGES.put(200039, "图片保存失败");
        MESSAGES.put(200061, "获取设备唯一标识失败");
        MESSAGES.put(200100, "授权失败:");
        MESSAGES.put(200101, "获取授权信息失败");
        MESSAGES.put(200108, "没有指尖识别的授权");
        MESSAGES.put(200200, "没有相机权限");
        MESSAGES.put(200204, "没有离线结构检测的授权");
        MESSAGES.put(200210, "结构检测初始化失败");
    }

    public static String getMsg(int code) {
        // Example: getMsg(123) gives the fallback text followed by 123; the fallback string is
        // built on every call, even for a known code.
        return MESSAGES.get(code, "未知错误:" + code);
    }
}
