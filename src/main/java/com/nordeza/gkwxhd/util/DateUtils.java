package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.net.Uri;

import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.WeApplication;

import com.google.gson.reflect.TypeToken;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.entity.JournalBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    /** True for a non-empty run of digits, e.g. a region id such as "12". */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    /** The server's time, as the system configuration last gave it. */
    public static String date;

    public static void setDate(String date) {
        DateUtils.date = date;
    }

    /** Stops a service the alarm clock polls: its alarm is cancelled and the running service stopped. */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        android.content.Intent intent = new android.content.Intent(context, cls).setAction(action);
        android.app.PendingIntent pi = android.app.PendingIntent.getService(context, 0, intent,
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE);
        if (pi != null) {
            ((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
            pi.cancel();
        }
        context.stopService(intent);
    }

    /**
     * The distribution channel of this build.
     */
    public static String getChannel(Context context) {
        return DeviceUtils.getChannel(context);
    }

    /**
     * The address a web page is opened at: while signed in, the web site's sign-in hop (phoneapi/goto) with the
     * user's token, which goes on to the page; otherwise the page itself.
     */
    public static String gotoWebviewUrl(String url) {
        if (!WeApplication.isLogin) {
            return url;
        }
        SPUtils sp = SPUtils.getInstance(WeApplication.getInstance());
        return ApiConfig.API_WEB + "phoneapi/goto?token=" + sp.getAuth_token() + "&userId=" + sp.getUserId()
                + "&url=" + Uri.encode(url);
    }

    /** The time as the pattern writes it. */
    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** Bytes as megabytes, rounded to the given number of decimals. */
    public static double getM(long bytes, int decimals) {
        return new java.math.BigDecimal(bytes / 1024.0 / 1024.0).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** A "yyyy-MM-dd HH:mm:ss" time as milliseconds, as the common DateUtils reads it. */
    public static long getStringToDate(String time) {
        return com.nordeza.common.utils.DateUtils.INSTANCE.getStringToDate(time);
    }

    /** The time as year, month, day, hours and minutes. */
    public static String getDateToString(long millis) {
        return getDateToString(millis, "yyyy-MM-dd HH:mm");
    }

    /** The scan and course history, newest first, as putJournalLists stored it. */
    public static List<JournalBean> getJournalLists(Context context) {
        List<JournalBean> list = GsonUtils.toObject(SPUtils.getInstance(context).getString("journalLists", "[]"),
                new TypeToken<List<JournalBean>>() {}.getType());
        return list == null ? new ArrayList<JournalBean>() : list;
    }

    public static void putJournalLists(List<JournalBean> list, Context context) {
        SPUtils.getInstance(context).put("journalLists", GsonUtils.toJson(list));
    }

    /** The days (yyyy-MM-dd) of last week and this week, Monday to Sunday: this week is entries 7 to 13. */
    public static List<String> getTwoWeeksDate() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 7);
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 14; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            dates.add(getDateToString(day.getTimeInMillis(), "yyyy-MM-dd"));
        }
        return dates;
    }
}
