/*
 * Formats the current time three ways: a local date-time with Chinese unit labels, a string of
 * epoch milliseconds, and a compact local yyyyMMddHHmmss stamp.
 */
package com.allenex.cv.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeTool {
    public static String getTimeChina() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, hence +1. No field is zero-padded, so 9:05:03 appears as
        // 9时5分3秒.
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        String ret = year + "年" + month + "月" + date + "日" + hour + "时" + minute + "分" + second + "秒";

        return ret;
    }

    public static String getTimeUTC(){
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        //消除本地时区带来的影响
        final int offset = -(instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET));
        instance.add(Calendar.MILLISECOND, offset);
        // getTimeInMillis is epoch milliseconds whatever the calendar's zone; in the UTC zone both
        // offsets read as zero, so the shift above adds nothing.
        return Long.toString(instance.getTimeInMillis());
    }


    public static String getTimeYMDMS() {
        // HH is the 24-hour clock. A new formatter is built on each call using the default zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

}
