package com.norvono.gkenglishhear.pojo;

/**
 * 分数着色：每个格式有一个 %s，用 String.format 填入后交给 Html.fromHtml
 */
public class ColorConfig {
    // 绿色：85 分及以上
    public static String mGreenFormat = "<font color='#17C680'>%s</font>";

    // 蓝色：60 ~ 84
    public static String mBlueFormat = "<font color='#588DEE'>%s</font>";

    // 红色：60 分以下
    public static String mRedFormat = "<font color='#ED6565'>%s</font>";

    // 灰色：未评测
    public static String mGrayFormat = "<font color='#858B9C'>%s</font>";

    // 橙色
    public static String mYellowFormat = "<font color='#FFC013'>%s</font>";

    // 白色
    public static String mWhiteFormat = "<font color='#FFFFFF'>%s</font>";

    // 普通色
    public static String mNormalFormat = "<font color='#111A34'>%s</font>";
}
