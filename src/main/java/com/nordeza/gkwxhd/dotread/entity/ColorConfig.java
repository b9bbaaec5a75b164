/*
 * Text templates that wrap a %s placeholder in an HTML font tag of a fixed color, filled with
 * String.format to color a piece of text.
 */
package com.nordeza.gkwxhd.dotread.entity;

public class ColorConfig {
    // 高亮色
    public static String mBetterFormat = "<font color='#4CE352'>%s</font>";

    // 橙色
    public static String mYellowFormat = "<font color='#ffc013'>%s</font>";

    // 普通色
    public static String mNormalFormat = "<font color='#666666'>%s</font>";

    // 灰色
    public static String mGrayFormat = "<font color='#858B9C'>%s</font>";

    // 蓝色
    public static String mBlueFormat = "<font color='#588DEE'>%s</font>";

    // 白色
    public static String mWhiteFormat = "<font color='#FFFFFF'>%s</font>";

    // 绿色
    public static String mGreenFormat = "<font color='#07AB07'>%s</font>";

    // 不好 红色 ED6565
    public static String mRedFormat = "<font color='#ED6565'>%s</font>";

    // 说的一般
    public static String mJUSTSOSOFormat = "<font color='#F3805D'>%s</font>";
}
