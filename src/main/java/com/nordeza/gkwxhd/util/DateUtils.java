package com.nordeza.gkwxhd.util;

import android.content.Context;
import android.net.Uri;

import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.WeApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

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
}
