/*
 * Provides static helpers that parse numbers with fallback values, format byte counts as
 * megabytes, format milliseconds as hh:mm:ss and convert dp to pixels.
 */
package com.nordeza.gkwxhd.custom;

import android.content.Context;

/**
 * 参数解析器
 *
 */
public class ParamsUtil {

	/**
	 * 无效值
	 */
	public static final int INVALID = -1;

	/**
	 * 将字符串转换为整型, 转换异常时返回INVALID
	 */
	public static int getInt(String str) {
		int value = INVALID;
		try {
			value = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return value;
	}
	
	public static long getLong(String str) {
		// On a parse failure, including null input, this returns 0 rather than INVALID, so a real
		// 0 cannot be told apart from bad input.
		long value = 0;
		try {
			value = Long.parseLong(str);
		} catch (NumberFormatException e) {
		}
		return value;
	}

	/**
	 * 字节转M
	 * 
	 * @param bt
	 *            传入的字节
	 * @return 返回M形式的val
	 */
	public static String byteToM(long bt) {
		double sl = bt / 1024.0 / 1024.0;
		// This uses the default locale. For example, 1572864 bytes gives "1.50", though some
		// locales use a comma separator.
		return String.format("%.2f", sl);

	}

	/**
	 * 毫秒转时分秒
	 * 
	 * @param milseconds
	 *            要转换的毫秒
	 * @return 时分秒
	 */
	public static String millsecondsToStr(int milseconds) {
		// Example: 3725000 ms gives sec 3725, hour 1, min 2, sec2 5, which formats as "01:02:05".
		// Hours are not wrapped at 24.
		int sec = milseconds / 1000;
		int hour = sec / 3600;
		int min = (sec - hour * 3600) / 60;
		int sec2 = (sec - hour * 3600) - min * 60;

		String strHour = "";
		if (hour < 10) {
			strHour = "0" + hour + ":";
		} else {
			strHour = hour + ":";
		}

		String strMin = "";
		if (min < 10) {
			strMin = strHour + "0" + min + ":";
		} else {
			strMin = strHour + min + ":";
		}

		String str = "";
		if (sec2 < 10) {
			str = strMin + "0" + sec2;
		} else {
			str = strMin + sec2;
		}

		return str;
	}

	/**
	 * dp转换成px
	 */
	public static int dpToPx(Context context, int dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive results to the nearest pixel. For example, 3 dp at density
		// 1.5 gives 4.5 + 0.5, which truncates to 5.
		return (int) (dp * scale + 0.5f);
	}

}
